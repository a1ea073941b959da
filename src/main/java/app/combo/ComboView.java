/*
 * A View that starts pooled combo animators and draws their sprites. startCombo emits a type-1
 * animator when complete is set and a type-2 animator when combo is set, both with a lazily
 * created TextBitmapCache, then schedules MSG_DRAW. ComboHandler runs on the main looper,
 * invalidates the view, and reschedules every 30 ms while any animator runs. draw scales each
 * ComboSprite about its center when its scale is nonzero. Detaching recycles running animators and
 * cancels pending draws.
 */
package app.combo;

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

public class ComboView extends View implements unnamed.AnimationHost {
    public static final int DEFAULT_STATE = 0;
    private static final int MSG_DRAW = 1001;
    public unnamed.AnimatorPool animators;
    public unnamed.BubbleHolder bubbleHolder;
    public ComboView.ComboCallback listener;
    public ComboView.ComboHandler handler;

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new ComboView.ComboHandler(this);
        // Attribute 0 goes into animators (default 10) and attribute 1 into size (default 16). The
        // pool receives size first.
        TypedArray a = context.obtainStyledAttributes(attrs, com.ysl.talk.R.styleable.SuperLikeLayout, defStyleAttr, 0);
        int animators = a.getInteger(0, 10);
        int size = a.getInteger(1, 16);
        a.recycle();
        this.animators = new unnamed.AnimatorPool(size, animators);
    }

    public final unnamed.BubbleHolder getBubbleHolder() {
        // Created on first use and reused for every later emit.
        if (bubbleHolder == null) {
            bubbleHolder = new TextBitmapCache(
                    getContext(),
                    32,
                    null,
                    null,
                    null,
                    null
            );
        }
        return bubbleHolder;
    }

    public final void startCombo(int x, int y, boolean complete, boolean combo, boolean up) {
        unnamed.AnimatorTask animator;

        if (complete) {
            // complete and combo can both be set, and then both animators emit at the same point.
            animator = animators.obtain(1);
            if (animator != null) {
                animator.isRunning();
                animator.setListener(this);

                animator.emit(up, x, y, getBubbleHolder());
            }
        }

        if (combo) {
            animator = animators.obtain(2);
            if (animator != null) {
                animator.setListener(this);
                animator.emit(up, x, y, getBubbleHolder());
            }
        }

        // Removing first keeps at most one pending MSG_DRAW. 1000 / 33 is integer division, giving
        // 30, the same delay the handler uses.
        handler.removeMessages(MSG_DRAW);
        handler.sendEmptyMessageDelayed(MSG_DRAW, 1000 / 33);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        // With nothing running, only the view's own drawing happens.
        if (!animators.hasRunning()) return;


        List<unnamed.AnimatorTask> running = animators.getRunningAnimators();
        for (int i = running.size() - 1; i >= 0; i--) {
            unnamed.AnimatorTask anim = running.get(i);

            List<unnamed.Sprite> sprites = anim.getSprites();
            for (unnamed.Sprite s : sprites) {
                boolean scaled = false;
                if (s instanceof ComboAnimator.ComboSprite) {
                    float scale = ((ComboAnimator.ComboSprite) s).getScale();
                    // A scale of 0 means no animation has set one yet, so the sprite is drawn at
                    // natural size. The pivot's halves use integer division; a width of 41 gives
                    // 20.
                    if (scale != 0) {
                        canvas.save();
                        scaled = true;
                        float px = (float) s.getX() + s.getBitmap().getWidth() / 2;
                        float py = (float) s.getY() + s.getBitmap().getHeight() / 2;
                        canvas.scale(scale, scale, px, py);
                    }
                }

                if (s.getBitmap() != null) {
                    canvas.drawBitmap(s.getBitmap(), s.getX(), s.getY(), s.getPaint());
                }
                // the scale applies to this sprite only
                if (scaled) {
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!animators.hasRunning()) {
            return;
        }
        List<unnamed.AnimatorTask> running = animators.getRunningAnimators();
        for (int i = running.size() - 1; i >= 0; i--) {
            unnamed.AnimatorTask anim = running.get(i);
            // Each running animator is handed back to the pool.
            animators.recycle(anim);
        }
        handler.removeMessages(MSG_DRAW);
    }

    public interface ComboCallback {
    }

    public static final class ComboHandler extends Handler {
        /**
         * The view is held weakly, so after it is collected handleMessage does nothing.
         */
        public final WeakReference<ComboView> viewRef;

        public ComboHandler(ComboView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DRAW) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().invalidate();
                    // Redraws continue only while some animator still runs, which stops the 30 ms
                    // loop.
                    if (viewRef.get().animators.hasRunning()) {
                        sendEmptyMessageDelayed(MSG_DRAW, 30L);
                    }
                }
            }
        }
    }
}
