/*
 * Singleton Call.Factory that signs requests the same way: GET through signGetRequest, POST
 * through signFormRequest, and other methods untouched. It then creates the call on
 * RequestBuilder.chain, which it reads on every call, so it always uses whatever client
 * RequestBuilder currently holds.
 */
package app.core;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Request;

public final class DefaultRequestInterceptor implements Call.Factory {
    public static final DefaultRequestInterceptor INSTANCE = new DefaultRequestInterceptor();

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
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The shared client is built lazily by RequestBuilder.init the first time it is null, so a
        // request made before any setup still gets a client.
        if (RequestBuilder.chain == null) {
            RequestBuilder.init();
        }
        return RequestBuilder.chain.newCall(it);
    }
}
