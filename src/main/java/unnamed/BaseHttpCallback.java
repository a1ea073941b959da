package unnamed;

import okhttp3.Response;

/**
 * Version B's request callback that reads the answer itself: onRequest gets the answer's chain
 * (on the request's thread) and hands back what onSuccess gets; a throw ends it at onError.
 */
public abstract class BaseHttpCallback extends GameCallback<Object> {
    public Object onRequest(RequestChain chain) throws Throwable {
        return chain.proceed();
    }

    @Override
    public Object parse(Response response) {
        try {
            return onRequest(new RequestChain(response));
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
