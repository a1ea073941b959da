/*
 * Intercepts HTTP responses and, when the request is tagged for encryption or the response carries
 * a specific power-by header value, replaces the body with a processed copy. The body is buffered
 * in full, gunzipped when Content-Encoding says gzip, then decrypted or decoded by BodyCodec
 * depending on the request's flag. The new body keeps the original content type. Any ordinary
 * exception during processing falls back to the untouched response, while network failures surface
 * as IOException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import app.common.ReadTracker;

import java.io.IOException;
import androidx.compose.ui.autofill.ContentType;
import app.bottle.StringUtils;

public final class GzipResponseInterceptor implements ResultMapper {

    @Override
    public final Response map(InterceptorChain interceptorChain) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HttpRequest request = interceptorChain.request;
        RequestRecord requestRecord = request.tag(RequestRecord.class);
        final Response response;
        final boolean encrypt;
        try {
            response = interceptorChain.proceed(request);
            // A request with no RequestRecord tag is treated as not encrypted.
            encrypt = requestRecord != null ? requestRecord.encrypt : false;
            // Responses needing neither decryption nor the header-triggered decoding pass straight
            // through without their body being read.
            if (!encrypt && !StringUtils.contains("miyou", response.header("X-Power-By"))) {
                return response;
            }
        } catch (Throwable th) {
            throw sneakyThrow(new IOException(th));
        }
        try {
            HttpBody body = response.body();
            Intrinsics.checkNotNull(body);
            BodySource peek = body.source();
            // Requesting Long.MAX_VALUE bytes forces the whole body into the source's buffer, so
            // the steps below can work on in-memory copies.
            peek.request(Long.MAX_VALUE);
            DataBuffer buffer = peek.getBuffer();
            if (StringUtils.contains("gzip", response.header("Content-Encoding"))) {
                // Only a clone is fed to the gzip stream, which leaves the buffered original
                // untouched for the fallback path.
                GzipStream source = new GzipStream(buffer.clone());
                try {
                    buffer = new DataBuffer();
                    buffer.writeAll(source);
                } catch (Throwable th) {
                    CloseUtils.closeFinally(source, th);
                    throw th;
                }
                CloseUtils.closeFinally(source, null);
            }
            ContentType contentType = body.contentType();
            // Reading from a clone again keeps the original buffer intact, so returning the old
            // response on failure still yields a readable body.
            byte[] bytes = buffer.clone().readByteArray();
            byte[] processedBytes = encrypt
                    ? BodyCodec.decrypt(bytes)
                    : BodyCodec.decode(bytes);
            BytesBody newBody = HttpBody.factory.create(processedBytes, contentType);
            Response.Builder builder = new Response.Builder(response);
            builder.body(newBody);
            return builder.build();
        } catch (Exception e) {
            return response;
        } catch (Throwable th) {
            throw sneakyThrow(new IOException(th));
        }
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets an IOException escape a method that declares no checked
        // exceptions; the RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
