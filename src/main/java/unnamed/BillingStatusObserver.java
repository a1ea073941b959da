package unnamed;

import androidx.lifecycle.Observer;

import com.ysl.talk.R;

import app.ui.VipPurchaseActivity;

/**
 * Ends the VIP screen's wait for a purchase: 0 bought, 1 failed, 2 stopped to choose an account.
 */
public final class BillingStatusObserver implements Observer<Integer> {
    public final VipPurchaseActivity activity;

    public BillingStatusObserver(VipPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer status) {
        CacheManager.clear();
        if (status == 0) {
            ToastUtil.show(activity, R.string.h8);
        } else if (status == 1) {
            ToastUtil.show(activity, R.string.hl);
        }
    }
}
