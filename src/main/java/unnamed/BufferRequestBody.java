/*
 * Request body over a fixed ByteString2: its length is the content's size, its type the given
 * media type, and writeTo writes the whole content to the sink.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BufferRequestBody extends RequestBodies {
    public final ByteString2 content;
    public final MediaType mediaType;

    public BufferRequestBody(MediaType mediaType, ByteString2 content) {
        super();

        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() {
        return content.size();
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(BufferSink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        sink.write(content);
    }
}
