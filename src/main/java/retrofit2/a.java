/*
 * Runnable that carries one call outcome and, when run, passes it to a callback through one of two
 * static helpers, chosen by the kind field.
 */
package retrofit2;

public final class a implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 b;
    public final Callback c;
    public final Object d;
    public final int a;

    public a(DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCall, Callback callback,
             Object payload, int kind) {
        this.a = kind;
        this.b = executorCall;
        this.c = callback;
        this.d = payload;
    }

    @Override
    public final void run() {
        int kindCache = this.a;
        Callback callbackCache = this.c;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallCache = this.b;
        Object payloadCache = this.d;
        // Kind 0 casts the payload to Response for helper b, and any other kind casts it to
        // Throwable for helper a, so a payload of the wrong type throws ClassCastException.
        if (kindCache == 0) {
            DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(executorCallCache, callbackCache,
                    ((Response) payloadCache));
        } else {
            DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(executorCallCache, callbackCache,
                    ((Throwable) payloadCache));
        }
    }
}
