/*
 * Handles the HTTP response to a request made from BottleScriptActivity. It calls
 * CacheManager.dismiss, decides the outcome from the status code and the body, and then either
 * shows the activity's result dialog or a failure toast. Success needs status 200, a body that
 * parses as a JSON object, and an empty result from ResponseParser.getError.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.ysl.talk.R;

import app.core.HttpClient;
import app.core.ResponseParser;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BottleScriptActivity;

public final class ImportResultCallback implements HttpClient.RequestCallback {

    public final BottleScriptActivity activity;

    public ImportResultCallback(BottleScriptActivity bottleScriptActivity) {
        this.activity = bottleScriptActivity;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object extra) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String response = (String) result;
        ReadTracker.readCount = ~(count / 13);
        // Runs before the outcome is checked, so it happens on success and on failure alike.
        CacheManager.dismiss();
        boolean empty;
        if (code == 200) {
            // Any exception from parsing or from reading the error is caught and counts as
            // failure; for example, a non-JSON body leads to the toast, not a crash.
            try {
                empty = TextUtils.isEmpty(ResponseParser.getError(new JSONObject(response)));
            } catch (Exception e) {
                e.printStackTrace();
                empty = false;
            }
        } else {
            empty = false;
        }
        BottleScriptActivity activity = this.activity;
        if (empty) {
            int marker = BottleScriptActivity.DEFAULT_VALUE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.getClass();
            int dialogCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TipDialog resultDialog = activity.resultDialog;
            // The result dialog is built once and cached on the activity; later successes reuse it
            // with the same texts and click listener.
            if (resultDialog == null) {
                ReadTracker.readCount = ~(dialogCount / 13);
                if (resultDialog == null) {
                    (activity.resultDialog = new TipDialog(activity, R.style.a3b)).setContentView(R.layout.em);
                    ((TextView) activity.resultDialog.findViewById(R.id.b3v)).setText(RcApplication.resString(R.string.v4));
                    ((TextView) activity.resultDialog.findViewById(R.id.b3v)).setOnClickListener(new ResultDialogClickListener(activity));
                    ((TextView) activity.resultDialog.findViewById(R.id.avr)).setText(RcApplication.resString(R.string.fc));
                    ((TextView) activity.resultDialog.findViewById(R.id.avq)).setText(RcApplication.resString(R.string.al5));
                }
            }
            // Checking isShowing keeps a repeated success from calling show again on a dialog that
            // is already visible.
            if (!activity.resultDialog.isShowing()) {
                activity.resultDialog.show();
            }
        } else {
            // Reached for a non-200 status, an unparsable body or a non-empty error.
            ToastUtil.show(activity, RcApplication.getStringRes(R.string.akm));
        }
    }

    /**
     * The start and finish hooks only update the shared ReadTracker counter; all UI work happens
     * in onResponse.
     */
    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStarted() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
