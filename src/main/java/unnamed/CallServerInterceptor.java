/*
 * Sends one HTTP request over the chain's exchange and builds the response from what the codec
 * reads back. Request headers go out first. For a method that may carry a body and has one, an
 * "Expect: 100-continue" header makes the code flush and read early response headers, and those
 * headers decide whether the body is written at all. The request is then finished unless the body
 * is duplex, response headers are read if not yet read, and one interim 100 response is skipped.
 * The response then gets either an empty body (WebSocket 101) or a body over the codec's source.
 */
package unnamed;

import okhttp3.Response;
import java.io.IOException;
import java.net.ProtocolException;
import kotlin.jvm.internal.Intrinsics;
import app.bottle.StringUtils;

public final class CallServerInterceptor implements ResultMapper {
    /**
     * When true, a 101 response gets Util.EMPTY_RESPONSE as its body instead of a body opened from
     * the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response map(InterceptorChain chain) {
        try {
            Exchange exchange = chain.exchange;
            // The chain must already carry an exchange; a null one fails here with a
            // NullPointerException before anything is written.
            Intrinsics.checkNotNull(exchange);
            ExchangeCodec codec = exchange.codec;
            CallEventListener eventListener = exchange.eventListener;
            Request2 call = exchange.call;
            Request request = chain.request;
            RequestBodies requestBody = request.body;
            // After the body step this flag holds invokeStartEvent, so it is false only when the
            // early 100-continue read was attempted; the later header reads check it and clear it.
            boolean sendRequestHeaderNow = true;

            // Taken before the headers are written and stamped on every response built below,
            // including the one that replaces an interim 100.
            long sentRequestMillis = System.currentTimeMillis();
            try {
                // the dead throw lets the IOException of the Kotlin callees be caught below
                if (false) {
                    throw (IOException) null;
                }
                eventListener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
                codec.writeRequestHeaders(request);
                eventListener.requestHeadersEnd(call, request);
            } catch (IOException e) {
                eventListener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
                // A failed header write is reported to the exchange before the same IOException is
                // rethrown; each write step below follows this pattern.
                exchange.failed(e);
                throw e;
            }

            Response.Builder builder = null;
            // Requests without a write method or without a body skip the body path and call
            // noMoreExchanges with the same arguments used when the server answers before the
            // body.
            if (TypefaceActionHelper.isWriteMethod(request.method) && requestBody != null) {
                boolean invokeStartEvent;
                // The header value is compared ignoring case. The flush pushes the headers out,
                // and readResponseHeaders(true) may return null: null sends the body below,
                // non-null means the server replied first and the body is never written.
                if (StringUtils.equalsIgnoreCase("100-continue", request.headers.get("Expect"))) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        codec.flushRequest();
                    } catch (IOException e) {
                        eventListener.getClass();
                        Intrinsics.checkNotNullParameter(call, "call");
                        exchange.failed(e);
                        throw e;
                    }
                    builder = exchange.readResponseHeaders(true);
                    eventListener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                    invokeStartEvent = false;
                } else {
                    invokeStartEvent = true;
                }

                if (builder == null) {
                    // A duplex body gets a sink that is not closed here, and finishRequest is
                    // skipped for it further down, so the request side stays open while the
                    // response is read.
                    if (requestBody.isDuplex()) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            codec.flushRequest();
                        } catch (IOException e) {
                            eventListener.getClass();
                            Intrinsics.checkNotNullParameter(call, "call");
                            exchange.failed(e);
                            throw e;
                        }
                        requestBody.writeTo(CapacityUtil.buffer(exchange.createRequestBody(request, true)));
                    } else {
                        // A non-duplex body is written in full and its sink closed before
                        // finishRequest runs.
                        RealBufferedSink buffer = CapacityUtil.buffer(exchange.createRequestBody(request, false));
                        requestBody.writeTo(buffer);
                        buffer.close();
                    }
                } else {
                    call.noMoreExchanges(exchange, true, false, null);
                    // Without a multiplexed connection the connection is told to take no new
                    // exchanges; a multiplexed one stays usable.
                    if (exchange.connection.multiplexedConnection == null) {
                        sendRequestHeaderNow = false;
                    }

                    if (!sendRequestHeaderNow) {
                        codec.getConnection().noNewExchanges();
                    }
                }

                sendRequestHeaderNow = invokeStartEvent;
            } else {
                call.noMoreExchanges(exchange, true, false, null);

                builder = null;
            }

            // Runs for a missing body or a non-duplex one, so a duplex request is never finished
            // here.
            if (requestBody == null || !requestBody.isDuplex()) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    codec.finishRequest();
                } catch (IOException e) {
                    exchange.failed(e);
                    throw e;
                }
            }

            if (builder == null) {
                // Reached when no early headers were read, or the early read returned null; a null
                // from this read fails the check below with a NullPointerException.
                builder = exchange.readResponseHeaders(false);

                Intrinsics.checkNotNull(builder);

                if (sendRequestHeaderNow) {
                    eventListener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");

                    sendRequestHeaderNow = false;
                }
            }

            builder.request = request;
            builder.handshake = exchange.connection.handshake;
            builder.sentRequestAtMillis = sentRequestMillis;
            builder.receivedResponseAtMillis = System.currentTimeMillis();

            Response response = builder.build();

            int code = response.code;
            // Only one extra read is made: if the server sends 100 and then 200, the response and
            // code below come from the 200 headers.
            if (code == 100) {

                builder = exchange.readResponseHeaders(false);

                Intrinsics.checkNotNull(builder);

                if (sendRequestHeaderNow) {
                    eventListener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                }

                builder.request = request;
                builder.handshake = exchange.connection.handshake;
                builder.sentRequestAtMillis = sentRequestMillis;
                builder.receivedResponseAtMillis = System.currentTimeMillis();
                response = builder.build();

                code = response.code;
            }

            if (this.forWebSocket && code == 101) {

                Response.Builder builder2 = new Response.Builder(response);
                builder2.body = Util.EMPTY_RESPONSE;
                response = builder2.build();
            } else {

                // The body wraps the codec's source in an Exchange.ExchangeBody with the reported
                // content length and the Content-Type header.
                Response.Builder builder3 = new Response.Builder(response);
                ResponseBodyImpl responseBody;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    String header = response.header("Content-Type");
                    long reportedContentLength = codec.reportedContentLength(response);
                    ByteSource source = codec.openResponseBody(response);
                    Exchange.ExchangeBody exchangeBody = exchange.new ExchangeBody(source, reportedContentLength);
                    responseBody = new ResponseBodyImpl(header, reportedContentLength, new SourceWrapper(exchangeBody));
                } catch (IOException e2) {
                    exchange.failed(e2);
                    throw e2;
                }
                builder3.body = responseBody;
                response = builder3.build();
            }

            // "Connection: close" on either the request or the response, in any case, stops the
            // connection from taking new exchanges.
            if (StringUtils.equalsIgnoreCase("close", response.request.headers.get("Connection")) || StringUtils.equalsIgnoreCase("close", response.header("Connection"))) {
                codec.getConnection().noNewExchanges();
            }

            // A 204 or 205 whose body reports a length above zero throws ProtocolException with
            // the code and the length; a missing body counts as -1 and passes.
            if (code == 204 || code == 205) {
                ResponseBody body = response.body;
                if ((body != null ? body.contentLength() : -1L) > 0L) {
                    throw new ProtocolException(ExecutorTask.buildKey("HTTP ", code, " had non-zero Content-Length: ").append(body != null ? Long.valueOf(body.contentLength()) : null).toString());
                }
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave map unchanged
     * without being declared; this method always throws, so the caller's throw never runs.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
