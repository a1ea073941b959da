/*
 * Stacks a full-size RecyclerView driven by a CarouselLayoutManager and a DotIndicator pinned at
 * bottom centre. The current page is whichever view the layout manager's snap helper picks; the
 * indicator reads it when the adapter changes and when scrolling settles. start posts nextPage
 * every INTERVAL ms until stop is called. The click listener is kept in a field so it still
 * applies after a later adapter swap.
 */
package carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.DotIndicator;

import unnamed.Dimens;
import unnamed.RecyclerAdapter;

/**
 * Banner carousel: a circular CarouselLayoutManager list whose height follows its width by the
 * aspect ratio, a dot indicator at the bottom, and autoplay to the next page while started.
 */
public class BannerView extends FrameLayout {
    /**
     * Autoplay delay in milliseconds, used both before the first step and between steps.
     */
    public static final long INTERVAL = 3000L;

    public final RecyclerView container;
    public final DotIndicator indicator;
    public final CarouselLayoutManager layoutManager;
    public float aspectRatio;
    public RecyclerAdapter adapter;
    public RecyclerAdapter.OnItemClickListener listener;
    public boolean playing;

    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to scroll to, so the run only reschedules
            // itself.
            if (adapter != null && adapter.getDataCount() > 1) {
                container.smoothScrollToPosition(currentPosition() + 1);
            }
            // Checked after the scroll, so a stop() made in the meantime ends the loop;
            // removeCallbacks cannot cancel a run that is already executing.
            if (playing) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    /**
     * Keeps the dot count and selection in step with the adapter; inserts and removes go through
     * the same full refresh, while range changes and moves leave the dots untouched.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            indicator.setItemCount(adapter.getDataCount());
            indicator.selectItem(currentPosition());
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new RecyclerView(context);
        layoutManager = new CarouselLayoutManager();
        container.setLayoutManager(layoutManager);
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only on idle, so the dot moves once per settled page rather than on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indicator.selectItem(currentPosition());
                }
            }
        });
        addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new DotIndicator(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = Dimens.dp(8.0f);
        addView(indicator, params);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setAdapter(RecyclerAdapter adapter) {
        // Unregisters from the old adapter so that its later changes no longer drive this view's
        // indicator.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        // Applies a listener that was set before this adapter; setListener covers the opposite
        // order.
        if (listener != null) {
            adapter.setOnItemClickListener(listener);
        }
        adapter.registerAdapterDataObserver(dataObserver);
        container.setAdapter(adapter);
        // Set directly because registering an observer does not fire onChanged for data that is
        // already present.
        indicator.setItemCount(adapter.getDataCount());
    }
    public void setDataHandler(RecyclerAdapter adapter) { setAdapter(adapter); }

    public void setListener(RecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void start() {
        // stop() runs first so that repeated start calls never queue two nextPage posts.
        stop();
        playing = true;
        postDelayed(nextPage, INTERVAL);
    }

    public void stop() {
        playing = false;
        removeCallbacks(nextPage);
    }

    public int currentPosition() {
        View view = layoutManager.snapHelper.findSnapView(layoutManager);
        // Before layout, or with no items, there is no snapped view, and position 0 is reported.
        return view == null ? 0 : layoutManager.getPosition(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width drives height, e.g. a width of 1080 px at a ratio of 0.4 gives an exact height of
        // 432 px; a ratio of 0 or less keeps the parent's height spec.
        if (aspectRatio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
