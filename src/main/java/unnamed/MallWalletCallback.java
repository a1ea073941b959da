package unnamed;

import bottle.WalletInfoLoader;

/**
 * Shows the loaded coin balance in a mall tab's title.
 */
public final class MallWalletCallback implements WalletInfoLoader.Callback {
    public final MallProductFragment2 fragment;

    public MallWalletCallback(MallProductFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        if (fragment.isAdded() && fragment.titleView != null) {
            fragment.titleView.setText(String.valueOf(coins));
        }
    }
}
