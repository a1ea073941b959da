/*
 * Handles the reply to a submit request made from MallProductFragment. Seven values are captured
 * at construction. When the reply's data reports isValid, they are passed unchanged to
 * MessageListener.sendRingCustom. The loading indicator is hidden on every outcome. Only a failed
 * request makes the fragment reload its products through loadProducts.
 */
package app.moment2;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.MallProductFragment;
import unnamed.MessageListener;
import unnamed.SubmitResult;

class ApSubmitCallback extends ResponseParser<ApiResponse<SubmitResult>> {
    public final MallProductFragment presenter;
    public final String firstText;
    public final int firstValue;
    public final int fourthValue;
    public final int fifthValue;
    public final String secondText;
    public final int secondValue;
    public final int thirdValue;
    /**
     * The arguments reach sendRingCustom in the constructor's own order (i, i2, str, str2, i3, i4,
     * i5), which the field names do not follow.
     */
    public ApSubmitCallback(MallProductFragment mallProductFragment, int i, int i2, String str, String str2, int i3, int i4, int i5) {
        this.presenter = mallProductFragment;
        this.firstValue = i;
        this.secondValue = i2;
        this.firstText = str;
        this.secondText = str2;
        this.thirdValue = i3;
        this.fourthValue = i4;
        this.fifthValue = i5;
    }
    @Override
    public void onSuccess(ApiResponse<SubmitResult> apiResponse, int httpCode, int bizResult, Object rawBody) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        // Null or invalid data sends nothing and, unlike IpSubmitCallback, triggers no product
        // reload.
        if (apiResponse.data != null && apiResponse.data.isValid()) {
            MessageListener.getInstance().sendRingCustom(this.firstValue, this.secondValue, this.firstText, this.secondText, this.thirdValue, this.fourthValue, this.fifthValue);
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        int index = MallProductFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // After an error the products are reloaded, so the list matches whatever state the server
        // kept.
        this.presenter.loadProducts();
    }
}
