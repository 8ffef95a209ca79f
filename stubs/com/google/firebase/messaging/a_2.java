// Stand-in for Firebase messaging's topic subscription; there is no push server here.
package com.google.firebase.messaging;

import android.util.Log;

public class a_2 {
    private static final a_2 sInstance = new a_2();

    public static a_2 a() {
        return sInstance;
    }

    public void a(String topic) {
        Log.d("a_2", "subscribed to topic " + topic);
    }
}
