package app.core;

import app.common.ReadTracker;

import unnamed.Chain;
import unnamed.Interceptors;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Request;
import unnamed.Request2;

/**
 * Signs GET and POST requests like DefaultRequestInterceptor, but forwards to the chain it was
 * built with rather than the global one.
 */
public final class ConfiguredInterceptor implements Interceptors.Interceptor {
    public final Chain delegate;

    public ConfiguredInterceptor(Chain chain) {
        this.delegate = chain;
    }

    @Override
    public final Request2 intercept(Request it) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String method = it.method;
        if (Intrinsics.areEqual(method, "GET")) {
            it = RequestSigner.signGetRequest(it);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (Intrinsics.areEqual(method, "POST")) {
                it = RequestSigner.signFormRequest(it);
            }
        }
        // Methods other than GET and POST reach the delegate unsigned.
        return this.delegate.proceed(it);
    }


}
