/*
 * TextPaint subclass that applies Compose text styling and caches the shader, shadow and
 * decoration it last applied. The shader, shadow and decoration setters ignore null and ignore a
 * value equal to the cached one, so repeated calls with the same style do no work. Shader and
 * colour state goes through a PaintDelegate bound to this paint.
 */
package unnamed;

import android.text.TextPaint;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.style.TextDecoration;

public final class ComposeTextPaint extends TextPaint {

    public final PaintDelegate delegate;
    public Shadow shadow;
    public ComposeShader shader;
    public TextDecoration textDecoration;

    /**
     * Passes flags 1 to TextPaint(int flags) and stores the density on TextPaint's public field.
     * The cached defaults start as TextDecoration.None and Shadow.DEFAULT.
     */
    public ComposeTextPaint(float density) {
        super(1);
        this.density = density;
        this.delegate = new PaintDelegate(this);
        this.textDecoration = TextDecoration.None;
        this.shadow = Shadow.DEFAULT;
    }

    public final void setBrush(Brush brush, long size, float alpha) {
        boolean isSolidColor = brush instanceof SolidColor;
        PaintDelegate paintDelegate = this.delegate;
        // Applies only a solid colour that is specified, or a ShaderBrush with a specified size. A
        // NaN alpha keeps the delegate's current alpha; any other alpha is clamped, so 1.4 becomes
        // 1.0 and -0.2 becomes 0.0.
        if (isSolidColor && ((SolidColor) brush).value != Color.Unspecified
                || brush instanceof ShaderBrush && size != SizeMath.Unspecified) {
            brush.applyTo(Float.isNaN(alpha) ? paintDelegate.getAlpha() : RangeUtils.coerceIn(alpha, 0.0F, 1.0F), size, paintDelegate);
        } else if (brush == null) {
            paintDelegate.clearShader(null);
        }
    }

    public final void setShader(ComposeShader composeShader) {
        if (composeShader != null && !Intrinsics.areEqual(this.shader, composeShader)) {
            this.shader = composeShader;
            // Empty selects shader type 0. A linear gradient selects type 1 and copies its points,
            // tile mode and colours with null stops. Any other shader is cached but the delegate
            // is left as it was.
            boolean isEmpty = Intrinsics.areEqual(composeShader, BrushConstants.Empty);
            PaintDelegate paintDelegate = this.delegate;
            if (isEmpty) {
                paintDelegate.setShaderType(0);
            } else if (composeShader instanceof LinearGradientBrush) {
                paintDelegate.setShaderType(1);
                LinearGradientBrush linearGradientBrush = (LinearGradientBrush) composeShader;
                paintDelegate.setStartPoint(linearGradientBrush.startPoint);
                paintDelegate.setEndPoint(linearGradientBrush.endPoint);
                paintDelegate.setTileMode(linearGradientBrush.tileMode);
                paintDelegate.setColors(linearGradientBrush.colors);
                paintDelegate.setStops(null);
            }
        }
    }

    public final void setShadow(Shadow newShadow) {
        if (newShadow != null && !Intrinsics.areEqual(this.shadow, newShadow)) {
            this.shadow = newShadow;
            // The default shadow removes the shadow layer instead of drawing one.
            if (Intrinsics.areEqual(newShadow, Shadow.DEFAULT)) {
                clearShadowLayer();
            } else {
                float blurRadius = this.shadow.blurRadius;
                // A zero blur radius becomes Float.MIN_VALUE, because Paint.setShadowLayer removes
                // the layer when the radius is 0. The colour is packed into an ARGB int.
                setShadowLayer(blurRadius == 0.0F ? Float.MIN_VALUE : blurRadius, Offset.getX(this.shadow.offset), Offset.getY(this.shadow.offset), ColorLongFactory.toArgb(this.shadow.color));
            }
        }
    }

    public final void setTextDecoration(TextDecoration newDecoration) {
        if (newDecoration != null && !Intrinsics.areEqual(this.textDecoration, newDecoration)) {
            this.textDecoration = newDecoration;
            // Both flags are recomputed from the new decoration. For example, a decoration
            // containing Underline and LineThrough turns on underline and strike-through together.
            setUnderlineText(newDecoration.contains(TextDecoration.Underline));
            setStrikeThruText(this.textDecoration.contains(TextDecoration.LineThrough));
        }
    }
}
