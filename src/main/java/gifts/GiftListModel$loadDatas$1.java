package gifts;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.GiftBundle;
import unnamed.GiftListViewModel;

/** A user's gift map: the answer goes to pageState, its gifts to giftList and to the model's pages. */
public final class GiftListModel$loadDatas$1 extends ResponseParser<ApiResponse<GiftBundle>> {
    public final GiftListViewModel viewModel;
    public final boolean refresh;
    public final int page;

    public GiftListModel$loadDatas$1(GiftListViewModel viewModel, boolean refresh, int page) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onSuccess(ApiResponse<GiftBundle> result, int code, int requestCode, Object tag) {
        GiftBundle data = result == null ? null : result.data;
        if (data != null) {
            viewModel.pageState.setValue(data);
            viewModel.giftList.setValue(data.gifts);
        }
        // the page's gifts are the rows of the paged grid (PageOneFragment): the first page replaces them, a later one adds
        viewModel.onLoaded(data == null ? null : (java.util.List) data.gifts, page, refresh);
    }

    @Override
    public void onFailure(int code, int requestCode, Object tag, String message) {
        viewModel.onError(code, message, requestCode, refresh);
    }
}
