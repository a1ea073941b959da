/*
 * onDrawOver runs after the list's children are drawn, so each visible child gets a rectangle, an
 * alpha and a selected flag computed here, and the subclass's draw paints over it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each wheel cell over the list: the cell under the wheel's centre is the selected one, and
 * the others fade with their distance from it.
 */
public abstract class BaseCell extends RecyclerView.ItemDecoration {
    public final int column;
    public final int row;
    public final int lineStyle;
    public final boolean cyclic;

    public BaseCell(int column, int row, int lineStyle, boolean cyclic) {
        this.column = column;
        this.row = row;
        this.lineStyle = lineStyle;
        this.cyclic = cyclic;
    }

    public abstract void draw(Canvas canvas, Rect rect, int alpha, boolean selected);

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A column of 1 measures along the height; any other value measures along the width.
        boolean vertical = column == 1;
        float centre = vertical ? parent.getHeight() / 2f : parent.getWidth() / 2f;
        Rect rect = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            float start = vertical ? rect.top : rect.left;
            float end = vertical ? rect.bottom : rect.right;
            boolean selected = start <= centre && centre < end;
            float distance = Math.abs((start + end) / 2f - centre);
            // Example: a height of 300 gives a centre of 150; a child spanning 100 to 200 gets
            // 255, one spanning 200 to 300 gets 255*(1-100/150)=85, and a child 150 or more away
            // gets 0. A zero size gives 255 and skips the division.
            int alpha = centre <= 0 ? 255 : (int) (255 * Math.max(0f, 1f - distance / centre));
            draw(canvas, rect, alpha, selected);
        }
    }
}
