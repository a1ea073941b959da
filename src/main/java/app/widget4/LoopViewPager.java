/*
 * A ViewPager that scrolls endlessly by placing the caller's adapter inside a LoopAdapter, whose
 * first and last inner pages are treated as the real last and first pages. Real indexes go in
 * through setCurrentItem, which adds one, and come out through getCurrentItem and
 * LoopPageListener, which map the end pages to the opposite real ends. When a scroll settles on an
 * end page, or a touch starts on one, the pager jumps without animation to the matching real page,
 * so swiping past either end appears to wrap. AutoScrollHandler advances one page per message
 * while autoScrolling is on.
 */
package app.widget4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import app.common.ReadTracker;

import androidx.viewpager.widget.PagerAdapter;
import unnamed.LoopAdapter;

public class LoopViewPager extends ViewPager {
    public static final int START_INDEX = 0;

    /**
     * The caller's adapter, returned by getAdapter and used for the real page count; super holds
     * wrappedAdapter instead.
     */
    public PagerAdapter adapter;
    public float lastX;
    public float lastY;
    /**
     * Where the current touch went down; reset to 0 once the finger moves beyond touchSlop, which
     * the release check then reads as not a tap.
     */
    public float downX;
    public float downY;
    public int touchSlop;
    public AutoScrollHandler autoScrollHandler;
    public boolean autoScrolling = false;
    /**
     * Milliseconds between auto-scroll steps; 0 means unset and becomes 2000 when scrolling
     * resumes after a touch.
     */
    public int autoScrollDelay;

    public LoopAdapter wrappedAdapter;
    public LoopPageListener pageListener;


    @Override
    public void setAdapter(PagerAdapter adapter) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.adapter = adapter;
        wrappedAdapter = new LoopAdapter(adapter);
        super.setAdapter(wrappedAdapter);
        wrappedAdapter.notifyDataSetChanged();
    }


    // the wrapped adapter holds one extra page in front of the first real page
    @Override
    public void setCurrentItem(int item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setCurrentItem(item + 1);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setCurrentItem(item + 1, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The caller's listener is not registered with super; it is stored in the LoopPageListener
        // set up in init, which forwards callbacks with real indexes, so init must have run, as
        // both constructors ensure.
        pageListener.listener = listener;
    }


    public int getRealCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no adapter the real count is 0.
        return adapter != null ? adapter.getCount() : 0;
    }


    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public PagerAdapter getAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return adapter;
    }

    public void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        pageListener = new LoopPageListener();
        // Registering through super keeps this listener installed, since the overridden
        // setOnPageChangeListener only swaps its inner target.
        super.setOnPageChangeListener(pageListener);

        // Handler() binds to the looper of the thread constructing the view, so auto-scroll
        // messages run on that thread.
        autoScrollHandler = new AutoScrollHandler();

        ViewConfiguration vConfig = ViewConfiguration.get(getContext());
        // Movement within this many pixels still counts as a tap.
        touchSlop = vConfig.getScaledTouchSlop();
    }


    @Override
    public int getCurrentItem() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = super.getCurrentItem();
        // With more than one real page, inner 0 becomes the last real page, the last inner index
        // becomes 0, and others drop by one; with three real pages, inner 2 gives 1. With one page
        // or none the inner index is returned unchanged.
        if (adapter != null && adapter.getCount() > 1) {
            if (index == START_INDEX)
                index = adapter.getCount() - 1;
            else if (index == wrappedAdapter.getCount() - 1)
                index = START_INDEX;
            else
                index--;
        }

        return index;
    }


    @Override
    public void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();


        // Dropping pending step messages stops the auto-scroll loop once the pager leaves the
        // window.
        autoScrollHandler.removeMessages(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture while the finger is on the pager;
                // released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A touch that starts on an end page first moves to the real page it stands for,
                // so the drag begins from a real page: the last inner page jumps to real 0 (inner
                // 1), inner 0 to the last real page.
                if (super.getCurrentItem() + 1 == (wrappedAdapter != null ? wrappedAdapter.getCount() : 0)) {
                    setCurrentItem(START_INDEX, false);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (super.getCurrentItem() == START_INDEX) {
                        setCurrentItem(getRealCount() - 1, false);
                    }
                }

                // Any touch pauses auto-scroll; it is rescheduled on up or cancel only if
                // autoScrolling is set.
                autoScrollHandler.removeMessages(0);

                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                if (autoScrolling) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int delay = autoScrollDelay != 0 ? autoScrollDelay : 2000;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A single real page has nothing to scroll to, so no step is scheduled.
                    if (getRealCount() > 1) {
                        autoScrollDelay = delay;

                        autoScrolling = true;
                        autoScrollHandler.removeMessages(0);
                        autoScrollHandler.sendEmptyMessageDelayed(0, delay);
                    }
                }

                lastX = ev.getX();
                lastY = ev.getY();
                // A release within touchSlop of a recorded down point counts as a tap, and all
                // four coordinates are cleared; a zero downX or downY, set by a large move, skips
                // this.
                if ((int) downX != 0 && (int) downY != 0 &&
                        (int) Math.abs(lastX - downX) < touchSlop &&
                        (int) Math.abs(lastY - downY) < touchSlop) {
                    downX = 0;
                    downY = 0;
                    lastX = 0;
                    lastY = 0;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                if ((int) Math.abs(lastX - downX) > touchSlop ||
                        (int) Math.abs(lastY - downY) > touchSlop) {
                    downX = 0;
                    downY = 0;
                }

                break;
        }

        return super.onTouchEvent(ev);
    }


    public final class AutoScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            switch (msg.what) {
                case 0:
                    // getCurrentItem returns the real index and setCurrentItem adds one, so each
                    // message moves one inner page forward; landing on an end page is handled when
                    // the scroll settles in LoopPageListener.
                    setCurrentItem(getCurrentItem() + 1);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The message reschedules itself, so steps repeat until removeMessages(0) runs
                    // on touch or detach.
                    sendEmptyMessageDelayed(0, autoScrollDelay);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }


    public final class LoopPageListener implements OnPageChangeListener {
        public OnPageChangeListener listener;

        @Override
        public void onPageScrollStateChanged(int state) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Once a scroll settles on an end page, jump without animation to the real page it
            // stands for: inner 0 to the last real page, the last inner index to real 0;
            // setCurrentItem adds one, so real 0 means inner 1.
            if (state == SCROLL_STATE_IDLE) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (getRealCount() > 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int current = LoopViewPager.super.getCurrentItem();
                    if (current == START_INDEX) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        setCurrentItem(getRealCount() - 1, false);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (current == (wrappedAdapter != null ? wrappedAdapter.getCount() : 0) - 1) {
                            setCurrentItem(START_INDEX, false);
                        }
                    }
                }

            }

            // The state is forwarded after any jump above has been requested.
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Offsets are forwarded only for positions 1 through the real count, passed
            // as position minus one; the end copies are not reported.
            if (listener != null && position > START_INDEX) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (position <= getRealCount()) {
                    listener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (listener != null) {

                // Same mapping as getCurrentItem: inner 0 to the last real page, the last inner
                // index to 0, others minus one.
                final int selected;
                if (position == START_INDEX) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    selected = getRealCount() - 1;
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    selected = position == (wrappedAdapter != null ? wrappedAdapter.getCount() : 0) - 1
                            ? START_INDEX : position - 1;
                }

                // Delivery is posted to the view's message queue, so the caller is notified after
                // the pager has finished the current selection step rather than during it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        listener.onPageSelected(selected);
                    }
                });
            }
        }

    }

}
