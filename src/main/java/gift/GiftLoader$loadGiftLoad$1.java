package gift;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.GiftBundle;
import unnamed.GiftListViewModel;

/** The gifts a user received: added to the shown list, which goes back to giftList with the answer in pageState. */
public final class GiftLoader$loadGiftLoad$1 extends ResponseParser<ApiResponse<GiftBundle>> {
    public final GiftListViewModel viewModel;
    public final List list;

    public GiftLoader$loadGiftLoad$1(GiftListViewModel viewModel, List list) {
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public void onSuccess(ApiResponse<GiftBundle> result, int code, int requestCode, Object tag) {
        GiftBundle data = result == null ? null : result.data;
        if (data != null && data.gifts != null) {
            list.addAll(data.gifts);
            viewModel.pageState.setValue(data);
            viewModel.giftList.setValue(list);
        }
    }
}
