// Stand-in for the game engine's bridge into Lua; the engine and its Lua scripts are not rebuilt.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String function, String value) {
        Log.d("Cocos2dxLuaJavaBridge", function + "(" + value + ")");
        return 0;
    }
}
