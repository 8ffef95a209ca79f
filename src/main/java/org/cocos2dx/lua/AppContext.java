/*
 * Holds process-wide static references: the application context, captured when the Application is
 * created, and an activity registered through init. Each getter returns null until its setter has
 * run.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppContext extends Application {

    private static Context sContext;
    private static Activity sActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getInstance() {
        return sContext;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void init(Activity activity) {
        sActivity = activity;
    }
}
