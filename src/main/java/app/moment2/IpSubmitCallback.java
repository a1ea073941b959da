/*
 * Handles the reply to a submit request made from IpProductFragment. Seven values are captured at
 * construction. When the reply's data reports isValid, they go unchanged to
 * MessageListener.sendRingCustom, and the product list is then refreshed. A failed request hides
 * the loading indicator and also refreshes the list. A reply with null or invalid data only hides
 * the indicator.
 */
package app.moment2;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.IpProductFragment;
import unnamed.MessageListener;
import unnamed.SubmitResult;

class IpSubmitCallback extends ResponseParser<ApiResponse<SubmitResult>> {
    public final IpProductFragment presenter;
    public final String firstText;
    public final int firstValue;
    public final int fourthValue;
    public final int fifthValue;
    public final String secondText;
    public final int secondValue;
    public final int thirdValue;
    /**
     * The values reach sendRingCustom in the constructor's argument order: i, i2, str, str2, i3,
     * i4, i5.
     */
    public IpSubmitCallback(IpProductFragment ipProductFragment, int i, int i2, String str, String str2, int i3, int i4, int i5) {
        this.presenter = ipProductFragment;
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
        if (apiResponse.data != null && apiResponse.data.isValid()) {
            MessageListener.getInstance().sendRingCustom(this.firstValue, this.secondValue, this.firstText, this.secondText, this.thirdValue, this.fourthValue, this.fifthValue);
            int index = IpProductFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.presenter.refreshProducts();
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        int index = IpProductFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This is the same refresh as after a valid success, so the list is reloaded whether the
        // submit went through or failed.
        this.presenter.refreshProducts();
    }
}
