/*
 * Replaces a ProgressBar's indeterminate and progress drawables, read from its style attributes,
 * with copies in which each bitmap is drawn as a horizontally repeating, round-cornered shape.
 * init reads the two attributes listed in ATTRS and passes each drawable to tileDrawable.
 * tileDrawable walks wrapped and layered drawables recursively and wraps a bitmap in a
 * ClipDrawable where its layer shows progress. tileBitmap keeps the first bitmap met during that
 * walk.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressBarTintHelper {
    /**
     * Index 0 is the indeterminate drawable and index 1 the progress drawable; init reads the
     * typed array by these positions.
     */
    public static final int[] ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };
    public final ProgressBar progressBar;
    /**
     * First bitmap tileDrawable meets; it is set only while still null, so later bitmaps never
     * replace it.
     */
    public Bitmap tileBitmap;

    public ProgressBarTintHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        ProgressBar pb = progressBar;
        // The typed array is recycled at the end of init, so nothing may read it afterwards.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(pb.getContext(), attrs, ATTRS, defStyleAttr, 0);

        final Drawable indeterminateDrawable = a.getDrawable(0);
        if (indeterminateDrawable != null) {
            Drawable newDrawable = indeterminateDrawable;
            // Only an AnimationDrawable is rebuilt; any other indeterminate drawable is set back
            // unchanged, without tiling.
            if (indeterminateDrawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) indeterminateDrawable;
                int frameCount = ad.getNumberOfFrames();
                AnimationDrawable newAd = new AnimationDrawable();
                newAd.setOneShot(ad.isOneShot());
                for (int i = 0; i < frameCount; i++) {
                    // Each frame is tiled with clipping and set to level 10000, the full drawable
                    // level, so a clipped frame shows its whole width instead of nothing at level
                    // 0.
                    Drawable frame = tileDrawable(ad.getFrame(i), true);
                    frame.setLevel(10000);
                    newAd.addFrame(frame, ad.getDuration(i));
                }
                // The rebuilt animation keeps each frame's duration and the one-shot flag; as a
                // new drawable it also needs the full level.
                newAd.setLevel(10000);
                newDrawable = newAd;
            }
            pb.setIndeterminateDrawable(newDrawable);
        }

        final Drawable progressDrawable = a.getDrawable(1);
        if (progressDrawable != null) {
            // The top-level progress drawable is tiled without clipping; clipping is decided per
            // layer inside a LayerDrawable.
            pb.setProgressDrawable(tileDrawable(progressDrawable, false));
        }

        a.recycle();
    }

    /**
     * b says whether a bitmap result is wrapped in a ClipDrawable so its level crops it from the
     * left. Drawables of any type other than those handled below are returned as they are.
     */
    public final Drawable tileDrawable(final Drawable drawable, boolean b) {
        if (drawable instanceof WrappedDrawable) {
            Drawable inner = ((WrappedDrawable) drawable).getWrappedDrawable();
            if (inner != null) {
                // The wrapper itself is kept and only its inner drawable replaced, so the final
                // return hands back the same wrapper.
                Drawable newInner = tileDrawable(inner, b);
                ((WrappedDrawable) drawable).setWrappedDrawable(newInner);
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable d = (LayerDrawable) drawable;
            final int numberOfLayers = d.getNumberOfLayers();
            Drawable[] drawables = new Drawable[numberOfLayers];
           for (int i = 0; i < numberOfLayers; i++) {
                int id = d.getId(i);
                // Only the progress and secondary progress layers are clipped; the other layers
                // tile across their whole bounds.
                boolean layerB = (id == android.R.id.progress) || (id == android.R.id.secondaryProgress);
                drawables[i] = tileDrawable(d.getDrawable(i), layerB);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            // A LayerDrawable built from the children alone has none of the layer settings, so
            // ids, gravity, size and insets are copied layer by layer. The copied ids keep the
            // progress layers findable by android.R.id.progress.
            for (int i = 0; i < numberOfLayers; i++) {
                newLayerDrawable.setId(i, d.getId(i));
                newLayerDrawable.setLayerGravity(i, d.getLayerGravity(i));
                newLayerDrawable.setLayerWidth(i, d.getLayerWidth(i));
                newLayerDrawable.setLayerHeight(i, d.getLayerHeight(i));
                newLayerDrawable.setLayerInsetLeft(i, d.getLayerInsetLeft(i));
                newLayerDrawable.setLayerInsetRight(i, d.getLayerInsetRight(i));
                newLayerDrawable.setLayerInsetTop(i, d.getLayerInsetTop(i));
                newLayerDrawable.setLayerInsetBottom(i, d.getLayerInsetBottom(i));
                newLayerDrawable.setLayerInsetStart(i, d.getLayerInsetStart(i));
                newLayerDrawable.setLayerInsetEnd(i, d.getLayerInsetEnd(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bd = (BitmapDrawable) drawable;
            final Bitmap bitmap = bd.getBitmap();
            if (tileBitmap == null) tileBitmap = bitmap;

            // Eight radii, an x and y pair for each of the four corners, all 5; there is no inset
            // and no inner radii.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            // REPEAT tiles the bitmap along X to fill any width, and CLAMP extends its edge pixels
            // along Y.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // Copies the source paint's colour filter so any tint set on the bitmap drawable still
            // applies.
            shapeDrawable.getPaint().setColorFilter(bd.getPaint().getColorFilter());
            // Left gravity with horizontal clipping shows the shape from the left edge in
            // proportion to the level; level 5000 shows the left half.
            return b ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        }
        return drawable;
    }
}
