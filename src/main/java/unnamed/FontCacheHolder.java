/*
 * Sets up an execution scope at construction time. The default context is combined with the shared
 * asyncFontCache handler, which discards every exception it receives, and with an empty context,
 * and a FalseRetryCallback is then added.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FontCacheHolder {

    public FontCacheHolder(TypefaceCache asyncTypefaceCache) {
        EmptyContext2 asyncTypefaceContext = EmptyContext2.INSTANCE;
        // A null cache throws here, before any scope is created.
        Intrinsics.checkNotNullParameter(asyncTypefaceCache, "asyncTypefaceCache");
        ShaderMath.createScope(ExecutionContext.Defaults.combine(asyncFontCache, asyncTypefaceContext)
                .plus(new FalseRetryCallback(null)));
    }

    /**
     * The field is static, so the scope of every holder shares this one handler instance.
     */
    public static final FontCacheHolder.ExceptionHandler asyncFontCache = new FontCacheHolder.ExceptionHandler();

    /**
     * Exception handler that drops every exception it receives.
     */
    static final class ExceptionHandler extends BaseModel implements ExceptionListener {
        public ExceptionHandler() {
            // Registering under ExceptionListenerKey is what lets context lookups for that key
            // find this handler.
            super(ExceptionListener.ExceptionListenerKey.INSTANCE);
        }

        @Override
        public void onInvocationError(ExecutionContext context, Throwable x) {
            // exceptions are ignored
        }
    }
}
