/*
 * Runs a daily sign-in dialog. It shows a ProductPickerFragment built from a ProductSendState, and
 * when that fragment's action fires, it sends task.signInV3 for this device, with
 * RewardPopupCallback handling the reply. The data field must be set before the view is created;
 * otherwise the dialog closes itself straight away. Dismissal clears the static instance, stores
 * today's formatted date under ysl__sign_last_day, and posts event -631 on the EventBus.
 * Companion.checkIsCheckin starts the flow from outside by requesting task.getSignInListV3 and
 * passing the reply to CheckinStatusCallback.
 */
package app.moment2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.BaseDialogFragment;
import unnamed.BaseView;
import unnamed.ChatPrefs;
import unnamed.DeviceInfo2;
import unnamed.EventBus;
import kotlin.jvm.internal.Lambda;
import androidx.collection.ArrayMap;
import unnamed.PrefsConfig;
import unnamed.ProductPickerFragment;
import unnamed.ProductSendState;
import unnamed.Producer;
import unnamed.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SignInDialog extends BaseDialogFragment {
    /**
     * Sign-in state given to the embedded picker; if it is null at view creation, the dialog
     * dismisses itself.
     */
    public ProductSendState data;

    /**
     * Static handle to the dialog, set to null in onDismiss.
     */
    public static SignInDialog instance;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Only the width changes, to WRAP_CONTENT; nothing happens if the window or its
                // attributes are null.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.ysl.talk.R.layout.of, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Cleared after the superclass dismiss, so later getInstance calls return null unless the
        // field is set again.
        instance = null;

        // Today's date from TimeFormatter is saved as the last sign-in day on every dismissal,
        // whether or not the sign-in request was sent.
        String todayDate = TimeFormatter.formatDate(System.currentTimeMillis());
        ChatPrefs prefs = ChatPrefs.getInstance();
        prefs.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        prefs.putString("ysl__sign_last_day", todayDate);

        // Posted last, after the preference write has been made.
        EventBus.Event closeEvent = new EventBus.Event(-631);
        EventBus.getInstance().post(closeEvent);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without data the dialog closes through dismissAllowingStateLoss, which does not throw if
        // state was already saved; onDismiss still runs, so the date is still stored.
        if (data == null) {
            dismissAllowingStateLoss();
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Map popupParams = new ArrayMap<>();
        try {
            popupParams.put("popup_type", "签到弹窗");
        } catch (Exception e) {
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new JSONObject(popupParams);
        Analytics.getInstance();
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        // The transaction adds the picker into container mj and is committed at the end of this
        // method.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        ProductSendState state = data;
        Intrinsics.checkNotNull(state);

        // Zero-argument action handed to the picker as onActionClick; each invoke sends one
        // sign-in request and returns Unit.
        class SignInTaskAction extends Lambda implements Producer {
            public SignInTaskAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Map eventParams = new ArrayMap<>();
                try {
                    eventParams.put("signinPopup_event", "签到弹窗-签到按钮");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(eventParams);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String label = ReportManager.appName;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.started.get();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // The action is task.signInV3, sent with the device id from DeviceInfo2 under
                // deviceId.
                HashMap<String, Object> params = ApiParams.buildActionParams("task.signInV3");
                params.put("deviceId", DeviceInfo2.getDeviceId(RcApplication.getInstance()));

                // RewardPopupCallback receives this dialog instance along with the reply.
                HttpClient.request(params, new RewardPopupCallback(SignInDialog.this));
                return Unit.INSTANCE;
            }
        }
        SignInTaskAction signInAction = new SignInTaskAction();

        class DismissAction extends Lambda implements Producer {
            public DismissAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
        DismissAction dismissAction = new DismissAction();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle args = new Bundle();

        ProductPickerFragment fragment = new ProductPickerFragment();
        fragment.setArguments(args);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The picker gets the same state that was checked non-null above, followed by the sign-in
        // action.
        fragment.sendStatus = state;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.onActionClick = signInAction;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        transaction.add(com.ysl.talk.R.id.mj, fragment, null);
        // commit schedules the transaction, so the picker is attached after this method returns
        // rather than immediately.
        transaction.commit();
    }

    public static final class Companion {
        /**
         * Requests the sign-in list with task.getSignInListV3. baseView must be non-null, and both
         * it and force go to CheckinStatusCallback, which handles the reply.
         */
        public static void checkIsCheckin(BaseView baseView, boolean force) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(baseView, "baseView");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = ApiParams.buildActionParams("task.getSignInListV3");

            HttpClient.request(params, new CheckinStatusCallback(baseView, force));
        }

        /** Version B's name of checkIsCheckin (its home screen's daily check-in). */
        public static void show(boolean force, BaseView baseView) {
            checkIsCheckin(baseView, force);
        }

        /**
         * Returns the stored static dialog, which is null after a dismiss.
         */
        public static SignInDialog getInstance() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SignInDialog dialog = instance;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return instance;
        }
    }
}
