/*
 * Supplies a new Facebook CallbackManager as a Kotlin no-argument function so it can seed
 * LazyKt.lazy; INSTANCE is the shared function object, and invoke delegates to
 * createCallbackManager.
 */
package app.account.bind;

import com.facebook.CallbackManager;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackManagerInitializer extends Lambda implements Function0 {
    public static final CallbackManagerInitializer INSTANCE = new CallbackManagerInitializer();

    public CallbackManagerInitializer() {
        // Arity 0 marks this lambda as taking no arguments, which matches Function0.
        super(0);
    }

    public final CallbackManager createCallbackManager() {
        // 每个方法入口都会更新全局计数
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return CallbackManager.Factory.create();
    }

    @Override
    public Object invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.createCallbackManager();
    }
}
