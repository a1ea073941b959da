package unnamed;

/**
 * CallServerInterceptor calls these in order: write headers, optional body, finishRequest, read
 * response headers, open body.
 */
public interface ExchangeCodec {
    ByteSource openResponseBody(HttpResponse response);

    void finishRequest();

    ByteSink createRequestBody(Request request, long contentLength);

    void cancel();

    long reportedContentLength(HttpResponse response);

    HttpResponse.Builder readResponseHeaders(boolean expectContinue);

    RealConnection getConnection();

    void writeRequestHeaders(Request request);

    void flushRequest();
}
