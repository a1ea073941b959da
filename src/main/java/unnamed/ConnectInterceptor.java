/*
 * Runs the connect step of a call's interceptor chain. Under the call's lock it checks that the
 * call is not released and that no request or response body is open. It then asks the call's
 * connection finder for a codec, wraps the codec in a new CallExchange stored on the call, and
 * marks both bodies open. Finally it forwards the request down a copy of the chain that carries
 * that exchange. Connect failures are recorded on the finder and surface as RouteFailureException,
 * and a cancelled call ends in IOException("Canceled").
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import java.io.IOException;
import kotlin.Unit;

public final class ConnectInterceptor implements ResultMapper {
    /**
     * Shared instance; the class keeps no state of its own.
     */
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override // unnamed.ResultMapper
    public final Response map(InterceptorChain interceptorChain) {
        try {
            Request2 request2 = interceptorChain.call;
            // The checks hold the call's monitor, the same lock taken below when both body flags
            // are set.
            synchronized (request2) {
                if (request2.released) {
                    throw new IllegalStateException("released".toString());
                }
                // A new exchange may start only when neither body of an earlier exchange is still
                // open.
                if (!(!request2.requestBodyOpen)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (!(!request2.responseBodyOpen)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                Unit unit = Unit.INSTANCE;
            }
            ConnectionFinder exchangeFinder = request2.exchangeFinder;
            // The call must already have a connection finder; a null one fails here before any
            // connect attempt.
            Intrinsics.checkNotNull(exchangeFinder);
            ClientSettings client = request2.client;
            Intrinsics.checkNotNullParameter(client, "client");
            ExchangeStreamCodec newCodec;
            try {
                // The last argument to find is true for every method except GET, so POST gives
                // true and GET gives false. The found connection then builds the codec from the
                // client and the chain.
                newCodec = exchangeFinder.find(interceptorChain.connectTimeout, interceptorChain.readTimeout, interceptorChain.writeTimeout, client.pingIntervalMillis, client.retryOnConnectionFailure, !Intrinsics.areEqual(interceptorChain.request.method, "GET")).newCodec(client, interceptorChain);
            } catch (RouteFailureException e) {
                exchangeFinder.trackFailure(e.lastException);
                throw e;
            } catch (IOException e2) {
                exchangeFinder.trackFailure(e2);
                throw new RouteFailureException(e2);
            }
            CallExchange exchange = new CallExchange(request2, request2.eventListener, exchangeFinder, newCodec);
            // Both fields point at the same exchange object.
            request2.interceptorExchange = exchange;
            request2.currentExchange = exchange;
            synchronized (request2) {
                // Setting both flags makes the checks at the top reject another exchange on this
                // call while these bodies are open.
                request2.responseBodyOpen = true;
                request2.requestBodyOpen = true;
            }
            // Cancellation is checked only after the exchange is installed, so a cancelled call
            // still leaves it set on the call.
            if (!request2.canceled) {
                // The copied chain carries the new exchange, and the original request goes on to
                // the next interceptor.
                return InterceptorChain.copy(interceptorChain, 0, exchange, null, 61).proceed(interceptorChain.request);
            }
            throw new IOException("Canceled");
        } catch (Throwable thrown) {
            // Every throwable, checked IOException included, propagates unchanged because
            // sneakyThrow rethrows the same object.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
