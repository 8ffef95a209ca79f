// Stand-in for the game engine's reflection helper: looks up constants and calls methods by name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxReflectionHelper {
    private static final String TAG = "Cocos2dxReflectionHelper";

    @SuppressWarnings("unchecked")
    public static <T> T getConstantValue(Class aClass, String name) {
        try {
            return (T) aClass.getField(name).get(null);
        } catch (Exception e) {
            Log.e(TAG, "no constant " + name + " in " + aClass.getName(), e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object target, String name, Class[] types, Object[] args) {
        try {
            return (T) target.getClass().getMethod(name, types).invoke(target, args);
        } catch (Exception e) {
            Log.e(TAG, "cannot call " + name + " on " + target, e);
            return null;
        }
    }
}
