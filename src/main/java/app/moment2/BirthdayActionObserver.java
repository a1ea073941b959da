/*
 * Handles the reply to a birthday tip dialog's greeting action. On success it shows a confirmation
 * toast and closes the dialog if it is still active. On failure it only shows an error toast.
 */
package app.moment2;

import com.ysl.talk.R;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.BirthdayTipDialog;
import unnamed.ToastUtil;

/**
 * 贵族生日祝福按钮
 */
public final class BirthdayActionObserver extends ResponseParser<ApiResponse<Object>> {
    public final BirthdayTipDialog dialog;

    public BirthdayActionObserver(BirthdayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> o, int i, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BirthdayTipDialog dialog = this.dialog;
        // The toast and the dismissal happen only while isActive is true. dismissAllowingStateLoss
        // lets the dialog close even after its fragment state was saved.
        if (dialog.isActive()) {
            ToastUtil.show(RcApplication.getInstance(), R.string.agb);
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToastUtil.show(RcApplication.getInstance(), R.string.ag4);
    }
}
