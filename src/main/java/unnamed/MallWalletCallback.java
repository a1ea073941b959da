package unnamed;

import android.widget.TextView;

import bottle.WalletInfoLoader;

/**
 * Shows the loaded coin balance in a mall tab's balance line (its R.id.auu text).
 */
public final class MallWalletCallback implements WalletInfoLoader.Callback, WalletManager.Listener {
    public final TextView balanceView;

    public MallWalletCallback(MallProductFragment fragment) {
        this(fragment.titleText);
    }

    public MallWalletCallback(MallProductFragment2 fragment) {
        this(fragment.titleView);
    }

    public MallWalletCallback(MallProductFragment3 fragment) {
        this(fragment.titleView);
    }

    public MallWalletCallback(MallProductFragment4 fragment) {
        this(fragment.cartText);
    }

    public MallWalletCallback(ExhibitionFragment fragment) {
        this(fragment.titleText);
    }

    public MallWalletCallback(ProductListFragment2 fragment) {
        this(fragment.priceView);
    }

    private MallWalletCallback(TextView balanceView) {
        this.balanceView = balanceView;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        balanceView.setText(String.valueOf(coins));
    }

    /** As a wallet subscriber (MallProductFragment2's): each balance loaded, the one after a purchase too. */
    @Override
    public void onUpdate(int current, int type, String text) {
        onRewardResult(current, type, text);
    }
}
