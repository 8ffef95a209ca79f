package com.mylive.main;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Calls from Java into the game's Lua scripts.
 */
public class LuaJNative {

    public static void onHandleOpenURL(String url) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onHandleOpenURL", url);
    }
}
