/*
 * Lets the user place copies of backgroundBitmap along a finger path or from a template, keeping
 * each placed position in points. Touch events feed place, which appends a position to both the
 * current stroke and points and notifies drawListener; onDraw paints the bitmap centred on each
 * point. Touch and drawing are both ignored while doodleEnabled is false, and clear or
 * drawTemplate resets the lists.
 */
package app.gift.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import unnamed.Dimens;
import unnamed.GiftTemplate;
import unnamed.TransformState;

/**
 * The doodle surface of the draw-gift panel: a finger stroke places the gift's image every item
 * size along its path (or a template lays its points out), and each placed image is one gift.
 */
public class GiftDrawView extends View {
    public final ArrayList<TransformState> points = new ArrayList<>();
    /** Index in points where each stroke begins. */
    public final ArrayList<Integer> strokeStarts = new ArrayList<>();
    /** Touch positions of the stroke being drawn. */
    public final ArrayList<TransformState> pendingStroke = new ArrayList<>();
    /** 0 free drawing, 1 an untouched template. */
    public int mode;
    /** Images placed since the panel was last reset. */
    public int count;
    public boolean doodleEnabled;
    public Bitmap backgroundBitmap;
    public Function0<?> drawListener;
    /**
     * One size serves both as the drawn square of each image and as the minimum spacing between
     * placements.
     */
    public final int itemSize = Dimens.dp(30.0F);
    /**
     * Reused in onDraw so that no object is allocated per frame.
     */
    private final RectF itemRect = new RectF();

    public GiftDrawView(Context context) {
        super(context);
    }

    public GiftDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An untouched template, or a drawing with no stroke under the finger: it can be sent. */
    public final boolean isComplete() {
        return mode == 1 || pendingStroke.isEmpty();
    }

    public final void clear() {
        points.clear();
        strokeStarts.clear();
        pendingStroke.clear();
        mode = 0;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    public final void drawTemplate(GiftTemplate template) {
        clear();
        mode = 1;
        int width = getWidth();
        int height = getHeight();
        // Template coordinates are fractions of the view size: (0.5, 0.25) on a 600 by 400 view
        // lands at (300, 100), so the view must be laid out first or every point sits at the
        // origin.
        for (int i = 0; i < template.drawInfos.size(); i++) {
            // drawOffsets lists the indexes at which a new stroke begins.
            if (template.drawOffsets.contains(i)) {
                strokeStarts.add(points.size());
            }
            TransformState info = (TransformState) template.drawInfos.get(i);
            TransformState point = new TransformState();
            point.translationX = info.translationX * width;
            point.translationY = info.translationY * height;
            points.add(point);
            count++;
        }
        postInvalidate();
        notifyChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!doodleEnabled) {
            // Returning false lets the touch reach views underneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch on a template wipes it, so drawing replaces the template instead
                // of adding to it.
                if (mode == 1) {
                    clear();
                }
                pendingStroke.clear();
                strokeStarts.add(points.size());
                place(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // DOWN always seeds pendingStroke, so a last point exists. Squared distances avoid
                // a square root: with itemSize 90 px a move of (60, 60) gives 7200 < 8100 and
                // places nothing, while (60, 70) gives 8500 and places.
                TransformState last = pendingStroke.get(pendingStroke.size() - 1);
                float dx = x - last.translationX;
                float dy = y - last.translationY;
                if (dx * dx + dy * dy >= itemSize * itemSize) {
                    place(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Emptying the stroke makes isComplete true again.
                pendingStroke.clear();
                notifyChanged();
                return true;
            default:
                return true;
        }
    }

    private void place(float x, float y) {
        TransformState point = new TransformState();
        point.translationX = x;
        point.translationY = y;
        pendingStroke.add(point);
        points.add(point);
        count++;
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (drawListener != null) {
            drawListener.invoke();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = backgroundBitmap;
        if (!doodleEnabled || bitmap == null) {
            return;
        }
        float half = itemSize / 2.0F;
        for (TransformState point : points) {
            itemRect.set(point.translationX - half, point.translationY - half, point.translationX + half, point.translationY + half);
            canvas.drawBitmap(bitmap, null, itemRect, null);
        }
    }
}
