/*
 * Wraps a given OkHttpClient as a Call.Factory that signs each request before creating the call.
 * GET requests go through RequestSigner.signGetRequest and POST requests through signFormRequest.
 * Any other method passes unchanged. The stored delegate then creates the call.
 */
package app.core;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ConfiguredInterceptor implements Call.Factory {
    public final OkHttpClient delegate;

    public ConfiguredInterceptor(OkHttpClient chain) {
        this.delegate = chain;
    }

    @Override
    public final Call newCall(Request it) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String method = it.method();
        if (Intrinsics.areEqual(method, "GET")) {
            it = RequestSigner.signGetRequest(it);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (Intrinsics.areEqual(method, "POST")) {
                it = RequestSigner.signFormRequest(it);
            }
        }
        return this.delegate.newCall(it);
    }


}
