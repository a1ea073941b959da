/*
 * Connection operations driven by the call interceptor: it writes headers, may flush, writes the
 * body and finishes the request, then reads response headers and opens the body from the reported
 * length.
 */
package unnamed;

import okhttp3.Response;

public interface ExchangeCodec {
    ByteSource openResponseBody(Response response);

    void finishRequest();

    ByteSink createRequestBody(Request request, long contentLength);

    void cancel();

    long reportedContentLength(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    RealConnection getConnection();

    void writeRequestHeaders(Request request);

    void flushRequest();
}
