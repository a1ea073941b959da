/*
 * Draws its image through a circular clip centred in the view, with a radius of half the shorter
 * side. One path object is reused and rebuilt on every draw, so size changes take effect without
 * extra bookkeeping.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture cut to a circle, as avatars are shown.
 */
public class AvatarView extends AppCompatImageView {
    private final Path clip = new Path();

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // For a 120x80 view the centre is (60, 40) and the radius is 40, so the circle touches the
        // top and bottom edges and the sides are cut off.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting anything drawn on the
        // canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
