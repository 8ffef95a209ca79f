// Stand-in for Google Play services' availability check, under the shrunk name the app calls.
package b.c.a.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class g {
    private static final String PACKAGE = "com.google.android.gms";
    private static final int MIN_VERSION = 10000000;
    private static final g sInstance = new g();

    public static g a() {
        return sInstance;
    }

    /** 0 when installed and current, 2 when older than MIN_VERSION, 1 when missing. */
    public int b(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode >= MIN_VERSION ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public boolean b(int code) {
        return code == 2;
    }

    public Dialog a(Activity activity, int code, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + code).create();
    }
}
