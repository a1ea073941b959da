package unnamed;

/**
 * Store of JsValue pages keyed by URL, with get, put and membership test.
 */
public interface PageStore {
    JsValue getPage(String url);

    void putPage(String url, JsValue value);

    boolean contains(String url);
}
