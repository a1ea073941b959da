/*
 * A zero-argument function singleton whose invoke builds a new SupporterAdapter through
 * createAdapter on every call.
 */
package app.account.bind;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.SupporterAdapter;

/**
 * Shared factory that gives each activity's adapter delegate a fresh SupporterAdapter on first
 * access.
 */
public final class SupporterAdapterFactory extends Lambda implements Function0 {
    public static final SupporterAdapterFactory INSTANCE = new SupporterAdapterFactory();

    public SupporterAdapterFactory() {
        super(0);
    }

    public final SupporterAdapter createAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new SupporterAdapter();
    }

    /**
     * invoke updates CallCounter.readCount, and createAdapter updates it again, so each call
     * changes the value twice.
     */
    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createAdapter();
    }
}
