/*
 * Declares the operations callers use on a render node, with no implementation here: bounds and
 * size queries, offsetting, transform and shadow properties, clipping and outline, display-list
 * recording, drawing into a Canvas, and release. Callers depend only on this interface, so each
 * implementation decides how these map onto its node.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RenderNodeWrapper {
    void setAlpha(float value);

    void setAmbientShadowColor(int value);

    int getLeft();

    void drawInto(Canvas canvas);

    int getTop();

    void setCameraDistance(float value);

    void setClipToOutline(boolean value);

    boolean setPosition(int left, int top, int right, int bottom);

    void discardDisplayList();

    void setElevation(float value);

    void setPivotX(float value);

    void setSpotShadowColor(int value);

    boolean getClipToOutline();

    void setOutline(Outline outline);

    boolean getClipToBounds();

    boolean hasDisplayList();

    int getRight();

    /**
     * The drawing is supplied as drawBlock, which receives a DrawCanvas; canvasHolder and clipPath
     * are passed alongside it for the implementation to use.
     */
    void record(DrawCanvasHolder canvasHolder, GraphicsPath clipPath, Function1<? super DrawCanvas, Unit> drawBlock);

    void offsetLeftAndRight(int offset);

    int getBottom();

    boolean isValid();

    void setClipToBounds(boolean value);

    void offsetTopAndBottom(int offset);

    void getMatrix(Matrix matrix);

    float getAlpha();

    void setPivotY(float value);

    float getElevation();

    void setRotationX(float value);

    int getHeight();

    int getWidth();

    void release();

    void setRotationY(float value);

    void setRotationZ(float value);

    void setScaleX(float value);

    void setCompositingStrategy(int value);

    void setScaleY(float value);

    void setTranslationX(float value);

    void setTranslationY(float value);
}
