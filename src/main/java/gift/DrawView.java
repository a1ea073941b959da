package gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import app.gift.panel.GiftDrawView;
import unnamed.DrawPoint;
import unnamed.GiftTemplate;

/**
 * Version B's drawing canvas of the draw-gift popup, on the program's GiftDrawView: the gift's
 * image placed along the strokes drawn (or a template's), stroke by stroke undone, each change
 * told to its Callback.
 */
public class DrawView extends GiftDrawView {
    public interface Callback {
        void onDrawChanged(DrawView drawView);

        void onDrawFinished(DrawView drawView);
    }

    private Callback callback;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        this.drawListener = () -> {
            if (this.callback != null) {
                this.callback.onDrawChanged(this);
            }
            return null;
        };
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The points drawn, in the canvas's pixels. */
    public List<DrawPoint> getPoints() {
        List<DrawPoint> list = new ArrayList<>();
        for (unnamed.TransformState point : points) {
            DrawPoint drawPoint = new DrawPoint();
            drawPoint.setX(point.translationX);
            drawPoint.setY(point.translationY);
            list.add(drawPoint);
        }
        return list;
    }

    /** Takes the last stroke away. */
    public void undo() {
        if (!strokeStarts.isEmpty()) {
            int start = strokeStarts.remove(strokeStarts.size() - 1);
            while (points.size() > start) {
                points.remove(points.size() - 1);
            }
            invalidate();
            if (callback != null) {
                callback.onDrawChanged(this);
            }
        }
    }

    public void setGiftReady(boolean ready) {
        this.doodleEnabled = ready;
    }

    public void setGiftBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    /** The template's strokes drawn over the canvas (the template's points are fractions of its size). */
    public void drawTemplate(GiftTemplate template, boolean notify) {
        drawTemplate(template);
        if (notify && callback != null) {
            callback.onDrawFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (handled && callback != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            callback.onDrawFinished(this);
        }
        return handled;
    }
}
