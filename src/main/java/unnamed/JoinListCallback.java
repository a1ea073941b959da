/*
 * HTTP response callback that, on status 200, parses the body as JSON, checks it with
 * ResponseChecker and maps its data field to a MallProductList. The products go to the
 * ExhibitionFragment's adapter with the first item flagged selected, and the fragment is then told
 * to select index 0. Exceptions thrown inside the try, from parsing, casting or the fragment
 * calls, are caught and only printed.
 */
package unnamed;

import java.util.List;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;

public final class JoinListCallback implements HttpClient.ResponseCallback {
    public final ExhibitionFragment presenter;

    public JoinListCallback(ExhibitionFragment presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Object response, int code, int requestId, Object extra) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast runs outside the try, so a response that is not a String throws
        // ClassCastException out of this callback.
        String body = (String) response;
        ExhibitionFragment fragment = this.presenter;
        ReadTracker.readCount = ~(count / 13);
        // Any other status code is ignored and the fragment is not touched.
        if (code == 200) {
            try {
                JSONObject json = new JSONObject(body);
                if (ResponseChecker.isSuccess(json)) {
                    Object data = ResponseChecker.getResponseData(json);
                    String dataStr = data.toString();
                    MallProductList wrapper = (MallProductList) JsonUtils.parseJsonClass(MallProductList.class, dataStr);
                    List<MallProduct> items = wrapper.getProducts();
                    // A null product list skips both the adapter update and the selection. An
                    // empty list still reaches setData but selects nothing.
                    if (items != null) {
                        if (items.size() > 0) {
                            // Item 0 is flagged before the list reaches the adapter, matching the
                            // onItemSelected(0) call below.
                            items.get(0).setSelected(true);
                        }
                        int stateFlags = ExhibitionFragment.DEFAULT_INDEX;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ProductAdapter2 adapter = fragment.adapter;
                        adapter.setData(items);
                        if (items.size() > 0) {
                            fragment.onItemSelected(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
