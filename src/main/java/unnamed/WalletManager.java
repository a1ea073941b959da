package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bottle.WalletInfoLoader;

/**
 * The user's coin balance as last known, the check a gift send makes against it, and the
 * listeners told when it changes.
 */
public final class WalletManager implements WalletInfoLoader.Callback {
    /** Quantities offered for a gift that brings no list of its own. */
    public static final int[] defaultGiftIds = {1, 10, 66, 99, 188, 520, 1314};

    private static final WalletManager instance = new WalletManager();

    public long balance;

    public final List<Listener> callbacks = new CopyOnWriteArrayList<>();

    public enum Result {
        COIN_NOT_ENOUGH,
        BALANCE_NOT_ENOUGH,
        BOTH_ENOUGH
    }

    public interface Listener {
        void onUpdate(int current, int type, String text);
    }

    public static WalletManager getInstance() {
        return instance;
    }

    public Result check(LiveItem item, int quantity) {
        if (item == null || quantity <= 0) {
            return Result.COIN_NOT_ENOUGH;
        }
        return balance < (long) item.price * quantity ? Result.BALANCE_NOT_ENOUGH : Result.BOTH_ENOUGH;
    }

    public void registerCallback(Listener listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
        WalletInfoLoader.getInstance().load(this);
    }

    /** Asks the server for the user's coins, keeps them as the balance and hands them to the callback. */
    public void queryBalance(final WalletInfoLoader.Callback callback) {
        WalletInfoLoader.getInstance().load(new WalletInfoLoader.Callback() {
            @Override
            public void onRewardResult(int coins, int code, String message) {
                WalletManager.this.onRewardResult(coins, code, message);
                callback.onRewardResult(coins, code, message);
            }
        });
    }

    @Override
    public void onRewardResult(int coins, int code, String message) {
        balance = coins;
        for (Listener listener : callbacks) {
            listener.onUpdate(coins, code, message);
        }
    }
}
