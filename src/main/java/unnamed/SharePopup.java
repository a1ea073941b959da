package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * The share sheet shown at the bottom of the screen: a title and one entry per way to share, each
 * handed to the controller that fills in what is shared: LINE (shareToChat), Facebook (shareToFriends),
 * Messenger (onStart), copying (copyText) and Friends. The last entry hands what is shared to a
 * friend in a private chat (the controllers' openWebPage: the friend picker, FriendListActivity), for
 * a room's sheet (type 0) as for a web page's (type 1).
 */
public class SharePopup extends BasePopup {
    public ShareSheet.ShareListener controller;

    public SharePopup(Activity activity, String title) {
        this(activity, title, 0);
    }

    public SharePopup(Activity activity, String title, int type) {
        super(activity);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 24, 0, 24);
            sheet.addView(titleView);
        }
        LinearLayout row = new LinearLayout(activity);
        addEntry(row, R.string.share_line, 2);
        addEntry(row, R.string.hel_Facebook, 3);
        addEntry(row, R.string.hel_messenger, 4);
        addEntry(row, R.string.hel_copy, 5);
        addEntry(row, R.string.lo, 6);
        sheet.addView(row);
        setContentView(sheet);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addEntry(LinearLayout row, int label, final int entry) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 32, 0, 32);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (controller == null) {
                    return;
                }
                switch (entry) {
                    case 2:
                        controller.shareToChat();
                        break;
                    case 3:
                        controller.shareToFriends();
                        break;
                    case 4:
                        controller.onStart();
                        break;
                    case 5:
                        controller.copyText();
                        break;
                    default:
                        controller.openWebPage();
                }
            }
        });
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
