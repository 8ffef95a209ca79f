// Stand-in for Firebase's instance id: an id made once at random for this install.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();
    private final String mId = UUID.randomUUID().toString();

    public static FirebaseInstanceId b() {
        return sInstance;
    }

    public String c() {
        return mId;
    }
}
