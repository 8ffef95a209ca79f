/*
 * Launches AppActivity with a link Intent and checks what onCreate's steps leave behind: the
 * Application type, AppHelper's activity, a permission request, a window flag and the call into
 * Lua.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRunsTheLaunchSteps() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mylive://room/7"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();

        // Robolectric builds the Application class named in the manifest, which must be
        // AppContext.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertNotNull(AppContext.getInstance());
        assertSame(activity, AppHelper.getActivity());
        // Request code 1 is the storage request; a fresh install holds no storage permission, so
        // checkPermission asked.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The bridge stub logs each Lua call, so this shows the launch Intent's link reached Lua
        // through parseLaunchParam(null).
        assertEquals("[onHandleOpenURL(mylive://room/7)]", AppHelperTest.logs("Cocos2dxLuaJavaBridge").toString());
    }
}
