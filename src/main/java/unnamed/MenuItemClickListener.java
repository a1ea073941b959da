/*
 * Handles taps on the private chat activity's menu list. It first dismisses the menu dialog if
 * there is one, then branches on the item id. Id 0 opens the other user's profile, id 1 opens a
 * report web page for that user, and id 2 either shows a confirmation dialog or removes the user
 * from the blacklist, depending on the activity's menuState. Any other id only closes the menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.ui.PrivateChatActivity;
import app.ui.WebViewActivity;

import app.visitor.UserProfileActivity;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final PrivateChatActivity activity;

    public MenuItemClickListener(PrivateChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int zeroValue = PrivateChatActivity.ZERO_VALUE;
        int read = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TipDialog menuDialog = this.activity.menuDialog;
        if (menuDialog != null) {
            ReadTracker.readCount = ~(read / 13);
            menuDialog.dismiss();
        }
        // The row id j, not the position i, selects the action, after being narrowed to int.
        int i2 = (int) j;
        if (i2 != 0) {
            if (i2 == 1) {
                // The report page opens only for a positive uid; the URL is reportUrl followed by
                // the uid and "&source=2", so uid 42 gives reportUrl + "42&source=2".
                if (this.activity.oppositeUid > 0) {
                    Intent intent = new Intent(this.activity, WebViewActivity.class);
                    intent.putExtra("actionbar_title", R.string.abm);
                    intent.putExtra("base_webview_url", UrlConfig.reportUrl + this.activity.oppositeUid + "&source=2");
                    this.activity.startActivity(intent);
                }
            } else if (i2 == 2) {
                int read2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With menuState 1 the confirmation dialog is shown; any other state removes the
                // user from the blacklist at once, without asking.
                if (this.activity.menuState == 1) {
                    ReadTracker.readCount = ~(read2 / 13);
                    // The dialog is built once and cached on the activity, so later taps reuse it
                    // with the uid captured when it was first built.
                    if (this.activity.pendingDialog == null) {
                        this.activity.pendingDialog = new TipDialog(this.activity);
                        this.activity.pendingDialog.setTitle(RcApplication.getStringRes(R.string.kn));
                        this.activity.pendingDialog.setMessage(RcApplication.getStringRes(R.string.el));
                        this.activity.pendingDialog.setPositiveButton(RcApplication.getStringRes(R.string.a7c), new UserConfirmListener(this.activity.oppositeUid));
                        this.activity.pendingDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
                    }
                    this.activity.pendingDialog.show();
                } else {
                    UserRelationManager.getInstance().removeFromBlackList(this.activity.oppositeUid);
                }
            }
        } else {
            Intent intent2 = new Intent(this.activity, UserProfileActivity.class);
            intent2.putExtra("key_uid", this.activity.oppositeUid);
            this.activity.startActivity(intent2);
        }
    }
}
