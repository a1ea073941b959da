/*
 * Handles the server's reply to the app version check. A reply whose "result" is a non-zero number
 * opens a tip dialog listing the "contents"."sublist" lines under an update heading. Its update
 * button opens "jumpUrl", or the store page built from the package name when that is missing or
 * empty. A zero, missing or non-numeric result counts as no update, and only the about screen
 * reports it, by toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ysl.talk.R;

import java.util.List;
import java.util.Map;

import app.common.RcApplication;
import app.core.ResponseParser;
import app.ui.AboutActivity;
import app.ui.BaseActivity;

/**
 * The answer of app.checkAppVersion: a non-zero "result" offers the update (the changelog of
 * "contents"."sublist", the store page or "jumpUrl"); on the about screen, no update says so.
 */
public final class VersionCheckCallback extends ResponseParser<ApiResponse<Map<String, Object>>> {
    public final BaseActivity activity;

    public VersionCheckCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<Map<String, Object>> response, int code, int requestCode, Object tag) {
        // Hidden before any early return, so the loader goes away even when the reply is empty or
        // the screen is closing.
        CacheManager.hideLoading();
        Map<String, Object> data = response.data;
        // A finishing screen can no longer host a dialog, so nothing is shown.
        if (activity.isFinishing() || data == null) {
            return;
        }
        Object result = data.get("result");
        // Example: a result of 0, the string "1" or no key at all ends here; only a Number whose
        // int value is not 0 goes on.
        if (!(result instanceof Number) || ((Number) result).intValue() == 0) {
            if (activity instanceof AboutActivity) {
                ToastUtil.show(activity, R.string.hel_current_version_is_latest);
            }
            return;
        }
        Object jumpUrl = data.get("jumpUrl");
        final String url = jumpUrl instanceof String && !TextUtils.isEmpty((String) jumpUrl) ? (String) jumpUrl
                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        StringBuilder changeLog = new StringBuilder(RcApplication.getStringRes(R.string.hel_has_update));
        Object contents = data.get("contents");
        if (contents instanceof Map && ((Map) contents).get("sublist") instanceof List) {
            // Each entry goes on its own line through its string form; contents of any other shape
            // add nothing.
            for (Object line : (List) ((Map) contents).get("sublist")) {
                changeLog.append("\n").append(line);
            }
        }
        TipDialog dialog = new TipDialog(activity);
        dialog.setMessage(changeLog);
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.hel_now_update), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        dialog.show();
    }

    @Override
    public final void onFailure(int code, int requestCode, Object tag, String message) {
        // A failure shows nothing beyond hiding the loader.
        CacheManager.hideLoading();
    }
}
