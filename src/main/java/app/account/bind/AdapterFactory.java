/*
 * Builds a new ChatListAdapter as a no-argument function object; the shared INSTANCE serves as a
 * lazy initializer.
 */
package app.account.bind;

import app.runtime.CallCounter;

import unnamed.ChatListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    public final ChatListAdapter createAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ChatListAdapter();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A call through invoke updates CallCounter.readCount twice, once here and once in
        // createAdapter.
        return createAdapter();
    }
}
