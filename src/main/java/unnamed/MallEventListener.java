package unnamed;

/**
 * The couple mall page's (MallProductFragment) wallet subscriber: registered on the wallet's bus (EventBus.register hands it to WalletManager), it shows
 * each balance loaded, the first one and the one after a purchase, in the page's balance line.
 */
public final class MallEventListener implements WalletManager.Listener {
    public final MallProductFragment fragment;

    public MallEventListener(MallProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(int current, int type, String text) {
        new MallWalletCallback(fragment).onRewardResult(current, type, text);
    }
}
