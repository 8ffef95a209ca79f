package com.mylive.game.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mylive.web.activity.WebActivity;

/**
 * Shows the game at the Intent's "url" extra, full screen with no title bar.
 */
public class GameActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
