package app.room.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * 占卜弹窗倒计时
 * 每秒刷新宿主弹窗 (DivineDialog) 上的剩余秒数，结束时关闭弹窗并禁用占卜按钮。
 */
public final class DivineTimer extends CountDownTimer {

    // 宿主弹窗，用于控制 UI 状态
    private final DivineDialog dialog;

    /**
     * millisInFuture already includes the extra second that DivineDialog adds.
     */
    public DivineTimer(DivineDialog dialog, long millisInFuture) {
        // 【核心配置】设定总时长和步进间隔
        // millisInFuture: 总时长 (毫秒)
        // 1000L: 每隔 1 秒回调一次
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }

    /**
     * 【倒计时结束回调】
     * 逻辑：
     * 1. 占卜按钮仍可点击时关闭弹窗。
     * 2. 禁用占卜按钮。
     * 3. 剩余时间清零。
     */
    @Override
    public final void onFinish() {

        // 获取按钮状态
        LinearLayout lay = dialog.getLayoutDivine();
        // The dialog closes only while the divine button is still enabled; if it is disabled, a
        // request is in flight and its callback decides what happens.
        if (lay.isEnabled()) {
            dialog.dismissAllowingStateLoss();
        }
        // 禁用占卜按钮
        lay.setEnabled(false);
        // A surplus of 0 tells DivineResultCallback.onError to close the dialog instead of
        // re-enabling the button.
        dialog.surplus = 0;
    }

    /**
     * 【倒计时步进回调】
     * 触发时机：每隔 1000ms 调用一次。
     * 逻辑：更新宿主窗口上的剩余时间文字。
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // 【UI 更新】毫秒转秒后格式化显示
        TextView tvDivine = (TextView) dialog.tvDivine.getValue();
        // Integer division floors the time, so 59999 ms shows 59.
        tvDivine.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zp), millisUntilFinished / 1000));
    }
}
