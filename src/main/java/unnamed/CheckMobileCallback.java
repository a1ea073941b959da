package unnamed;

import java.util.Map;

import app.core.ResponseParser;
import app.ui.AccountLoginActivity;

/**
 * The answer of login.checkMobile: a number with an account opens the password step, one without
 * shows the not-registered hint and its popup.
 */
public final class CheckMobileCallback extends ResponseParser<ApiResponse<Map<String, Object>>> {
    public final AccountLoginActivity activity;

    public CheckMobileCallback(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<Map<String, Object>> result, int code, int requestCode, Object tag) {
        CacheManager.hideLoading();
        if (activity.isFinishing()) {
            return;
        }
        Object exist = result.data == null ? null : result.data.get("exist");
        AccountLoginActivity.showErrorView(activity, exist instanceof Number && ((Number) exist).intValue() == 1);
    }

    @Override
    public final void onFailure(int code, int requestCode, Object tag, String message) {
        CacheManager.hideLoading();
        if (!activity.isFinishing()) {
            ToastUtil.showErrorCode(activity, code);
        }
    }
}
