/*
 * Checks the wallet balance against a stored amount from a fragment that Factory adds to the
 * host's fragment manager with no container. Factory puts the amount, the bag type and, for the
 * bottom variant, isBottom into arguments, stores the callback and commits the add.
 * onActivityCreated copies the arguments into fields and starts a WalletManager balance query. The
 * result handlers compare the two amounts and, on a shortfall, apply the GlobalConfig bag rules to
 * choose a toast, the confirm dialog or a full page. In both outcomes they report (enough, current
 * balance) to onResult and then remove the fragment.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

import java.util.Collection;
import java.util.List;

import app.runtime.AppRuntime;
import app.ui.BaseActivity;
import app.runtime.CallCounter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BalanceDialogFragment extends BaseFragment {
    /**
     * Shared factory that the static newInstance and newBottomInstance helpers delegate to.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Amount compared with the queried balance, which counts as enough only when this is not
     * greater. It holds 100 until onActivityCreated reads the argument, and stays 100 when the
     * fragment has no arguments.
     */
    public int balance = 100;
    /**
     * Read from arguments, but dispatchResult may overwrite it with a configured override bag type
     * before running its checks.
     */
    public int bagType;
    /**
     * Receives (enough, current balance) from the result handlers. It may be null, in which case
     * the result is dropped but the fragment still removes itself.
     */
    public Function2<? super Boolean, ? super Integer, Unit> onResult;

    /**
     * Public static entry points that forward to the private handlers, taking the fragment or the
     * dialog as an explicit argument.
     */
    public static void runDispatchResult(BalanceDialogFragment balanceDialogFragment, int code, int currentBalance, int extra, int flag, String message) {
        dispatchResult(balanceDialogFragment, code, currentBalance, extra, flag, message);
    }

    public static void runConfirmClicked(TipDialog dialog, BaseActivity baseActivity, Dialog3 source, int which) {
        onConfirmClicked(dialog, baseActivity, source, which);
    }

    public static void runCancelClicked(TipDialog dialog, Dialog3 source, int which) {
        onCancelClicked(dialog, source, which);
    }

    public static void runDispatchResultSimple(BalanceDialogFragment balanceDialogFragment, int code, int currentBalance, int extra, int flag, String message) {
        dispatchResultSimple(balanceDialogFragment, code, currentBalance, extra, flag, message);
    }

    /**
     * The factories call this after setArguments and before committing, so the callback is in
     * place before onActivityCreated starts the query.
     */
    public static final void setCallback(BalanceDialogFragment balanceDialogFragment, Function2 callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        balanceDialogFragment.onResult = callback;
    }

    /**
     * Closes only the given dialog, and source and which are ignored. The check throws before
     * cancel when dialog is null.
     */
    private static final void onCancelClicked(TipDialog dialog, Dialog3 source, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Closes the dialog before navigating so it does not remain over the recharge page.
     */
    private static final void onConfirmClicked(TipDialog dialog, BaseActivity baseActivity, Dialog3 source, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(baseActivity, "$this_apply");
        dialog.cancel();
        JumpUtils.openHelpPage(baseActivity);
    }

    /**
     * Returns the fragment even when the activity is null, destroyed or finishing, in which case
     * it is never attached.
     */
    public static final BalanceDialogFragment newInstance(FragmentActivity fragmentActivity, int bagType, int balance, Function2<? super Boolean, ? super Integer, Unit> callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return FACTORY.create(fragmentActivity, bagType, balance, callback);
    }

    /**
     * Stores isBottom, which makes dispatchResult open the full page instead of the confirm dialog
     * when no toast rule matches.
     */
    public static final BalanceDialogFragment newBottomInstance(boolean isBottom, BaseActivity baseActivity, int bagType, int balance, Function2<? super Boolean, ? super Integer, Unit> callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return FACTORY.createBottom(isBottom, baseActivity, bagType, balance, callback);
    }

    /**
     * On a shortfall the rules run in order: blocked type, type 4 limited, type 5 limited with the
     * balance under balanceLimit, the bag type itself limited (unless it is 5), then type 0
     * limited or a flag of 0. The first match shows its toast. Example: amount 100, balance 60,
     * limited [5], balanceLimit 50, bagType 3, flag 1. Here 60 is not under 50, 3 is not limited,
     * 0 is absent and the flag is 1, so the fallback opens and the callback gets (false, 60).
     */
    private static final void dispatchResult(BalanceDialogFragment balanceDialogFragment, int code, int currentBalance, int extra, int flag, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(balanceDialogFragment, "this$0");
        // The comparison is strict, so equal amounts count as enough: 100 against a balance of 100
        // reports TRUE.
        if (balanceDialogFragment.balance > currentBalance) {
            BagImpossibleBuyConfig bagImpossibleBuyConfig = GlobalConfig.bagImpossibleBuyConfig;
            if (bagImpossibleBuyConfig != null) {
                BagImpossibleBuyConfig.BagOverride overrideBag = bagImpossibleBuyConfig.overrideBag;
                // An override type of 0 leaves bagType alone. A non-zero type overwrites the field
                // itself, so every later read sees the override.
                if (overrideBag != null && overrideBag.getBagType() != 0) {
                    balanceDialogFragment.bagType = overrideBag.getBagType();
                }
            }
            // Stays true once a toast is shown. False means no rule matched, and the full page or
            // confirm dialog runs below.
            boolean handled = true;
            List<Integer> blockedBagTypes;
            boolean blocked = bagImpossibleBuyConfig != null && (blockedBagTypes = bagImpossibleBuyConfig.blockedBagTypes) != null && blockedBagTypes.contains(balanceDialogFragment.bagType);
            if (blocked) {
                balanceDialogFragment.showLimitToast();
            } else {
                Collection limitedBagTypes;
                boolean hasLimits = bagImpossibleBuyConfig != null && (limitedBagTypes = bagImpossibleBuyConfig.limitedBagTypes) != null && !limitedBagTypes.isEmpty();
                if (hasLimits) {
                    if (bagImpossibleBuyConfig.limitedBagTypes.contains(4)) {
                        balanceDialogFragment.showLimitToast();
                    } else if (bagImpossibleBuyConfig.limitedBagTypes.contains(5) && currentBalance < bagImpossibleBuyConfig.balanceLimit) {
                        balanceDialogFragment.showBagFullToast();
                    } else {
                        int bagType = balanceDialogFragment.bagType;
                        // A bag type of 5 never matches here, even when 5 is in the list, and goes
                        // on to the type 0 and flag check instead.
                        if (5 != bagType && bagImpossibleBuyConfig.limitedBagTypes.contains(bagType)) {
                            balanceDialogFragment.showUnavailableToast(balanceDialogFragment.bagType);
                        } else if (bagImpossibleBuyConfig.limitedBagTypes.contains(0) || flag == 0) {
                            balanceDialogFragment.showNotEnoughToast();
                        } else {
                            handled = false;
                        }
                    }
                } else if (flag == 0 && (bagImpossibleBuyConfig != null ? bagImpossibleBuyConfig.overrideBag : null) == null) {
                    // Reached with no config, or with a missing or empty limit list, only when the
                    // flag is 0 and no override bag is configured. A non-zero flag or an override
                    // sends this case to the fallback.
                    balanceDialogFragment.showNotEnoughToast();
                } else {
                    handled = false;
                }
            }
            if (!handled) {
                BaseBundle arguments = balanceDialogFragment.getArguments();
                // Missing arguments count as not bottom. So does every fragment built by create,
                // which never stores param_isBottom.
                if (arguments != null ? arguments.getBoolean("param_isBottom") : false) {
                    FragmentActivity activity = balanceDialogFragment.getActivity();
                    // With a host that is not a BaseActivity, the bottom case opens neither the
                    // page nor the dialog.
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        JumpUtils.openFullPage(baseActivity);
                    }
                } else {
                    balanceDialogFragment.showConfirmDialog();
                }
            }
            // The callback fires after any toast, page or dialog, whether or not one was shown.
            Function2 function2 = balanceDialogFragment.onResult;
            if (function2 != null) {
                function2.invoke(Boolean.FALSE, Integer.valueOf(currentBalance));
            }
        } else {
            Function2 function22 = balanceDialogFragment.onResult;
            if (function22 != null) {
                function22.invoke(Boolean.TRUE, Integer.valueOf(currentBalance));
            }
        }
        // Removal follows the callback in both outcomes. When getFragmentManager returns null,
        // nothing is removed.
        FragmentManager fragmentManager = balanceDialogFragment.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction removal = transaction.remove(balanceDialogFragment);
                if (removal != null) {
                    removal.commit();
                }
            }
        }
    }

    /**
     * Applies the blocked and limited rules of dispatchResult without the override bag, the
     * not-enough toast and the page or dialog fallback. When no rule matches, nothing is shown and
     * only the callback runs.
     */
    private static final void dispatchResultSimple(BalanceDialogFragment balanceDialogFragment, int code, int currentBalance, int extra, int flag, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(balanceDialogFragment, "this$0");
        if (balanceDialogFragment.balance > currentBalance) {
            BagImpossibleBuyConfig bagImpossibleBuyConfig = GlobalConfig.bagImpossibleBuyConfig;
            // Only computed when the bag type is not blocked, so a blocked type never reaches the
            // limit rules.
            boolean hasLimits = false;
            List<Integer> blockedBagTypes;
            boolean blocked = bagImpossibleBuyConfig != null && (blockedBagTypes = bagImpossibleBuyConfig.blockedBagTypes) != null && blockedBagTypes.contains(balanceDialogFragment.bagType);
            if (blocked) {
                balanceDialogFragment.showLimitToast();
            } else {
                if (bagImpossibleBuyConfig != null) {
                    Collection limitedBagTypes = bagImpossibleBuyConfig.limitedBagTypes;
                    if (limitedBagTypes != null && !limitedBagTypes.isEmpty()) {
                        hasLimits = true;
                    }
                }
                if (hasLimits) {
                    if (bagImpossibleBuyConfig.limitedBagTypes.contains(4)) {
                        balanceDialogFragment.showLimitToast();
                    } else if (bagImpossibleBuyConfig.limitedBagTypes.contains(5) && currentBalance < bagImpossibleBuyConfig.balanceLimit) {
                        balanceDialogFragment.showBagFullToast();
                    } else {
                        int bagType = balanceDialogFragment.bagType;
                        if (5 != bagType && bagImpossibleBuyConfig.limitedBagTypes.contains(bagType)) {
                            balanceDialogFragment.showUnavailableToast(balanceDialogFragment.bagType);
                        }
                    }
                }
            }
            Function2 function2 = balanceDialogFragment.onResult;
            if (function2 != null) {
                function2.invoke(Boolean.FALSE, Integer.valueOf(currentBalance));
            }
        } else {
            Function2 function22 = balanceDialogFragment.onResult;
            if (function22 != null) {
                function22.invoke(Boolean.TRUE, Integer.valueOf(currentBalance));
            }
        }
        FragmentManager fragmentManager = balanceDialogFragment.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction removal = transaction.remove(balanceDialogFragment);
                if (removal != null) {
                    removal.commit();
                }
            }
        }
    }

    /**
     * Shows the toast only when the host is an active BaseActivity; otherwise the message is
     * dropped.
     */
    public final void showBagFullToast() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null && baseActivity.isActive()) {
            ToastUtils.show(baseActivity, AppRuntime.getStringById(R.string.balance_not_possible));
        }
    }

    /**
     * Confirm dialog: the negative button closes it and the positive button opens the recharge page.
     */
    public final void showConfirmDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        // A detached fragment, or a host that is not active, gets no dialog.
        if (baseActivity != null && baseActivity.isActive()) {
            TipDialog alertDialog = new TipDialog(baseActivity);
            alertDialog.setGravity(Gravity.CENTER);
            alertDialog.setMessage(AppRuntime.getStringById(R.string.lz));
            alertDialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new DialogButtonAction(alertDialog, 4));
            alertDialog.setPositiveButton(AppRuntime.getStringById(R.string.p0), new DialogActivityAction(alertDialog, baseActivity, 1));
            alertDialog.show();
        }
    }

    /**
     * Same host guard and string resource as showBagFullToast.
     */
    public final void showLimitToast() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null && baseActivity.isActive()) {
            ToastUtils.show(baseActivity, AppRuntime.getStringById(R.string.balance_not_possible));
        }
    }

    /**
     * Same host guard and string resource as showBagFullToast.
     */
    public final void showNotEnoughToast() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null && baseActivity.isActive()) {
            ToastUtils.show(baseActivity, AppRuntime.getStringById(R.string.balance_not_possible));
        }
    }

    /**
     * Same host guard and string resource as showBagFullToast.
     */
    public final void showUnavailableToast(int bagType2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = getActivity();
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity != null && baseActivity.isActive()) {
            ToastUtils.show(baseActivity, AppRuntime.getStringById(R.string.balance_not_possible));
        }
    }

    /**
     * Arguments are copied into fields before the query starts, so the result handlers compare
     * against them. getInt yields 0 when a key is absent but arguments exist.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityCreated(bundle);
        BaseBundle arguments = getArguments();
        this.balance = arguments != null ? arguments.getInt("param_balance") : 100;
        BaseBundle arguments2 = getArguments();
        this.bagType = arguments2 != null ? arguments2.getInt("param_bagType") : 0;
        BaseBundle arguments3 = getArguments();
        // Neither factory here stores param_isAccost, so fragments they build always take
        // loadBalanceAsync.
        if (arguments3 != null ? arguments3.getBoolean("param_isAccost") : false) {
            loadAccostAsync();
        } else {
            loadBalanceAsync();
        }
    }

    @Override
    public void onDestroyView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroyView();
    }

    /**
     * Runs the same WalletManager query as loadAccostAsync and differs only in the int given to
     * BalanceQueryListener with this fragment.
     */
    public final void loadBalanceAsync() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WalletManager.getInstance().queryBalance(new BalanceQueryListener(this, 1));
    }

    public void loadAccostAsync() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WalletManager.getInstance().queryBalance(new BalanceQueryListener(this, 0));
    }

    /**
     * The outer class builds FACTORY through the marker constructor with null; the private
     * constructor does nothing else.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The fragment is added with an empty tag and no container. If the activity fails the
         * guard, the fragment's lifecycle never reaches onActivityCreated unless the caller adds
         * it, so no query starts and the callback never runs.
         */
        public final BalanceDialogFragment create(FragmentActivity activity, int bagType, int balance, Function2<? super Boolean, ? super Integer, Unit> callback) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            BalanceDialogFragment balanceDialogFragment = new BalanceDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("param_balance", balance);
            bundle.putInt("param_bagType", bagType);
            balanceDialogFragment.setArguments(bundle);
            BalanceDialogFragment.setCallback(balanceDialogFragment, callback);
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.getSupportFragmentManager().beginTransaction().add(balanceDialogFragment, "").commit();
            }
            return balanceDialogFragment;
        }

        /**
         * Like create, but it also stores isBottom, and its guard uses BaseActivity.isActive
         * instead of the destroyed and finishing checks.
         */
        public final BalanceDialogFragment createBottom(boolean isBottom, BaseActivity activity, int bagType, int balance, Function2<? super Boolean, ? super Integer, Unit> callback) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            BalanceDialogFragment balanceDialogFragment = new BalanceDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_isBottom", isBottom);
            bundle.putInt("param_balance", balance);
            bundle.putInt("param_bagType", bagType);
            balanceDialogFragment.setArguments(bundle);
            BalanceDialogFragment.setCallback(balanceDialogFragment, callback);
            if (activity != null && activity.isActive()) {
                activity.getSupportFragmentManager().beginTransaction().add(balanceDialogFragment, "").commit();
            }
            return balanceDialogFragment;
        }

        /** Version B's form: the bottom variant whose callback runs only when the balance covers the price. */
        public final BalanceDialogFragment onResult(boolean isBottom, BaseActivity activity, int bagType, int balance, kotlin.jvm.functions.Function0<Unit> onEnough) {
            // The coin count is dropped. On a shortfall the toasts and fallback of the result
            // handler still apply; only onEnough is skipped.
            return createBottom(isBottom, activity, bagType, balance, (enough, coins) -> {
                if (enough) {
                    onEnough.invoke();
                }
                return Unit.INSTANCE;
            });
        }
    }
}
