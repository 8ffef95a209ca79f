package com.mylive.main.e;

import android.os.Environment;

import org.cocos2dx.lua.AppHelper;

import java.io.File;

/**
 * The step that needs storage access: makes sure the app's folder on external storage exists.
 */
public class i {

    public static void a() {
        File dir = new File(Environment.getExternalStorageDirectory(), AppHelper.getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            g.b("i", "cannot create " + dir);
        }
    }
}
