package tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

/**
 * A row of titled tabs (optional icons) of which one is selected; the owner fills the row and hears
 * the selection through onTabSelectListener. In a right-to-left layout the tabs run from the right.
 */
public class TabStrip extends FrameLayout {
    public final Context context;
    public final LinearLayout tabsContainer;
    public String[] titles;
    public int[] icons;
    public int tabCount;
    public int currentTab;
    public boolean tabSpaceEqual = true;
    public float tabWidth;
    public float tabPadding;
    public int textSelectColor = 0xFF333333;
    public int textUnselectColor = 0xFF999999;
    public float textSize;
    public boolean textAllCaps;
    public int textBold;
    public OnTabSelectListener onTabSelectListener;

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public int mapIndex(int index) {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? tabCount - 1 - index : index;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) tabsContainer.getChildAt(i).findViewById(R.id.b3m);
            boolean selected = mapIndex(i) == position;
            title.setSelected(selected);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (textBold == 1) {
                title.getPaint().setFakeBoldText(selected);
            }
        }
    }

    /** Tabs of equal width (true) or as wide as their titles. */
    public void setFixedTabs(boolean fixed) {
        tabSpaceEqual = fixed;
    }

    /** One tab a title, a tap showing its page of the pager, the pager's page selecting its tab. */
    public void bindPager(ViewPager pager, String[] titles) {
        this.titles = titles;
        tabCount = titles.length;
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(context);
            tab.setId(R.id.b3m);
            tab.setText(titles[i]);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, tabSpaceEqual ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // These tabs are in page order, and setCurrentTab selects the tab at mapIndex of its argument.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(mapIndex(position));
            }
        });
        setCurrentTab(mapIndex(pager.getCurrentItem()));
    }
}
