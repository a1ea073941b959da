package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Remote Config (firebase-config is not served). There is no config backend here, so
 * nothing is ever fetched and activating finds nothing new: it completes with false.
 */
public class FirebaseRemoteConfig {
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }
}
