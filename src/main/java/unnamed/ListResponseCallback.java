/*
 * Handles the product-list reply for a PurchaseState. Only a 200 reply is acted on; other codes
 * leave products untouched. Its JSON is parsed, and when isMissingCode is true, response_data
 * becomes a MallProductList whose first product is marked selected. The list, or an empty one when
 * it is null, is posted to viewModel.products; when isMissingCode is false an empty list is posted
 * instead.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ListResponseCallback implements HttpClient.RequestCallback {

    public final PurchaseState viewModel;

    public ListResponseCallback(PurchaseState memberViewModel) {
        this.viewModel = memberViewModel;
    }

    @Override
    public final void onResponse(Object responseObj, int responseCode, int requestCode, Object customData) {
        try {
            String string = (String) responseObj;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PurchaseState viewModel = this.viewModel;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            if (responseCode == 200) {
                // Malformed JSON throws JSONException here, which the outer catch rethrows
                // unchanged through rethrow.
                JSONObject jSONObject = new JSONObject(string);
                if (ResponseChecker.isMissingCode(jSONObject)) {
                    // getResponseData returns null when response_data is absent or not an object,
                    // and toString on that null throws, which also leaves through rethrow.
                    MallProductList memberProductList = (MallProductList) JsonUtils.parseJsonClass(MallProductList.class, ResponseChecker.getResponseData(jSONObject).toString());
                    List<MallProduct> list = memberProductList.getProducts();
                    if (list != null) {
                        if (list.size() > 0) {
                            list.get(0).setSelected(true);
                        }
                    } else {
                        list = new ArrayList<>();
                    }

                    MutableLiveData liveDataBase = viewModel.products;
                    if (liveDataBase != null) {
                        // LiveData.setValue must run on the main thread, so this callback is
                        // expected to be delivered there; a null products field skips the update.
                        liveDataBase.setValue(list);
                    }
                } else {
                    MutableLiveData liveDataBase2 = viewModel.products;
                    if (liveDataBase2 != null) {
                        liveDataBase2.setValue(new ArrayList<>());
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws; the unchecked cast lets checked exceptions leave onResponse without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
