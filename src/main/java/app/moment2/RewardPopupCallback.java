/*
 * Handles the sign-in reward response for a SignInDialog, acting only while that dialog is active
 * and the payload is present. A null or empty reward list dismisses the dialog. A non-empty list
 * adds a RewardPopupFragment carrying the payload into the dialog's R.id.mj container, but only
 * when the dialog window is showing. A DismissResultHandler bound to the dialog becomes the
 * popup's result listener. On failure the error message is shown as a toast only while the dialog
 * window is showing.
 */
package app.moment2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.ResponseParser;

import com.ysl.talk.R;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.RewardPopupFragment;
import unnamed.DismissResultHandler;
import unnamed.SigninRewardData;
import unnamed.ToastUtil;
import androidx.collection.ArrayMap;

public final class RewardPopupCallback extends ResponseParser<ApiResponse<SigninRewardData>> {
    public final SignInDialog dialog;

    public RewardPopupCallback(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ApiResponse<SigninRewardData> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<SigninRewardData> response = result;
        if (dialog.isActive()) {
            if (response != null) {
                SigninRewardData payload = response.data;
                if (payload != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    boolean noRewards;
                    boolean showing;
                    Dialog shownDialog;
                    // noRewards is true for a null list or one of size 0; either case closes the
                    // dialog.
                    if (payload.items != null && !payload.items.isEmpty()) {
                        noRewards = false;
                    } else {
                        noRewards = true;
                    }

                    if (noRewards) {
                        // The allowing-state-loss variant lets the dismissal go through even after
                        // the host's state has been saved.
                        dialog.dismissAllowingStateLoss();
                    } else {
                        shownDialog = dialog.getDialog();
                        if (shownDialog != null) {
                            showing = shownDialog.isShowing();
                        } else {
                            showing = false;
                        }

                        // When the dialog has no window or the window is hidden, nothing is
                        // attached even though rewards came back.
                        if (showing) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ArrayMap params = new ArrayMap();
                            try {
                                params.put("popup_type", "奖励展示弹窗");
                            } catch (Exception e) {
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                            new JSONObject(params);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReportManager.started.get();
                            // The child fragment manager places the popup inside the dialog's own
                            // view hierarchy, so the popup is tied to the dialog's lifecycle.
                            FragmentManager fm = dialog.getChildFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            DismissResultHandler callback = new DismissResultHandler(dialog);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                            Bundle bundle = new Bundle();
                            RewardPopupFragment popup = new RewardPopupFragment();
                            popup.setArguments(bundle);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The handler holds the dialog, so results from the popup can act on
                            // it.
                            popup.onResultListener = callback;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            popup.popupData = payload;
                            transaction.add(R.id.mj, popup, null);
                            // commitAllowingStateLoss avoids the IllegalStateException that a
                            // plain commit throws once state has been saved.
                            transaction.commitAllowingStateLoss();
                        }
                    }

                }
            }
        }
    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getDialog returns null before the dialog is created or after it is torn down, and in
        // that case no toast appears.
        Dialog shownDialog = dialog.getDialog();
        boolean showing;
        if (shownDialog != null) {
            showing = shownDialog.isShowing();
        } else {
            showing = false;
        }

        if (showing) {
            // The toast uses the application instance as its context and shows the server message
            // unchanged.
            ToastUtil.show(RcApplication.getInstance(), msg);
        }

    }
}
