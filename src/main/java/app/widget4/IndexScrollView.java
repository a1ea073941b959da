/*
 * Vertical list whose rows are TextViews held in an inner vertical LinearLayout: as it scrolls,
 * the row in a fixed slot is shown in a dark colour and every other row in a light one, and two
 * thin lines drawn as the background frame that slot. Row height is read from the first child, and
 * both the highlight index and the line positions are shifted by initialOffset rows. When the
 * finger lifts, ScrollSettler checks the scroll position every settleDelay ms until it stops
 * changing, then smooth-scrolls onto a row boundary. Before the width is known, the background
 * code reads the display width from the Context, which must then be an Activity.
 */
package app.widget4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.ReadTracker;

public class IndexScrollView extends ScrollView {
    /**
     * Kept for the background code, which casts it to Activity to read the display width before a
     * size is known.
     */
    public Context context;
    /**
     * Holds the rows and is the only direct child, since a ScrollView takes just one; every child
     * must be a TextView because onScrollChanged casts each one.
     */
    public LinearLayout container;
    /**
     * Y positions of the two divider lines, built lazily by getDividerYs and then reused.
     */
    public int[] dividerYs;
    public Paint dividerPaint;
    /**
     * Row offset added to the highlight index and to the divider positions; every constructor sets
     * it to 1.
     */
    public final int initialOffset;
    /**
     * Scroll position at the last check, compared by ScrollSettler to tell whether scrolling has
     * stopped.
     */
    public int savedScrollY;
    public ScrollSettler settleRunnable;
    /**
     * Milliseconds between stop checks.
     */
    public final int settleDelay;
    /**
     * Width in pixels used for the divider lines; 0 until onSizeChanged runs or the background is
     * first installed.
     */
    public int viewWidth;

    public IndexScrollView(Context context) {
        super(context);
        this.initialOffset = 1;
        this.settleDelay = 50;
        init(context);
    }

    public IndexScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialOffset = 1;
        this.settleDelay = 50;
        init(context);
    }

    public IndexScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.initialOffset = 1;
        this.settleDelay = 50;
        init(context);
    }

    /**
     * Shared by all constructors: hides the scrollbar and adds the row container as the single
     * child, so rows go into container, not into this view.
     */
    public final void init(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.context = context;
        setVerticalScrollBarEnabled(false);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        addView(this.container);
        // One settler instance is created here and reposted for every check.
        this.settleRunnable = new ScrollSettler(this);
    }

    // Flings at a third of the requested velocity
    @Override
    public final void fling(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.fling(i / 3);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScrollChanged(l, t, oldl, oldt);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Highlighted child index = whole rows scrolled past + initialOffset, plus one more when a
        // row is partly scrolled off; with 40 px rows, t = 80 gives 2 + 1 = 3 and t = 85 gives 3 +
        // 1 = 4.
        int itemHeight = IndexScrollView.getItemHeight(this);
        int intValue = t / itemHeight + this.initialOffset;
        if (t % itemHeight > 0) {
            intValue++;
        }
        for (int i = 0; i < this.container.getChildCount(); i++) {
            TextView textView = (TextView) this.container.getChildAt(i);
            // A null child ends the recolouring, leaving later rows unchanged.
            if (textView == null) {
                return;
            }
            if (intValue == i) {
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setTextColor(Color.parseColor("#d1d0dc"));
            }
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(i, i2, i3, i4);
        // Record the new width, then reinstall the background so the divider drawable uses it; the
        // null argument is not used.
        this.viewWidth = i;
        setBackgroundDrawable(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A lift may leave a fling running, so the current position is stored and the first stop
        // check scheduled; ScrollSettler keeps rescheduling itself until the position holds.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.savedScrollY = getScrollY();
            postDelayed(this.settleRunnable, this.settleDelay);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Before the first size change the width is 0, so the full display width is used; this
        // cast fails unless the view was created with an Activity.
        if (this.viewWidth == 0) {
            this.viewWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        }
        // The paint is made once; its stroke is 1 dp rounded to whole pixels, so density 2.75
        // gives 2.75 + 0.5 = 3.25, truncated to 3 px.
        if (this.dividerPaint == null) {
            Paint paint = new Paint();
            this.dividerPaint = paint;
            paint.setColor(Color.parseColor("#eaeaf2"));
            Context context = this.context;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.dividerPaint.setStrokeWidth((int) ((1.0f * context.getResources().getDisplayMetrics().density) + 0.5f));
        }
        // The passed drawable is ignored; two divider lines are drawn instead
        super.setBackgroundDrawable(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each line spans the middle two thirds of the width, from x 180 to x 900 when
                // viewWidth is 1080, at the y values from getDividerYs.
                canvas.drawLine((IndexScrollView.this.viewWidth * 1) / 6, IndexScrollView.getDividerYs(IndexScrollView.this)[0], (IndexScrollView.this.viewWidth * 5) / 6, IndexScrollView.getDividerYs(IndexScrollView.this)[0], IndexScrollView.this.dividerPaint);
                canvas.drawLine((IndexScrollView.this.viewWidth * 1) / 6, IndexScrollView.getDividerYs(IndexScrollView.this)[1], (IndexScrollView.this.viewWidth * 5) / 6, IndexScrollView.getDividerYs(IndexScrollView.this)[1], IndexScrollView.this.dividerPaint);
            }

            @Override
            public int getOpacity() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return 0;
            }

            @Override
            public void setAlpha(int i) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }

    public static int[] getDividerYs(IndexScrollView indexScrollView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Computed on the first call only: with initialOffset 1 and 40 px rows the lines sit at y
        // 40 and 80, framing the second row. A first call made before any row has a height caches
        // positions from the height 1 that getItemHeight returns, and they are not recomputed.
        if (indexScrollView.dividerYs == null) {
            indexScrollView.dividerYs = new int[2];
            indexScrollView.dividerYs[0] = indexScrollView.initialOffset * IndexScrollView.getItemHeight(indexScrollView);
            indexScrollView.dividerYs[1] = (indexScrollView.initialOffset + 1) * IndexScrollView.getItemHeight(indexScrollView);
        }
        return indexScrollView.dividerYs;
    }

    // One row's height: the rows are alike, so the first row's; 1 while there is none, so that an
    // empty list settles where it is.
    public static int getItemHeight(IndexScrollView indexScrollView) {
        View row = indexScrollView.container.getChildAt(0);
        return Math.max(1, row == null ? 0 : row.getHeight());
    }

    public static void settle(IndexScrollView indexScrollView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    // Waits until scrolling stops, then snaps to the nearest item
    public static final class ScrollSettler implements Runnable {
        private final IndexScrollView owner;

        public ScrollSettler(IndexScrollView indexScrollView) {
            this.owner = indexScrollView;
        }

        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            IndexScrollView indexScrollView = this.owner;
            int scrollY = indexScrollView.getScrollY();
            int i = indexScrollView.savedScrollY;
            // An unchanged position since the previous check means scrolling has stopped;
            // otherwise the new position is stored and checked again after settleDelay ms.
            if (i - scrollY == 0) {
                int itemHeight = IndexScrollView.getItemHeight(indexScrollView);
                // Split the resting position into whole rows and the remainder within the row;
                // Java's % keeps the dividend's sign, so the remainder is negative only for a
                // negative scroll position.
                int i2 = i % itemHeight;
                int i3 = i / itemHeight;
                // Already on a row boundary, so no movement is made.
                if (i2 == 0) {
                    IndexScrollView.settle(indexScrollView);
                } else if (i2 > 0) {
                    // Positive remainder: SettleUpRunnable moves on to the next row boundary; with
                    // 40 px rows and scrollY 85 the remainder is 5 and the target is 85 - 5 + 40 =
                    // 120.
                    indexScrollView.post(new SettleUpRunnable(this, i2, i3));
                } else {
                    // Negative remainder: SettleDownRunnable subtracts it, so scrollY -10 with 40
                    // px rows targets -10 - (-10) = 0.
                    indexScrollView.post(new SettleDownRunnable(this, i2, i3));
                }
            } else {
                indexScrollView.savedScrollY = indexScrollView.getScrollY();
                indexScrollView.postDelayed(indexScrollView.settleRunnable, indexScrollView.settleDelay);
            }
        }

        public static final class SettleUpRunnable implements Runnable {
            /**
             * Remainder within the row at the moment scrolling stopped.
             */
            private final int offset;
            private final ScrollSettler settler;

            public SettleUpRunnable(ScrollSettler scrollSettler, int i, int i2) {
                this.settler = scrollSettler;
                this.offset = i;
            }

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ScrollSettler scrollSettler = this.settler;
                IndexScrollView indexScrollView = scrollSettler.owner;
                // savedScrollY equals the resting position here, because the check that posted
                // this runnable found no change.
                indexScrollView.smoothScrollTo(0, (indexScrollView.savedScrollY - this.offset) + IndexScrollView.getItemHeight(indexScrollView));
                IndexScrollView indexScrollView2 = scrollSettler.owner;
                int i = indexScrollView2.initialOffset;
                IndexScrollView.settle(indexScrollView2);
            }
        }

        public static final class SettleDownRunnable implements Runnable {
            private final int offset;
            private final ScrollSettler settler;

            public SettleDownRunnable(ScrollSettler scrollSettler, int i, int i2) {
                this.settler = scrollSettler;
                this.offset = i;
            }

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ScrollSettler scrollSettler = this.settler;
                IndexScrollView indexScrollView = scrollSettler.owner;
                indexScrollView.smoothScrollTo(0, indexScrollView.savedScrollY - this.offset);
                IndexScrollView indexScrollView2 = scrollSettler.owner;
                int i = indexScrollView2.initialOffset;
                IndexScrollView.settle(indexScrollView2);
            }
        }
    }
}
