/*
 * Paints the bitmaps of a FlyAnimator onto a custom view. A main-looper handler drives redraws: on
 * message 1001 it invalidates the view and reposts itself after 30 ms while the animator runs. The
 * constructors read two integer attributes and use them to build the animator. Each draw of a
 * running animator advances every group by 30 and paints its items. Detaching stops a running
 * animator and drops pending 1001 messages.
 */
package app.widget.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import app.runtime.CallCounter;

import unnamed.FlyAnimator;
import unnamed.FlyGroup;
import unnamed.FlyItem;
import unnamed.ScaledFlyItem;
import unnamed.SuperLikeStyleable;

public class BitmapFlyView extends View {
    public RefreshHandler refreshHandler;
    public FlyAnimator animator;

    public boolean isRunning() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return animator.isRunning();
    }

    public BitmapFlyView(Context context) {
        this(context, null);
    }

    public BitmapFlyView(Context context,
                         AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapFlyView(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        refreshHandler = new RefreshHandler(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SuperLikeStyleable.SuperLikeLayout, defStyleAttr, 0);
        // Indices 0 and 1 are positions in the SuperLikeLayout attribute array; when an attribute
        // is unset, 10 and 16 are used.
        int maxSize = typedArray.getInteger(0, 10);
        int bitmapSize = typedArray.getInteger(1, 16);
        typedArray.recycle();
        animator = new FlyAnimator(bitmapSize, maxSize);
    }

    @Override
    public void draw(Canvas canvas) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.draw(canvas);
        // A stopped animator leaves only the base view drawn.
        if (!animator.isRunning()) {
            return;
        }
        List<FlyGroup> hearts = animator.getGroups();
        // Groups are walked from last to first, so group 0 is painted last and ends up on top.
        for (int i = hearts.size() - 1; i >= 0; i--) {
            // The step of 30 passed to advance matches the 30 ms repost delay in RefreshHandler.
            for (FlyItem heart : hearts.get(i).advance(30L)) {
                boolean scaled = false;
                // A scale of zero counts as unscaled, and the item is drawn at natural size.
                if (heart instanceof ScaledFlyItem && ((ScaledFlyItem) heart).getScale() != 0
                        && heart.getBitmap() != null) {
                    ScaledFlyItem scaleHeart = (ScaledFlyItem) heart;
                    // The canvas is saved here and restored after the item is drawn, so scales
                    // do not accumulate across later items in the same frame.
                    canvas.save();
                    scaled = true;
                    float scale = scaleHeart.getScale();
                    float scale2 = scaleHeart.getScale();

                    // The pivot is the bitmap's centre, using integer halving; an item at x=100
                    // with a 15-pixel-wide bitmap gets pivotX 107.
                    float pivotX = heart.getX() + (heart.getBitmap().getWidth() / 2);
                    float pivotY = heart.getY() + (heart.getBitmap().getHeight() / 2);
                    canvas.scale(scale, scale2, pivotX, pivotY);
                }

                if (heart.getBitmap() != null) {
                    canvas.drawBitmap(heart.getBitmap(), heart.getX(), heart.getY(), heart.getPaint());
                }
                if (scaled) {
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        if (!isRunning()) {
            return;
        }
        animator.stop();
        // Clearing queued 1001 messages keeps the handler from invalidating a view that has left
        // the window.
        refreshHandler.removeMessages(1001);
    }

    public static final class RefreshHandler extends Handler {

        /**
         * A weak reference lets queued messages exist without holding the view in memory.
         */
        public final WeakReference<BitmapFlyView> viewRef;

        public RefreshHandler(BitmapFlyView loveLayout) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(loveLayout);
        }

        // Redraws the view and keeps re-posting itself every 30 ms while the animation runs.
        @Override
        public void handleMessage(Message msg) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.handleMessage(msg);
            // Other message codes, and a view that has already been collected, end the loop.
            if (msg.what != 1001 || viewRef == null || viewRef.get() == null) {
                return;
            }
            viewRef.get().invalidate();
            // The message is reposted only while the animator runs, so redrawing stops by itself
            // once it halts.
            if (viewRef.get().isRunning()) {
                sendEmptyMessageDelayed(1001, 30L);
            }
        }
    }
}
