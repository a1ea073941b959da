/*
 * Draws each RecyclerView child as if it sat on a vertical cylinder seen from the front: children
 * are rotated about the y axis by an angle proportional to their horizontal distance from the
 * view's center, pushed back in depth, and shifted so they bunch toward the center. init fixes the
 * geometry once, onLayout records the view's bounds, and drawChild uses both for every child it
 * draws.
 */
package wheel;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public class CylinderRecyclerView extends RecyclerView {
    public Rect bounds;
    public Camera camera;
    public float anglePerItem;
    public int itemWidth;
    public float radius;
    public Matrix matrix;
    public int visibleCount;

    public CylinderRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CylinderRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CylinderRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.bounds = new Rect();
        this.visibleCount = 3;
        this.itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.g3);
        // With visibleCount 3 the half circle is split into 7 steps: 180 / 7 ≈ 25.71 degrees per
        // item.
        this.anglePerItem = 180.0f / ((float) ((this.visibleCount * 2) + 1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // radius = itemWidth / angle in radians, so one item's angle spans an arc as long as
        // itemWidth; for itemWidth 100 px, 100 / 0.4488 ≈ 222.8 px.
        this.radius = (float) ((((double) this.itemWidth) * 180.0d) / (((double) this.anglePerItem) * 3.141592653589793d));
        this.camera.setLocation(0.0f, 0.0f, -32.0f);
    }

    /* access modifiers changed from: protected */
    public final boolean drawChild(Canvas canvas, View view, long drawingTime) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        float exactCenterX = this.bounds.exactCenterX();
        float exactCenterY = this.bounds.exactCenterY();
        float childCenterX = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()).exactCenterX();
        float offset = childCenterX - exactCenterX;
        // Map the horizontal offset to a rotation around a virtual cylinder.
        float angle = (this.anglePerItem * offset) / ((float) this.itemWidth);
        // Any angle of 90 degrees or more either way is clamped to +90 or -90, keeping its side.
        if (Math.abs(angle) >= 90.0f) {
            angle = angle < 0.0f ? -90.0f : 90.0f;
        }
        // Example with itemWidth 100: offset 100 gives 25.71 degrees, sin ≈ 0.434, so radius·sin ≈
        // 96.7 and the child is shifted about 3.3 px toward the center.
        float translation = offset - (((float) Math.sin(Math.toRadians((double) angle))) * this.radius);
        canvas.save();
        canvas.translate(-translation, 0.0f);
        this.camera.save();
        // Depth grows as radius·(1 − |cos angle|): about 22 px at 25.71 degrees and the full
        // radius at the ±90 clamp.
        this.camera.translate(0.0f, 0.0f, (float) (((double) this.radius) * (1.0d - Math.abs(Math.cos(Math.toRadians((double) angle))))));
        this.camera.rotateY(angle);
        this.camera.getMatrix(this.matrix);
        this.camera.restore();
        // The pre and post translations make the rotation pivot on the child's center x and the
        // view's center y instead of the canvas origin.
        this.matrix.preTranslate(-childCenterX, -exactCenterY);
        this.matrix.postTranslate(childCenterX, exactCenterY);
        canvas.concat(this.matrix);
        boolean drawChild = super.drawChild(canvas, view, drawingTime);
        canvas.restore();
        return drawChild;
    }

    /* access modifiers changed from: protected */
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onLayout(changed, left, top, right, bottom);
        // Bounds use coordinates relative to this view, like the child positions.
        this.bounds.set(0, 0, right - left, bottom - top);
    }
}
