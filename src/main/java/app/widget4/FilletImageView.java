/*
 * Draws a bitmap image scaled to cover the view, with rounded top corners and square bottom
 * corners. onSizeChanged stores the view bounds that onDraw fills through a bitmap shader, so a
 * size pass must come before the first draw.
 */
package app.widget4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.ReadTracker;

import com.ysl.talk.R;

public class FilletImageView extends AppCompatImageView {
    /**
     * Fixed true: the two bottom corners are painted over as squares after the rounded rect is
     * drawn.
     */
    public final boolean squareBottom = true;
    public BitmapShader shader;
    public RectF bounds;
    public int radius = 7;
    public Matrix matrix;
    public Paint paint;

    public FilletImageView(Context context) {
        this(context, null);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        context.obtainStyledAttributes(attrs, R.styleable.hel_FilletImageView).recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Converts the 7 dp radius to pixels, rounding to nearest: density 3 gives 21.5, stored as
        // 21.
        this.radius = (int) (this.radius * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0,0,w,h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (getDrawable() == null) {
            return;
        }
        // Drawables that hold no bitmap fall back to the default image drawing, without rounded
        // corners.
        if (!(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        if (((BitmapDrawable) getDrawable()).getBitmap() == null) {
            return;
        }
        System.currentTimeMillis();
        Bitmap bmp =((BitmapDrawable) getDrawable()).getBitmap();
        System.currentTimeMillis();
        shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // The larger ratio is used so the bitmap covers both dimensions; the shader's origin stays
        // at the top-left, so overflow is cut at the right and bottom. A 200x100 view with a
        // 100x100 bitmap gives scale 2 and shows the top half.
        if (getWidth() != bmp.getWidth() || getHeight() != bmp.getHeight()) {
            float scaleW = (float) getWidth() / bmp.getWidth();
            float scaleH = (float) getHeight() / bmp.getHeight();
            scale = Math.max(scaleW, scaleH);
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Each square has side radius and fills a bottom corner that the rounded rect left open.
        if (squareBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas
                    .getHeight(), paint);
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }
    }
}
