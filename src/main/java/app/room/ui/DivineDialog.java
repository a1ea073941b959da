/*
 * Runs a timed divine screen: a countdown over a status animation, followed by a reward view. The
 * Factory bundles the arguments and an outside dismiss listener. onViewCreated reads status, dvid
 * and the remaining time, picks one of two SVGA assets, shows the status layout and starts a
 * DivineTimer that rewrites the countdown text each second. DivineTimer and DivineResultCallback
 * reach back into this dialog's lazy views, timer, surplus and dismissDialog, so those members are
 * shared state. Every view is looked up lazily through requireView(), so none may be read before
 * the view exists.
 */
package app.room.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bottle.StringUtils;

import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

import com.opensource.svgaplayer.SVGACallback;
import unnamed.BaseDialogFragment;
import unnamed.ClickListener;
import unnamed.TipDialog;
import kotlin.jvm.internal.Lambda;
import unnamed.Producer;
import unnamed.DismissListener;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 占卜弹窗：倒计时、状态动画与结果展示
 */
public class DivineDialog extends BaseDialogFragment {

    public static final int defaultPosition = 0;

    /**
     * dvid is read from the arguments with a default of 0.
     */
    public long dvid;
    /**
     * Status 4 selects the super animation and fixed text; any other value is formatted into the
     * status text.
     */
    public int status = 1;
    /**
     * surplus is the remaining time in milliseconds, 60000 by default; DivineTimer sets it to 0
     * when it finishes, and DivineResultCallback checks it on error.
     */
    public long surplus = 60 * 1000;
    /**
     * Replaced in each onViewCreated, and cancelled on dismiss and on a successful result.
     */
    public DivineTimer timer;
    /**
     * Each Lazy runs its Finder once, at the first getValue, and then keeps returning that same
     * view.
     */
    public final Lazy layoutStatus = LazyKt.lazy(new LayoutStatusFinder());
    public final Lazy svgaStatus = LazyKt.lazy(new SvgaStatusFinder());
    public final Lazy layoutDivine = LazyKt.lazy(new LayoutDivineFinder());
    public final Lazy tvDivine = LazyKt.lazy(new TvDivineFinder());
    public final Lazy tvStatusDesc = LazyKt.lazy(new TvStatusDescFinder());
    public final Lazy layoutRes = LazyKt.lazy(new LayoutResFinder());
    public final Lazy tvSubmit = LazyKt.lazy(new TvSubmitFinder());
    public final Lazy tvResDesc = LazyKt.lazy(new TvResDescFinder());
    public final Lazy tvResName = LazyKt.lazy(new TvResNameFinder());
    public final Lazy ivRes = LazyKt.lazy(new IvResFinder());
    public final Lazy ivClose = LazyKt.lazy(new IvCloseFinder());
    /**
     * dismissDialog closes this TipDialog when it is set and showing.
     */
    public TipDialog dialog;
    /**
     * Called last in onDismiss, after the timer is cancelled and super.onDismiss has run.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public static final class Factory {
        /**
         * Use this instead of the constructor so that the arguments and the dismiss listener are
         * set together; onViewCreated reads param_status, param_dvid and param_surplus from the
         * bundle.
         */
        public static DivineDialog newInstance(Bundle bundle, DialogInterface.OnDismissListener dismissCallback) {
            DivineDialog instance = new DivineDialog();
            instance.dismissListener = dismissCallback;
            instance.setArguments(bundle);
            return instance;
        }
    }

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        // This does nothing when no dialog is set or showing, so onDismiss and both result
        // callbacks can call it at any time.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final LinearLayout getLayoutDivine() {
        return (LinearLayout) this.layoutDivine.getValue();
    }

    public final SvgaPlayerView getSvgaStatus() {
        return (SvgaPlayerView) this.svgaStatus.getValue();
    }

    /**
     * Static accessor that DivineResultCallback uses to reach the reward name view.
     */
    public static final TextView getTvResName(DivineDialog divineDialog) {
        return (TextView) divineDialog.tvResName.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Stretches the dialog window to fill the screen in both directions.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        Window window2 = onCreateDialog.getWindow();
        if (window2 != null) {
            // Dims the content behind the dialog by a factor of 0.8.
            window2.setDimAmount(0.8f);
        }
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        return layoutInflater.inflate(R.layout.lx, viewGroup, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // The order is: close the TipDialog, cancel the countdown so no tick or onFinish runs
        // against a closing dialog, then notify the outside listener.
        dismissDialog();
        DivineTimer divineTimer = this.timer;
        if (divineTimer != null) divineTimer.cancel();
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) onDismissListener.onDismiss(dialogInterface);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);

        ((ImageView) this.ivClose.getValue()).setOnClickListener(new DismissListener(this, 4));
        ((TextView) this.tvSubmit.getValue()).setOnClickListener(new DismissListener(this, 4));
        ((TextView) this.tvSubmit.getValue()).setText(RcApplication.getStringRes(R.string.kl));

        if (getArguments() != null) {
            BaseBundle arguments = getArguments();
            // Defaults apply per missing key; without param_surplus, surplus stays at 60000 ms.
            this.status = arguments.getInt("param_status", 1);
            this.dvid = arguments.getLong("param_dvid", 0);
            this.surplus = arguments.getLong("param_surplus", this.surplus);
        }

        if (this.status == 4) {
            ((TextView) this.tvStatusDesc.getValue()).setText(RcApplication.getStringRes(R.string.yq));
            // Status 4 uses its own animation asset, plus a finish callback that parks the
            // animation partway through.
            getSvgaStatus().loadFromAssets("svga/kroom/hel_xiaoyin_super_raward.svga");
            getSvgaStatus().callback = new SVGACallback() {
                @Override
                public final void onStart() {

                }

                @Override
                public final void onRepeat() {

                }

                @Override
                public final void onFinished() {

                    // When the super animation finishes, stepToPercentage moves it to 55% of its
                    // length with the flag true.
                    getSvgaStatus().stepToPercentage(0.55d, true);
                }

                @Override
                public final void onPause() {

                }
            };
        } else {
            ((TextView) this.tvStatusDesc.getValue()).setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zq), this.status));
            // Other statuses use the plain reward animation with no finish callback set here.
            getSvgaStatus().loadFromAssets("svga/kroom/hel_xiaoyin_raward.svga");
        }

        ((ConstraintLayout) this.layoutStatus.getValue()).setVisibility(View.VISIBLE);
        ((ConstraintLayout) this.layoutRes.getValue()).setVisibility(View.GONE);
        // The divine button's click is handled by a ClickListener with argument 5.
        getLayoutDivine().setOnClickListener(new ClickListener(this, 5));

        TextView tvDivine = (TextView) this.tvDivine.getValue();
        // Initial countdown text in whole seconds: 60000 ms shows 60.
        tvDivine.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zp), this.surplus / 1000));

        DivineTimer divineTimer = this.timer;
        if (divineTimer != null) {
            // Cancels a timer left from an earlier view so that it stops writing to the countdown
            // text.
            divineTimer.cancel();
        }
        // The timer runs one second longer than surplus, so 60000 becomes 61000 ms, and it ticks
        // once per second.
        this.timer = new DivineTimer(this, this.surplus + 1000);
        this.timer.start();
    }

    // 内部私有类：布局状态查找器
    private final class LayoutStatusFinder extends Lambda implements Producer {
        LayoutStatusFinder() {
            // super(0) declares a Kotlin Lambda arity of zero, matching the argument-less invoke.
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            // The cast throws ClassCastException at the first getValue if the id refers to another
            // view type, and requireView throws if the fragment has no view yet.
            return (ConstraintLayout) requireView().findViewById(R.id.a06);
        }
    }

    // 内部私有类：SVGA状态查找器
    private final class SvgaStatusFinder extends Lambda implements Producer {
        SvgaStatusFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (SvgaPlayerView) requireView().findViewById(R.id.ajj);
        }
    }

    // 内部私有类：占卜按钮查找器
    private final class LayoutDivineFinder extends Lambda implements Producer {
        LayoutDivineFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (LinearLayout) requireView().findViewById(R.id.a00);
        }
    }

    // 内部私有类：占卜倒计时文字查找器
    private final class TvDivineFinder extends Lambda implements Producer {
        TvDivineFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (TextView) requireView().findViewById(R.id.ane);
        }
    }

    // 内部私有类：状态描述文字查找器
    private final class TvStatusDescFinder extends Lambda implements Producer {
        TvStatusDescFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (TextView) requireView().findViewById(R.id.tvStatusDesc);
        }
    }

    // 内部私有类：结果布局查找器
    private final class LayoutResFinder extends Lambda implements Producer {
        LayoutResFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (ConstraintLayout) requireView().findViewById(R.id.a03);
        }
    }

    // 内部私有类：提交按钮查找器
    private final class TvSubmitFinder extends Lambda implements Producer {
        TvSubmitFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (TextView) requireView().findViewById(R.id.arx);
        }
    }

    // 内部私有类：奖励文字描述查找器
    private final class TvResDescFinder extends Lambda implements Producer {
        TvResDescFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (TextView) requireView().findViewById(R.id.aqw);
        }
    }

    // 内部私有类：奖励名称/数量文字查找器
    private final class TvResNameFinder extends Lambda implements Producer {
        TvResNameFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (TextView) requireView().findViewById(R.id.aqx);
        }
    }

    // 内部私有类：奖励图标查找器
    private final class IvResFinder extends Lambda implements Producer {
        IvResFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            return (ImageView) requireView().findViewById(R.id.u_);
        }
    }

    // 内部私有类：关闭按钮查找器
    private final class IvCloseFinder extends Lambda implements Producer {
        IvCloseFinder() {
            super(0);
        }

        @Override // unnamed.Producer
        public final Object invoke() {
            // This is the close button that receives a DismissListener in onViewCreated.
            return (ImageView) requireView().findViewById(R.id.ivClose);
        }
    }

}
