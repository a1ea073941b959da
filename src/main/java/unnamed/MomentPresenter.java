package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

/**
 * Version B's loader of a moment list page (MomentVisitFragment, its list type and topic): the moments of topic tpid,
 * or with none the recommended ones, page by page from the server, into the list model that the page shows.
 */
public class MomentPresenter extends BasePresenter {
    public final int dynamicType;
    public final int tpid;
    public final Moments moments = new Moments();

    public MomentPresenter(int dynamicType, int tpid) {
        this.dynamicType = dynamicType;
        this.tpid = tpid;
    }

    @Override
    public BaseViewModel getModel() {
        return moments;
    }

    /** A page of the answer. */
    public static final class Page {
        public List<ItemData> list;
    }

    public final class Moments extends BaseListHolder<ItemData> {
        @Override
        public void loadDatas(int page, boolean loadMore) {
            HashMap<String, Object> params = ApiParams.buildActionParams(tpid > 0 ? "moment.topic" : "moment.recomV3");
            if (tpid > 0) {
                params.put("tpid", tpid);
            }
            params.put("start", page * ApiUrls.PAGE_SIZE);
            HttpClient.requestPage(new ApiUrls.Request(params, new TypeToken<ApiResponse<Page>>() { }.getType()), page, new GameCallback() {
                @Override
                public void onSuccess(int code, Object result, int requestCode, Object tag) {
                    onLoaded(((ApiResponse<Page>) result).data.list, requestCode, loadMore);
                }

                @Override
                public void onFailure(int code, String message, int requestCode, Object tag) {
                    onError(code, message, 0, loadMore);
                }
            });
        }
    }
}
