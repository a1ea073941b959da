/*
 * Pairs a RequestParams with the fixed key name "touid".
 */
package unnamed;

public final class ToUidRequest {
    public final String uidKey;
    public final RequestParams request;

    public ToUidRequest(RequestParams requestParams) {
        this.request = requestParams;
        this.uidKey = "touid";
    }
}
