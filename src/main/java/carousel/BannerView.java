package carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.DotIndicator;
import unnamed.BannerAdapter;

/**
 * A looping carousel of banner pages (CarouselLayoutManager) with a row of dots over its bottom
 * edge. Its height is its width times the ratio; once started it moves to the next page every
 * few seconds.
 */
public class BannerView extends FrameLayout {
    public static final long AUTO_PLAY_DELAY = 3000L;
    public final RecyclerView recyclerView;
    public final CarouselLayoutManager layoutManager = new CarouselLayoutManager();
    public final DotIndicator indicator;
    public float ratio;
    public BannerAdapter adapter;
    public boolean playing;
    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                recyclerView.smoothScrollToPosition(currentPosition() + 1);
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new DotIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.getCount() > 0) {
                    indicator.selectItem(currentPosition() % adapter.getCount());
                }
            }
        });
    }

    public int currentPosition() {
        View centre = layoutManager.snapHelper.findSnapView(layoutManager);
        return centre == null ? 0 : layoutManager.getPosition(centre);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        indicator.setItemCount(adapter.getCount());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indicator.setItemCount(adapter.getCount());
            }
        });
    }

    public void start() {
        if (!playing) {
            playing = true;
            postDelayed(nextPage, AUTO_PLAY_DELAY);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        playing = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
