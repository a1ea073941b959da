/*
 * Popup list item that shows a user's avatar, nick and a caption title. It reports fixed values:
 * order 0, span 2, item type 16 and margin -10. createView inflates layout m3 at full width and
 * wires two click handlers. The text view cancels the timer and requests the user's profile from
 * UserRelationManager, while the avatar opens UserProfileActivity. A runnable posted for 10000 ms
 * (10 s) also cancels the timer. The timer field is never set here, so it must be assigned before
 * either cancel path runs. Every method also steps ReadTracker.readCount.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.visitor.UserProfileActivity;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.im.UserInfo2;

import popup.Timer;

import popup.ItemProvider;

import app.common.ReadTracker;

public final class ItemProvider2 implements ItemProvider {
    public final UserInfo2 item;
    public final String title;
    public Timer timer;

    public ItemProvider2(UserInfo2 info, String title) {
        this.item = info;
        this.title = title;
    }

    @Override
    public int getOrder() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public int getSpanSize() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 2;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View inflate = layoutInflater.inflate(R.layout.m3, null);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        // Inflating with a null root can leave no layout params. In that case new ones are made
        // with width MATCH_PARENT (-1) and height WRAP_CONTENT (-2); otherwise only the width is
        // forced to MATCH_PARENT.
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        } else {
            marginLayoutParams.width = -1;
        }
        // The params must be set back on the view, because a freshly created object is not
        // attached otherwise.
        inflate.setLayoutParams(marginLayoutParams);
        TextView clickView = (TextView) inflate.findViewById(R.id.ans);
        ImageView avatar = (ImageView) ViewFinder.findOrDefault(R.string.rk, clickView, inflate, R.id.rj);
        ImageLoader.getInstance().loadInto(item.avatar, avatar);

        View findViewById = inflate.findViewById(R.id.an8);
        ((TextView) findViewById).setText(title);
        ((TextView) inflate.findViewById(R.id.asm)).setText(item.getNick());
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Clicking the text ends the timer before the profile request, so the 10-second
                // callback's later cancel is a second call.
                timer.cancel();
                UserRelationManager.getInstance().requestUserProfile(item.getUid());
                ReportManager.noop();
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserProfileActivity.openProfile(view.getContext(), item.getUid());
            }
        });
        // The delay is in milliseconds, so the timer is cancelled about 10 seconds after the view
        // is created, whether or not anything was clicked.
        inflate.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                timer.cancel();
            }
        }, 10000);
        return inflate;
    }

    @Override
    public int getItemType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 16;
    }

    @Override
    public int getMargin() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A negative margin makes this item overlap its neighbour by 10 units.
        return -10;
    }
}
