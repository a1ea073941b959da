/*
 * Loads a user's car frame items for a paged loader. load builds parameters for the
 * mall.getUserCarFrame action with the target user id and posts them to the index URL. An
 * anonymous callback then passes the returned product list to deliver, or reports failure through
 * deliverError, with resetData forwarded unchanged.
 */
package app.im;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.PagedLoader;
import unnamed.UrlConfig;
import com.google.gson.annotations.SerializedName;

public final class CarFrameLoader extends PagedLoader<CarFrameResult.CarFrameItem> {
    /**
     * The annotation gives this field the same touid key that load puts in the request parameters.
     */
    @SerializedName("touid")
    public int targetUserId;

    public CarFrameLoader(final int userId) {
        this.targetUserId = userId;
    }

    @Override
    public final void load(final int pageIndex, final boolean resetData) {
        // The parameter map starts from the action name, and the user id is added on top of it.
        final HashMap<String, Object> params = ApiParams.buildActionParams("mall.getUserCarFrame");
        params.put("touid", this.targetUserId);
        HttpClient.request(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<CarFrameResult>>() {
            @Override
            public final void onResponse(final ApiResponse<CarFrameResult> response, final int id, final int type, final Object obj) {
                final ApiResponse<CarFrameResult> resp = (ApiResponse) response;
                // A failure flag, a null payload or a null product list are reported to the
                // loader as an error so that it still gets a callback in those cases.
                if (resp.isSuccess()) {
                    if (resp.data != null) {
                        final List<CarFrameResult.CarFrameItem> list = resp.data.getProducts();
                        if (list != null) {
                            deliver(list, type, resetData);
                            deliver(null, pageIndex, true);
                            return;
                        }
                    }
                }
                deliverError(type, "", id, resetData);
            }

            @Override
            public final void onError(final int id, final int type, final Object obj, final String errorMsg) {
                // Transport or parse errors forward the client's message to the loader.
                deliverError(type, errorMsg, id, resetData);
            }
        });
    }

}
