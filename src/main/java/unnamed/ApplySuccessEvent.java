package unnamed;

import bottle.WalletInfoLoader;

/**
 * Posted when a product of the exhibition page is bought: the balance loaded again is shown in the
 * page's balance line.
 */
public final class ApplySuccessEvent implements WalletInfoLoader.Callback {
    public final ExhibitionFragment fragment;

    public ApplySuccessEvent(ExhibitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        new MallWalletCallback(fragment).onRewardResult(coins, code, message);
    }
}
