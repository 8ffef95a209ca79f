/*
 * Drives AppHelper's static API against an AppActivity started fresh for each test, reading
 * results from Robolectric shadows: logged lines (the stubs log instead of calling Lua or
 * Firebase), permission requests, toasts, dialogs, started Intents and window attributes.
 * onCreate's log lines are cleared, but its toast and permission request remain.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mylive.game.activity.GameActivity;
import com.mylive.web.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drops the lines onCreate logged, so logs() sees only this test's calls.
        ShadowLog.reset();
    }

    /**
     * Message text of every line logged under tag, in logging order.
     */
    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) msgs.add(item.msg);
        return msgs;
    }

    @Test
    public void launchLink() {
        // An explicit Intent forwards its link, null falls back to the activity's current Intent,
        // and an Intent without data forwards nothing, so only two calls are logged.
        AppHelper.parseLaunchParam(new Intent(Intent.ACTION_VIEW, Uri.parse("mylive://a")));
        activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mylive://b")));
        AppHelper.parseLaunchParam(null);
        AppHelper.parseLaunchParam(new Intent());
        assertEquals(List.of("onHandleOpenURL(mylive://a)", "onHandleOpenURL(mylive://b)"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void storagePermission() {
        // No storage permission yet, so read and write are requested together.
        assertFalse(AppHelper.checkPermission());
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ShadowToast.reset();
        File dir = new File(Environment.getExternalStorageDirectory(), "com.mylive.main");
        // Only request code 1 is acted on: a grant under code 2 leaves the folder missing.
        AppHelper.onRequestPermissionsResult(2, null, new int[]{PERMISSION_GRANTED});
        assertFalse(dir.exists());
        AppHelper.onRequestPermissionsResult(1, null, new int[]{PERMISSION_GRANTED});
        assertTrue(dir.isDirectory());
        assertEquals(0, ShadowToast.shownToastCount());
        // An empty result array counts as a denial, just like PERMISSION_DENIED; each shows one
        // toast.
        AppHelper.onRequestPermissionsResult(1, null, new int[0]);
        AppHelper.onRequestPermissionsResult(1, null, new int[]{PERMISSION_DENIED});
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Authorization denied", ShadowToast.getTextOfLatestToast());

        // Write alone is enough for checkPermission to return true.
        shadowOf(activity).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(AppHelper.checkPermission());
    }

    /**
     * Checks the target class of the Intent AppHelper started, then starts that activity from it
     * and reads the URL its WebView loaded; setContentView put the WebView in the content frame.
     */
    private String loadedUrl(Class<? extends WebActivity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(type, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void pages() {
        AppHelper.startWebActivity("https://example.com/");
        assertEquals("https://example.com/", loadedUrl(WebActivity.class));
        AppHelper.startGameActivity("https://example.com/game");
        assertEquals("https://example.com/game", loadedUrl(GameActivity.class));
    }

    @Test
    public void window() {
        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        // Masking with all four flags checks that these three are set and FLAG_TRANSLUCENT_STATUS
        // is clear; with translucent set, the masked value would differ from set.
        int set = FLAG_KEEP_SCREEN_ON | FLAG_FORCE_NOT_FULLSCREEN | FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        assertEquals(set, flags & (set | FLAG_TRANSLUCENT_STATUS));
        assertEquals(SOFT_INPUT_ADJUST_RESIZE, window.getAttributes().softInputMode & SOFT_INPUT_MASK_ADJUST);
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.getAttributes().layoutInDisplayCutoutMode);
        assertEquals(activity.getColor(android.R.color.holo_red_light), window.getStatusBarColor());
        // An exact match: onCreate leaves only the light status bar flag.
        assertEquals(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility());

        // hideVirtualButton adds hide, immersive, layout and low profile flags while keeping the
        // light status bar flag.
        AppHelper.hideVirtualButton();
        assertEquals(SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LOW_PROFILE,
                window.getDecorView().getSystemUiVisibility());

        // true logs the portrait line and false the landscape one, under tag xxxx.
        AppHelper.setStatusBarVisible(true);
        AppHelper.setStatusBarVisible(false);
        assertEquals(List.of("-----------------------------竖屏", "------------------------------横屏"), logs("xxxx"));
    }

    @Test
    public void googlePlayServices() {
        // Toasts were never reset, so this is the one onCreate's checkGoogleApi showed when the
        // stub found no Play services package.
        assertEquals("You have to install Google Play Services", ShadowToast.getTextOfLatestToast());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Version 1 is below the stub's minimum, so the stub returns 2, which it treats as
        // resolvable, and AppHelper shows a dialog.
        gms.versionCode = 1;
        shadowOf(activity.getPackageManager()).installPackage(gms);
        AppHelper.getInstance().checkGoogleApi();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // This passes the minimum, so AppHelper subscribes to topic all and logs the instance id.
        gms.versionCode = Integer.MAX_VALUE;
        shadowOf(activity.getPackageManager()).installPackage(gms);
        AppHelper.getInstance().checkGoogleApi();
        assertEquals(List.of("subscribed to topic all"), logs("a_2"));
        assertTrue(logs("xxxx").contains("FirebaseInstanceId: " + FirebaseInstanceId.b().c()));
    }
}
