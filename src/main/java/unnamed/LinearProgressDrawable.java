/*
 * Draws a bar-shaped progress indicator centred on the canvas origin. prepareCanvas must run
 * first: it takes the clip width, moves the origin to the bounds' centre, applies the flips chosen
 * by spec and delegate, and sets height and cornerRadius. drawTrack then fills the whole rounded
 * bar, and drawSegment fills the part between two fractions in its own colour. The three methods
 * share width, height and cornerRadius as mutable fields, so their results depend on the last
 * prepareCanvas call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearProgressDrawable extends PrefsConfig {
    public float cornerRadius;
    public float height;
    /**
     * Starting value only; prepareCanvas replaces it with the clip width.
     */
    public float width = 300.0f;

    public LinearProgressDrawable(LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(linearProgressIndicatorSpec);
    }

    @Override // unnamed.PrefsConfig
    public final void drawSegment(Canvas canvas, Paint paint, float f, float f2, int i) {
        // Equal start and end fractions draw nothing.
        if (f == f2) {
            return;
        }
        float f3 = this.width;
        float f4 = (-f3) / 2.0f;
        float f5 = this.cornerRadius * 2.0f;
        // Fractions map onto width minus one corner diameter, so a segment is at least
        // 2*cornerRadius wide and its rounded ends stay inside the bar.
        float f6 = f3 - f5;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(i);
        // With width 300 and cornerRadius 5, f=0 and f2=1 give left -150 and right -150+290+10 =
        // 150, the whole track; f2=0.5 gives right 5.
        RectF rectF = new RectF((f * f6) + f4, (-this.height) / 2.0f, f4 + (f2 * f6) + f5, this.height / 2.0f);
        float f7 = this.cornerRadius;
        canvas.drawRoundRect(rectF, f7, f7, paint);
    }

    @Override // unnamed.PrefsConfig
    public final void drawTrack(Canvas canvas, Paint paint) {
        // Colour is spec field d with its alpha multiplied by the delegate's trackAlpha.
        int multiplyAlpha = MathUtil.multiplyAlpha(((LinearProgressIndicatorSpec) this.spec).d, ((IndicatorDelegate) this.delegate).trackAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(multiplyAlpha);
        // Fills the whole prepared bar, centred on the origin.
        RectF rectF = new RectF((-this.width) / 2.0f, (-this.height) / 2.0f, this.width / 2.0f, this.height / 2.0f);
        float f = this.cornerRadius;
        canvas.drawRoundRect(rectF, f, f, paint);
    }

    @Override // unnamed.PrefsConfig
    public final int getIntrinsicHeight() {
        return ((LinearProgressIndicatorSpec) this.spec).a;
    }

    @Override // unnamed.PrefsConfig
    public final int getOpacity() {
        return -1;
    }

    @Override // unnamed.PrefsConfig
    public final void prepareCanvas(Canvas canvas, float f) {
        Rect clipBounds = canvas.getClipBounds();
        this.width = clipBounds.width();
        float f2 = ((LinearProgressIndicatorSpec) this.spec).a;
        // Centres x. For y it adds half of any height beyond spec field a, so a clip 20 high with
        // a at 4 puts the centre 18 below the top and the bar touches the bottom edge.
        canvas.translate((clipBounds.width() / 2.0f) + clipBounds.left, (clipBounds.height() / 2.0f) + clipBounds.top + Math.max(0.0f, (clipBounds.height() - ((LinearProgressIndicatorSpec) this.spec).a) / 2.0f));
        // When spec field i is set, x is mirrored, so fractions run from right to left.
        if (((LinearProgressIndicatorSpec) this.spec).i) {
            canvas.scale(-1.0f, 1.0f);
        }
        // y is flipped when the delegate is horizontal with spec field e equal to 1, or vertical
        // with spec field f equal to 2.
        if ((((IndicatorDelegate) this.delegate).isHorizontal() && ((LinearProgressIndicatorSpec) this.spec).e == 1) || (((IndicatorDelegate) this.delegate).isVertical() && ((LinearProgressIndicatorSpec) this.spec).f == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (((IndicatorDelegate) this.delegate).isHorizontal() || ((IndicatorDelegate) this.delegate).isVertical()) {
            // Shifts by (f-1)*a/2, which keeps one edge of the bar fixed as it thins. With a at 4
            // and f at 0.5, the shift is -1 and the 2-high bar spans -2..0.
            canvas.translate(0.0f, ((f - 1.0f) * ((LinearProgressIndicatorSpec) this.spec).a) / 2.0f);
        }
        float f3 = this.width;
        // The clip uses the unscaled thickness a rather than the scaled height.
        canvas.clipRect((-f3) / 2.0f, (-f2) / 2.0f, f3 / 2.0f, f2 / 2.0f);
        // Set last because drawTrack and drawSegment read these scaled values.
        this.height = ((LinearProgressIndicatorSpec) this.spec).a * f;
        this.cornerRadius = ((LinearProgressIndicatorSpec) this.spec).b * f;
    }
}
