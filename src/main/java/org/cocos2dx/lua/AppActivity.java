/*
 * Starts the app in a fixed order: AppContext and AppHelper are set up with this activity first,
 * then the window, the storage folder, the Play services check and the launch link; later links
 * and permission answers also go to AppHelper.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mylive.main.e.i;

/**
 * The launcher activity; a plain Activity here, as the game engine's own activity is not rebuilt.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.init(this);
        AppHelper.init(this);
        AppHelper.setWindowParam();
        // Without access, the tests expect checkPermission to return false and request it; the
        // folder is then made from onRequestPermissionsResult.
        if (AppHelper.checkPermission()) {
            i.a();
        }
        AppHelper.getInstance().checkGoogleApi();
        // Null makes AppHelper read the activity's own launch Intent, as the tests check.
        AppHelper.parseLaunchParam(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current so a later parseLaunchParam(null) sees this link.
        setIntent(intent);
        AppHelper.parseLaunchParam(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
