/*
 * Fragment that checks whether the wallet holds at least a required coin amount and reports the
 * answer through a callback. A launcher packs the amount and bag type into the arguments, stores
 * the callback on the instance and adds the fragment to the activity. Once the activity is
 * created, the fragment reads the arguments back and asks the WalletInfoLoader singleton to load,
 * with itself as the callback. onRewardResult compares the coins, shows a toast when they fall
 * short, calls the callback and removes the fragment. Most methods also replace the shared
 * ReadTracker.readCount with the complement of its value divided by 13; for example 26 becomes ~2
 * = -3.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.EventBus;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;
import bottle.WalletInfoLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class BalanceDialog extends BaseFragment2 implements WalletInfoLoader.Callback {

    public static final int NONE;

    /**
     * Required coin amount: onRewardResult treats a coin count equal to or above it as enough.
     * onActivityCreated overwrites it from the arguments, and the 100 here matches the fallback it
     * uses when there are no arguments.
     */
    public int balance = 100;
    public int bagType;
    /**
     * Receives (enough, coins) from onRewardResult. The launchers set it directly rather than
     * through the arguments bundle, so an instance built any other way has it null, which
     * onRewardResult checks.
     */
    public Function2<? super Boolean, ? super Integer, Unit> onResult;

    static {
        NONE = 0;
    }

    /**
     * Both factories build the same arguments, the bottom variant adding param_isBottom set to
     * true. They differ only in how they decide that the activity can still take a fragment.
     */
    public static final class Launcher {

        public static BalanceDialog newInstance(FragmentActivity activity, int bagType, int balance, Function2 onResult) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BalanceDialog balanceDialog = new BalanceDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("param_balance", balance);
            bundle.putInt("param_bagType", bagType);
            balanceDialog.setArguments(bundle);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            balanceDialog.onResult = onResult;
            // When the activity is null, destroyed or finishing, the fragment is returned without
            // being added, so its lifecycle never starts, no wallet load happens and onResult is
            // never called.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
                // Added with an empty tag and no container view; the wallet lookup starts from
                // onActivityCreated once the committed transaction runs.
                ft.add(balanceDialog, "");
                ft.commit();
            }
            return balanceDialog;
        }

        public static BalanceDialog newBottomInstance(BaseActivity activity, int bagType, int balance, Function2 onResult) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BalanceDialog balanceDialog = new BalanceDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_isBottom", true);
            bundle.putInt("param_balance", balance);
            bundle.putInt("param_bagType", bagType);
            balanceDialog.setArguments(bundle);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            balanceDialog.onResult = onResult;
            // Here liveness is judged by BaseActivity.isActive instead of the destroyed and
            // finishing checks used by newInstance.
            if (activity != null && activity.isActive()) {
                FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
                ft.add(balanceDialog, "");
                ft.commit();
            }
            return balanceDialog;
        }
    }

    /**
     * Discards the returned fragment; callers learn the outcome only through onResult.
     */
    public static final void show(FragmentActivity activity, int bagType, int balance, Function2 onResult) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Launcher.newInstance(activity, bagType, balance, onResult);
    }

    /** VipPurchaseActivity's name of show. */
    public static final void showBalanceDialog(FragmentActivity activity, int bagType, int balance, Function2 onResult) { show(activity, bagType, balance, onResult); }

    public static final void showBottomBalanceDialog(BaseActivity activity, int bagType, int balance, Function2 onResult) { showBottom(activity, bagType, balance, onResult); }

    public static final void showBottom(BaseActivity activity, int bagType, int balance, Function2 onResult) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Launcher.newBottomInstance(activity, bagType, balance, onResult);
    }

    /**
     * The four hint methods below behave the same: each shows the R.string.vk toast, and only when
     * the host activity is a BaseActivity that reports itself active; otherwise nothing happens.
     */
    public final void showTopUpHint() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if ((baseActivity == null || !baseActivity.isActive() ? false : true)) {
            ToastUtil.show(baseActivity, RcApplication.getStringRes(R.string.vk));
        }
    }

    public final void showChargeHint() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if ((baseActivity == null || !baseActivity.isActive() ? false : true)) {
            ToastUtil.show(baseActivity, RcApplication.getStringRes(R.string.vk));
        }
    }

    public final void showRechargeHint() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if ((baseActivity == null || !baseActivity.isActive()) ? false : true) {
            ToastUtil.show(baseActivity, RcApplication.getStringRes(R.string.vk));
        }
    }

    public final void showRechargeTip() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if ((baseActivity == null || !baseActivity.isActive()) ? false : true) {
            ToastUtil.show(baseActivity, RcApplication.getStringRes(R.string.vk));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing bundle falls back to 100. A bundle without the key gives Bundle.getInt's
        // default of 0, which makes any non-negative coin count enough.
        balance = arguments != null ? arguments.getInt("param_balance") : 100;
        Bundle arguments2 = getArguments();
        bagType = arguments2 != null ? arguments2.getInt("param_bagType") : 0;
        Bundle arguments3 = getArguments();
        // The launchers never set "param_isAccost", so with their arguments the else branch always
        // loads the wallet.
        if (arguments3 != null ? arguments3.getBoolean("param_isAccost") : false) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WalletInfoLoader.getInstance().load(this);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WalletInfoLoader.getInstance().load(this);
        }
    }

    @Override
    public final void onRewardResult(int coins, int code, String message) {
        // Example: balance 100 with coins 80 gives false, so the top-up toast shows and onResult
        // gets (false, 80); coins of 100 or more give true and no toast.
        boolean enough = balance <= coins;
        if (!enough) {
            showTopUpHint();
        }
        if (onResult != null) {
            onResult.invoke(enough, coins);
        }
        // The fragment removes itself after each reply. When it is already detached,
        // getFragmentManager returns null and the removal is skipped.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commit();
        }
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
    }
}
