/*
 * OkHttp response body backed by a ready source. It reports a fixed content length, and each
 * contentType call parses the stored media type string again.
 */
package unnamed;

import okhttp3.ResponseBody;


public final class ResponseBodyImpl extends ResponseBody {
    public final String mediaType;
    public final long length;
    public final BufferedSource bodySource;

    public ResponseBodyImpl(String mediaType, long length, SourceBuffer source) {
        this.mediaType = mediaType;
        this.length = length;
        this.bodySource = source;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        // A null media type string gives a null content type without calling the parser.
        String str = this.mediaType;
        MediaType mediaType = null;
        if (str != null) {
            MediaType.companion.getClass();
            mediaType = MediaType.parser.parse(str);
        }
        return mediaType;
    }

    @Override
    public final BufferedSource source() {
        return this.bodySource;
    }
}
