package unnamed;

import bottle.WalletInfoLoader;

/**
 * The answer of BalanceDialogFragment's balance query: the user's coins checked against the fragment's required
 * balance, in full (mode 1: a shortfall prompts to recharge) or plainly (mode 0, an accost: only the rules' toasts).
 */
public final class BalanceQueryListener implements WalletInfoLoader.Callback {
    public final BalanceDialogFragment fragment;
    public final int mode;

    public BalanceQueryListener(BalanceDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        if (mode == 1) {
            BalanceDialogFragment.runDispatchResult(fragment, code, coins, 0, 1, message);
        } else {
            BalanceDialogFragment.runDispatchResultSimple(fragment, code, coins, 0, 1, message);
        }
    }
}
