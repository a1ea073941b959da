package unnamed;

import bottle.WalletInfoLoader;

/**
 * Posted when a ring bought on the couple mall page is paid: the balance loaded again is shown in
 * that page's balance line (and by the wallet's listeners).
 */
public final class CourtingPaidEvent implements WalletInfoLoader.Callback {
    public final MallProductFragment fragment;

    public CourtingPaidEvent(MallProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        new MallWalletCallback(fragment).onRewardResult(coins, code, message);
    }
}
