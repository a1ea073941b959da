package app.widget4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.Dimens;

/**
 * Updates the badge on the tab at index 2; must run after tabs are added, since the child is cast
 * to TabItem without checks.
 */
public final class BadgeUpdater implements Runnable {
    public final int count;
    public final TabBar2 parent;
    public final int index;
    public BadgeUpdater(final TabBar2 tabBar, final int count){
        this.parent = tabBar;
        // 固定更新下标为2的标签角标
        this.index = 2;
        this.count = count;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int initialIndex = TabBar2.initialIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final TabBar2.TabItem itemView  = (TabBar2.TabItem)parent.tabContainer.getChildAt(index);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final TextView textView = itemView.badge;
        if (count > 0) {
            // Counts over 99 show as "99+".
            final String bx = count > 99 ? "99+" : ("" + count);
            textView.setText(bx);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The badge stays hidden while its own tab is selected.
            if (index != parent.selectedIndex) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

        } else if (count < 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Dimens.dpToPx(10.67f), Dimens.dpToPx(10.67f));
            layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.pm);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pm);
            layoutParams.setMargins(0, Dimens.dpToPx(23.67f), Dimens.dpToPx(19.67f), 0);
            textView.setLayoutParams(layoutParams);
            textView.setVisibility(View.VISIBLE);
        } else {
            // Zero clears the text and hides it as INVISIBLE, so it still takes layout space.
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);

        }
    }
}
