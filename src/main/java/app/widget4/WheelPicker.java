/*
 * A vertical scrolling picker built from one TextView row per string, stacked in a LinearLayout
 * and sized to show visibleCount rows. setItems must run first. It pads the list with padCount
 * blank rows at each end so that the first and last real strings can sit in the middle row, and
 * its first row fixes itemHeight. Releasing a touch records the scroll position and posts
 * snapTask, which waits for scrolling to stop and then snaps to a row boundary through
 * SnapUpRunnable or SnapDownRunnable. Those set selectedIndex and call dispatchSelection to report
 * the chosen string, while onScrollChanged recolours the middle row during scrolling.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import app.common.ReadTracker;

public class WheelPicker extends ScrollView{

    public Context context;
    public LinearLayout content;
    public SnapSettler snapTask;
    public OnValueChangedListener listener;
    public ArrayList<String> items;
    public int visibleCount;
    public int selectedColor = Color.parseColor("#333333");
    public int normalColor = Color.parseColor("#d1d0dc");
    public int padCount = 1;
    /**
     * Index into the padded items list, not into the caller's list. The default 1 equals padCount,
     * so it points at the first real item.
     */
    public int selectedIndex = 1;
    public int itemHeight = 0;
    public final int settleDelay = 50;
    /**
     * Scroll Y saved on touch release and on each settle check. SnapSettler compares it with the
     * current position to tell when scrolling has stopped.
     */
    public int lastScrollY;


    public WheelPicker(Context context) {
        super(context);
        init(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public final void init(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.context = context;
        this.setVerticalScrollBarEnabled(false);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        this.addView(content);
        snapTask = new SnapSettler(this);
    }



    /**
     * Clamps selectedIndex into the padded list before reporting: a negative value becomes 0, and
     * a value at or past the end is stepped down one at a time by recursion. Nothing is clamped or
     * reported while listener is null, and items must already be set. The lock is on the class, so
     * every WheelPicker shares it.
     */
    public final void dispatchSelection() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (WheelPicker.class) {
            if (listener != null) {
                if (selectedIndex < items.size()) {
                    if (selectedIndex < 0)
                        selectedIndex = 0;
                    listener.onValueChanged(items.get(selectedIndex));
                } else {
                    selectedIndex--;
                    dispatchSelection();
                }
            }
        }

    }



    public final void updateSelectedColor(int scrollY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Finds the middle row: scrollY/itemHeight is the top visible row, padCount more reaches
        // the centre, and the result rounds up past half a row. With itemHeight 100 and padCount
        // 1, scrollY 170 highlights row 3 and scrollY 140 highlights row 2.
        int ipos = scrollY / itemHeight + padCount;
        if (scrollY % itemHeight == 0) {
            ipos = scrollY / itemHeight + padCount;
        } else if (scrollY % itemHeight > itemHeight / 2) {
            ipos = scrollY / itemHeight + padCount + 1;
        }
        int childCount = content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView item = (TextView) content.getChildAt(i);
            if (item == null) {
                return;
            }
            if (ipos == i) {
                item.setTextColor(selectedColor);
            } else {
                item.setTextColor(normalColor);
            }
        }
    }


    public final void setItems(ArrayList<String> items) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The caller's list is copied and then padded: with padCount 1, [a, b] becomes a blank, a,
        // b and a blank.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        for (int i = 0; i < padCount; i++) {
            this.items.add(0, "");
            this.items.add("");
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        content.removeAllViews();
        // Set before the rows are built, because newItem sizes the wheel from visibleCount when it
        // measures the first row.
        visibleCount = padCount * 2 + 1;
        for (String item : this.items) {
            TextView tv = newItem(item);
            content.addView(tv);
        }
        // Highlights row padCount, the first real item, which matches scroll position 0.
        updateSelectedColor(0);
    }


    private TextView newItem(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView tv = new TextView(context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 15dp converted to pixels and rounded to the nearest whole pixel: density 2.0 gives 30.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        tv.setPadding(padding, padding, padding, padding);
        // Height is measured once, from the first row. The wheel is then resized to show exactly
        // visibleCount rows, keeping the rest of its layout params.
        if (0 == itemHeight) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            itemHeight = getViewMeasuredHeight(tv);
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * visibleCount);
            }
            lp.height = itemHeight * visibleCount;
            this.setLayoutParams(lp);
        }
        return tv;
    }

    /**
     * index counts real items. Scrolling to index*itemHeight puts padded row index at the top and
     * so row index+padCount in the middle. The scroll is posted to the view's message queue rather
     * than run at once. selectedIndex is set without a call to dispatchSelection.
     */
    public final void scrollToIndex(final int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int i = padCount + index;
        selectedIndex = i;
        post(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                WheelPicker.this.smoothScrollTo(0, index * itemHeight);
            }
        });
    }

    @Override
    public final void fling(int velocityY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Flings travel at a third of the release velocity; for example, 3000 px/s becomes 1000.
        super.fling(velocityY /3 );
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScrollChanged(x, y, oldX, oldY);
        updateSelectedColor(y);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);
        setBackgroundDrawable(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The delay gives SnapSettler one settleDelay interval to compare positions; while a
            // fling is still moving, the settler keeps re-posting itself.
            lastScrollY = getScrollY();
            this.postDelayed(snapTask, settleDelay);
        }
        return super.onTouchEvent(ev);
    }



    private int getViewMeasuredHeight(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An unspecified width and a very large AT_MOST height let the row report its natural
        // single-line height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Ignores the drawable, so direct calls here, such as the one in onSizeChanged, leave the
     * background unchanged.
     */
    @Override
    public final void setBackgroundDrawable(Drawable background) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The base onValueChanged throws a NullPointerException, so a listener must override it.
     */
    public static class OnValueChangedListener {
        public void onValueChanged(String value) {
            throw null;
        }
    }
}
