/*
 * TipDialog that shows a message with a single button whose NoticeDismissListener closes the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class NoticeDialog extends TipDialog {
    @Override
    public final int getLayoutId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return R.layout.dr;
    }

    public NoticeDialog(Context context, String str) {
        super(context);
        // message is assigned before initViews, and the button is added only after the views
        // exist.
        this.message = str;
        initViews();
        addButton(RcApplication.getStringRes(R.string.v4), new NoticeDismissListener());
    }

    @Override
    public final View createContentView(ScrollView scrollView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With attachToRoot false, the inflated view is returned unattached but sized with the
        // scroll view's layout params.
        return getLayoutInflater().inflate(R.layout.ds, scrollView, false);
    }
}
