/*
 * A callback that receives an OkHttp request together with the response it produced.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

public interface ActionListener {
    /**
     * A shared KeyboardUtils instance, created once when the interface is first initialised.
     */
    public static final KeyboardUtils DEFAULT = new KeyboardUtils();

    void handle(Request httpRequest, Response httpResponse);
}
