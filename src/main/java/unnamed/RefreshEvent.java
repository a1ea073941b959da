package unnamed;

import app.mine.ShopFragment;
import bottle.WalletInfoLoader;

/**
 * Shows the loaded coin balance in the shop's title line.
 */
public final class RefreshEvent implements WalletInfoLoader.Callback {
    public final ShopFragment fragment;

    public RefreshEvent(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        fragment.mViewBinding.titleView.setText(String.valueOf(coins));
    }
}
