/*
 * Opens the report web page for the user whose photo the viewer shows, putting that user's uid and
 * the given usid into the page address.
 */
package moment;

import android.content.Intent;

import com.ysl.talk.R;

import app.ui.PhotoViewerActivity;
import app.ui.WebViewActivity;
import unnamed.JumpUtils;
import unnamed.SongRoomInfo;
import unnamed.UrlConfig;

public final class MomentReporter {
    public final PhotoViewerActivity activity;

    public MomentReporter(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    public final void report(int usid) {
        SongRoomInfo info = PhotoViewerActivity.getPhotoInfo(activity);
        // Nothing opens when the viewer has no photo info or its uid is zero or negative.
        if (info == null || info.getUid() <= 0) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("actionbar_title", R.string.moment_report_title);
        intent.putExtra("base_webview_url", UrlConfig.reportUrl + info.getUid() + "&source=1&usid=" + usid);
        JumpUtils.safeStartActivity(activity, intent);
    }
}
