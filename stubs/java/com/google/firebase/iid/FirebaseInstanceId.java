// Stand-in for com.google.firebase.iid.FirebaseInstanceId from firebase-iid, which is not served
// (and which cannot get a token without Google's servers). The token is a random UUID made once
// per install and kept in the app's SharedPreferences. getInstance() takes no Context, so the
// application is looked up through ActivityThread.currentApplication() (set on a device and under
// Robolectric); if none is found the token is kept in a static field for the process.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS_NAME = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static String processToken;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token = token();
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }

    private static synchronized String token() {
        Context context = applicationContext();
        if (context == null) {
            if (processToken == null) {
                processToken = UUID.randomUUID().toString();
            }
            return processToken;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
