package carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.widget4.DotIndicator;

/**
 * A looping carousel of banner pages (CarouselLayoutManager) with a row of dots under it. Its
 * height is its width times the item ratio.
 */
public class BannerView extends FrameLayout {
    public final RecyclerView recyclerView;
    public final CarouselLayoutManager layoutManager = new CarouselLayoutManager();
    public final DotIndicator indicator;
    public float itemRatio;
    public RecyclerView.Adapter dataHandler;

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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centre = layoutManager.snapHelper.findSnapView(layoutManager);
                    if (centre != null) {
                        indicator.selectItem(layoutManager.getPosition(centre));
                    }
                }
            }
        });
    }

    public void setItemRatio(float itemRatio) {
        this.itemRatio = itemRatio;
        requestLayout();
    }

    public void setDataHandler(RecyclerView.Adapter handler) {
        this.dataHandler = handler;
        recyclerView.setAdapter(handler);
        indicator.setItemCount(handler.getItemCount());
        handler.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indicator.setItemCount(handler.getItemCount());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemRatio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * itemRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
