package api;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.GiftListViewModel;

/** The answer to gift.shareGiftMapMoment (my gift map posted as a moment): loading tells the page Sent (true) or Share failed (false). */
public final class GiftApi$shareGiftMapMoment$1 extends ResponseParser<ApiResponse<Object>> {
    public final GiftListViewModel viewModel;

    public GiftApi$shareGiftMapMoment$1(GiftListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(ApiResponse<Object> result, int code, int requestCode, Object tag) {
        viewModel.loading.setValue(Boolean.TRUE);
    }

    @Override
    public void onFailure(int code, int requestCode, Object tag, String message) {
        viewModel.loading.setValue(Boolean.FALSE);
    }
}
