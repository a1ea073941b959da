package unnamed;

/**
 * Holds a request together with its response.
 */
public final class ContentPair {
    public final Request primary;
    public final HttpResponse secondary;

    public ContentPair(Request request, HttpResponse httpResponse) {
        this.primary = request;
        this.secondary = httpResponse;
    }
}
