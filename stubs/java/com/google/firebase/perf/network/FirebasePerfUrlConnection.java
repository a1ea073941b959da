package com.google.firebase.perf.network;

/**
 * Stands in for firebase-perf's FirebasePerfUrlConnection (firebase-perf is not served). There is no performance
 * backend here, so the connection is handed back as it is, with nothing measured.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
