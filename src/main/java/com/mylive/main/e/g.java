/*
 * Thin static wrappers over android.util.Log: both a overloads write at debug level, and b writes
 * at error level.
 */
package com.mylive.main.e;

import android.util.Log;

/**
 * The app's log helper.
 */
public class g {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
