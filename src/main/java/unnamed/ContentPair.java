/*
 * Holds a Request together with the okhttp3 Response for it; neither reference is checked for
 * null.
 */
package unnamed;

import okhttp3.Response;

public final class ContentPair {
    public final Request primary;
    public final Response secondary;

    public ContentPair(Request request, Response httpResponse) {
        this.primary = request;
        this.secondary = httpResponse;
    }
}
