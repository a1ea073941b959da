/*
 * Lays out a row of animated tab icons inside a RelativeLayout and routes taps to the main screen.
 * The constructor creates tabContainer, a horizontal LinearLayout with a fixed height from
 * resources. Each TabItem placed in it carries an SvgaPlayerView icon and a hidden badge. When
 * clickListener gets a tap on a TabItem whose index differs from selectedIndex, setSelectedIndex
 * stops the old tab's icon and records the new index. The tapped icon then starts its animation,
 * and the page index goes to selectListener, used as a MainActivity.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.ui.MainActivity;

import app.widget3.SvgaPlayerView;

import unnamed.Dimens;

public class TabBar2 extends RelativeLayout {
    public static final int initialIndex = 0;
    /**
     * Starts at 0; setSelectedIndex looks it up as a child position in tabContainer, so each
     * TabItem's index is expected to equal its position there.
     */
    public int selectedIndex;
    public TabChangeListener changeListener;
    public TabSelectListener selectListener;
    public final LinearLayout tabContainer;

    public TabBar2(Context context) {
        this(context, null);
    }

    public TabBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = context.getResources().getDimensionPixelSize(R.dimen.fk);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setId(R.id.pn);
        // Fills the bar's width; its height comes from the resource dimension read above.
        addView(tabContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));

        // Lets child views draw beyond their bounds instead of being clipped by this bar.
        setClipChildren(false);
    }

    public final void setSelectedIndex(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The previous tab is read before selectedIndex is overwritten; reversing these steps
        // would stop the new tab's icon instead. A missing child or one that is not a TabItem is
        // skipped.
        View play = tabContainer.getChildAt(selectedIndex);
        if (play != null && (play instanceof TabItem)) {
            ((TabItem) play).setPlaying(false);
        }

        // Only the index changes here; starting the new tab's animation is left to the caller, as
        // clickListener does.
        selectedIndex = i;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The cast assumes this listener is set only on TabItem views.
            TabItem item = (TabItem) v;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int page = item.getIndex();
            // Tapping the tab that is already selected does nothing, so its animation is not
            // restarted and no page switch is sent.
            if (selectedIndex != page) {
                setSelectedIndex(page);
                item.setPlaying(true);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // selectListener must be a MainActivity, since the page change is delivered
                // through MainActivity.selectPage.
                MainActivity activity = (MainActivity) selectListener;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                activity.selectPage(page);
            }
        }
    };


    public final class TabItem extends RelativeLayout {
        public int index;
        public final TabBar2 tabBar = TabBar2.this;
        public final SvgaPlayerView icon = new SvgaPlayerView(getContext());
        public final TextView badge;

        public TabItem(Context context) {
            super(context);
            icon.setId(R.id.pm);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Dimens.iconSize, Dimens.iconSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(icon, params);

            badge = new TextView(getContext());

            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Dimens.dp(18.67f)
            );
            // The badge lines up with the icon's end edge and the item's top; the negative end
            // margin shifts it outward past the icon's edge by Dimens.badgeOffset.
            badgeParams.addRule(RelativeLayout.ALIGN_END, R.id.pm);
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            badgeParams.setMarginEnd(-Dimens.badgeOffset);
            badgeParams.setMargins(0, Dimens.badgeTopMargin, 0, 0);

            badge.setIncludeFontPadding(false);
            badge.setMinWidth(Dimens.badgeMinWidth);
            badge.setBackgroundResource(R.drawable.adm);
            badge.setPadding(Dimens.badgePaddingH, 0, Dimens.badgePaddingH, 0);
            // INVISIBLE rather than GONE, so the badge keeps its layout space while hidden.
            badge.setVisibility(View.INVISIBLE);
            badge.setGravity(Gravity.CENTER);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.34f);
            badge.setTextColor(Color.WHITE);

            addView(badge, badgeParams);
        }

        public int getIndex() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return index;
        }

        /**
         * true starts the icon animation; false moves the icon back to the 0.0 point through
         * stepToPercentage without starting playback.
         */
        public final void setPlaying(boolean playing) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (playing) {
                icon.startAnimation();
            } else {
                icon.stepToPercentage(0.0, false);
            }
        }
    }

    /**
     * Empty listener types; the shown code uses TabSelectListener only by casting it to
     * MainActivity.
     */
    public interface TabChangeListener {
    }

    public interface TabSelectListener {
    }
}
