/*
 * Static bridge between the host activity, the game's LuaJNative entry points and Android platform
 * services. init stores the activity that most methods then use, so it must be called first;
 * checkGoogleApi also reads the context and activity kept by AppContext. Launch links flow from an
 * intent to LuaJNative.onHandleOpenURL. Storage permission is requested by checkPermission and
 * answered in onRequestPermissionsResult under request code 1. Window and system-UI flags are set
 * through setWindowParam and hideVirtualButton.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.a_2;
import com.mylive.game.activity.GameActivity;
import com.mylive.main.LuaJNative;
import com.mylive.main.e.g;
import com.mylive.main.e.i;
import com.mylive.web.activity.WebActivity;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class AppHelper {
    private static final String TAG = "AppHelper";
    /**
     * Set by init and shared by the static methods, which dereference it without a null check, so
     * calling them before init throws.
     */
    private static Activity sActivity = null;
    /**
     * Replaced with a new instance on each init call; checkGoogleApi is the only instance method
     * and is reached through it.
     */
    private static AppHelper sInstance = null;

    private static Boolean sFirstLaunch = true;

    /**
     * 检查存储权限.
     * @return true is ok.
     */
    public static Boolean checkPermission() {
        // Below API 23 the permission is granted at install and checkSelfPermission is missing.
        // Request code 1 is the value onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && sActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Read is requested alongside write even though only write is checked. A false result
            // means the answer arrives later through onRequestPermissionsResult.
            String[] PERMISSION_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            sActivity.requestPermissions(PERMISSION_STORAGE, 1);
            return false;
        }

        return true;
    }

    public static void parseLaunchParam(Intent intent) {
        if (intent == null) {
            // With no intent given, falls back to the intent that launched the stored activity.
            intent = sActivity.getIntent();
        }
        Uri uri = intent.getData();
        String launchLink = uri != null ? uri.toString() : "";
        Log.d(TAG, "xxxx, launch param: " + launchLink);
        if (launchLink.length() > 0) {
            LuaJNative.onHandleOpenURL(launchLink);
        }
    }

    public static void setFirstLaunch(Boolean first) {
        sFirstLaunch = first;
    }

    public static void hideVirtualButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The flag constants are read reflectively; a null result unboxed into int throws
                // the NullPointerException caught below.
                int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                int SYSTEM_UI_FLAG_HIDE_NAVIGATION = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                int SYSTEM_UI_FLAG_FULLSCREEN = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int SYSTEM_UI_FLAG_LAYOUT_STABLE = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so 0 keeps it out of
                // the mask on older versions.
                int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 0 : Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
                int SYSTEM_UI_FLAG_LOW_PROFILE = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LOW_PROFILE");

                int visibility = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | SYSTEM_UI_FLAG_LOW_PROFILE;

                // setSystemUiVisibility replaces the whole mask rather than adding to it, so this
                // call and the one in _setWindowParam overwrite each other and whichever runs last
                // wins.
                Cocos2dxReflectionHelper.<Void>invokeInstanceMethod(sActivity.getWindow().getDecorView(),
                        "setSystemUiVisibility",
                        new Class[]{Integer.TYPE},
                        new Object[]{visibility});
            } catch (NullPointerException e) {
                g.a("AppHelper", "hideVirtualButton", e);
            }
        }
    }
    /**
     * Only passes a message chosen by isVisible to g.b; no window flag is changed here.
     */
    public static void setStatusBarVisible(boolean isVisible) {
        String message;
        if (isVisible) {
            message = "-----------------------------竖屏";
        } else {
            message = "------------------------------横屏";
        }
        g.b("xxxx", message);
    }

    private static void _setWindowParam() {
        final Window window = sActivity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Lets content extend into the display cutout along the short edges; this field exists
            // only from API 28.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(sActivity.getResources().getColor(android.R.color.holo_red_light));
        }

        // Sets the mask to the light-status-bar flag alone, clearing any flags hideVirtualButton
        // set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Must run before the other static methods; calling it again swaps both the stored activity
     * and the instance.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        sInstance = new AppHelper();
    }

    public static void setWindowParam() {
        _setWindowParam();
    }

    public static AppHelper getInstance() {
        return sInstance;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // Code 1 is the one checkPermission requests with. Only the first result, for
        // READ_EXTERNAL_STORAGE, is checked, and an empty array, as after a cancelled request,
        // counts as denied.
        if (1 == requestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                i.a();
            } else {
                Toast.makeText(sActivity, "Authorization denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void checkGoogleApi() {
        g.a("xxxx", "---------------------------------------");
        b.c.a.a.c.g google_api = b.c.a.a.c.g.a();
        // Uses the context and activity kept by AppContext, so AppContext.onCreate and
        // AppContext.init must have run. A code of 0 leads to a_2.a().a("all") and the
        // FirebaseInstanceId log. Any other code goes to google_api.b(check), which picks between
        // a dialog shown with request code 1000 and a toast.
        int check = google_api.b(AppContext.getInstance());
        if (check == 0) {
            a_2.a().a("all");

            String fcm_id = FirebaseInstanceId.b().c();
            g.a("xxxx", "FirebaseInstanceId: " + fcm_id);
            g.a("xxxx", "---------------------------------------");
        } else if (google_api.b(check)) {
            Dialog dialog = google_api.a(AppContext.getActivity(), check, 1000);
            dialog.show();
            g.b("xxxx", "You have Google Play Services version is not up to date");

        } else {
            g.b("xxxx", "You have to install Google Play Services");
            Toast.makeText(sActivity, "You have to install Google Play Services", Toast.LENGTH_LONG).show();
        }
    }

    public static void startWebActivity(String url) {
        g.a("AppHelper", "start web activity");
        Intent intent = new Intent(sActivity, WebActivity.class);
        // The URL travels under the extra key "url", and the new activity is started from the
        // stored activity, so init must have run.
        intent.putExtra("url", url);
        sActivity.startActivity(intent);
    }

    public static void startGameActivity(String url) {
        g.a("AppHelper", "start game activity");
        Intent intent = new Intent(sActivity, GameActivity.class);
        // Same extra key and launch path as startWebActivity, only with GameActivity as the
        // target.
        intent.putExtra("url", url);
        sActivity.startActivity(intent);
    }

    public static String getPackageName() {
        // Delegates to the stored activity, so it works only after init.
        return sActivity.getPackageName();
    }
}
