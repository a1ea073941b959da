package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stands in for firebase-perf's FirebasePerfOkHttpClient (firebase-perf is not served). There is no performance
 * backend here, so the call is run and its response handed back, with nothing measured.
 */
public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
