/*
 * Handles the reply to a divine request for a DivineDialog. On success, while the dialog is
 * active, it closes the TipDialog, stops the countdown, swaps the status layout for the result
 * layout and fills in the reward title, name and icon. On failure, it closes the whole dialog if
 * the countdown has already ended; otherwise it re-enables the divine button for another try.
 */
package app.room.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bottle.StringUtils;

import app.core.ResponseParser;

import app.common.RcApplication;

import com.ysl.talk.R;

import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.Reward;

/**
 * 占卜请求结果回调
 * 成功时切换到结果布局并展示奖励；失败时恢复占卜按钮。
 */
public final class DivineResultCallback extends ResponseParser<ApiResponse<Reward>> {

    // 持有主窗口引用以操作 UI
    private final DivineDialog dialog;

    /**
     * 【成功回调】
     * UI 流程：隐藏状态布局 --> 展示结果布局 --> 填充奖励图标/名称
     */
    @Override
    public final void onSuccess(ApiResponse<Reward> obj, int i, int i2, Object obj2) {
        ApiResponse apiResponse = (ApiResponse) obj;
        DivineDialog divineDialog = this.dialog;
        // Replies that arrive while isActive() is false are ignored entirely.
        if (divineDialog.isActive()) {

            divineDialog.dismissDialog();
            CountDownTimer countDownTimer = divineDialog.timer;
            if (countDownTimer != null) {
                // Cancelling stops DivineTimer.onFinish from closing the dialog later over the
                // shown result.
                countDownTimer.cancel();
            }
            ((ConstraintLayout) divineDialog.layoutStatus.getValue()).setVisibility(View.GONE);
            ((ConstraintLayout) divineDialog.layoutRes.getValue()).setVisibility(View.VISIBLE);
            // 防御性校验：确保奖励数据存在
            if (apiResponse != null) {
                Reward reward = (Reward) apiResponse.data;
                if (reward != null) {
                    // --- 区域 1: 奖励标题文本 ---
                    TextView txView = (TextView) divineDialog.tvResDesc.getValue();
                    // A count of 0 or below selects a1n; any positive count selects a1m.
                    String res = RcApplication.getStringRes(reward.count <= 0 ? R.string.a1n : R.string.a1m);
                    txView.setText(res);

                    // --- 区域 2: 奖励名称详情 ---
                    // - 数量 > 1：拼接 "名字×数量"
                    // - 数量 <= 1：只显示名字
                    if (reward.count > 1) {
                        TextView tx = DivineDialog.getTvResName(divineDialog);
                        // A count of 3 with name X gives "X×3"; a count of 1 shows just X.
                        String format = StringUtils.formatSafe("%s×%s", reward.name, Integer.valueOf(reward.count));
                        tx.setText(format);
                    } else {
                        TextView tx = DivineDialog.getTvResName(divineDialog);
                        String name = reward.name;
                        tx.setText(name);
                    }

                    // --- 区域 3: 图片加载 ---
                    // 加载图标到 ivRes 控件
                    ImageLoader instance = ImageLoader.getInstance();
                    String iocl = reward.icon;
                    ImageView imIv = (ImageView) divineDialog.ivRes.getValue();
                    instance.loadInto(iocl, imIv);
                }
            }
        }
    }

    /**
     * 【失败回调】
     * 恢复按钮状态，允许用户再次尝试。
     */
    @Override
    public final void onError(int i, int i2, Object obj, String str) {
        DivineDialog divine = this.dialog;

        // 关闭进行中的对话框
        divine.dismissDialog();

        // 倒计时已结束则关闭弹窗
        if (dialog.surplus <= 0) {
            // surplus is 0 once DivineTimer has finished, so the dialog closes instead of offering
            // a retry.
            dialog.dismissAllowingStateLoss();
            return;
        }
        // 恢复占卜按钮可点击
        LinearLayout lay = dialog.getLayoutDivine();
        // Re-enabling allows another tap to retry, and an enabled button also lets
        // DivineTimer.onFinish close the dialog later.
        lay.setEnabled(true);
    }

    public DivineResultCallback(DivineDialog dialog) {
        this.dialog = dialog;
    }

}
