/*
 * Dialog selection handler that starts WebViewActivity for result with request code 99 from the
 * host activity. The page is UrlConfig.mobiCheckerUrl with &type=3 appended. The dialog is not
 * closed here.
 */
package unnamed;

import android.content.Intent;

import common.ReadCounter;
import app.ui.BaseActivity;
import app.ui.WebViewActivity;

public final class ReportDialogListener implements OnSelectionListener {
    public final BaseActivity hostActivity;

    public ReportDialogListener(BaseActivity activity) {
        this.hostActivity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        intent.putExtra("base_webview_url", UrlConfig.mobiCheckerUrl + "&type=3");
        hostActivity.startActivityForResult(intent, 99);
    }
}
