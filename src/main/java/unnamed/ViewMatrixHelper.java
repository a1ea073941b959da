/*
 * Applies matrix operations to a View. When a call throws NoSuchMethodError, a static flag is
 * cleared so that call is skipped from then on in every instance. The flags start true and nothing
 * here sets them back. A skipped call leaves the matrix unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixHelper extends ViewAlphaProperty
{
    public static boolean animationMatrixSupported = true;
    public static boolean globalMatrixSupported = true;
    public static boolean localMatrixSupported = true;

    @SuppressLint("NewApi")
    public void applyAnimationMatrix(View view, Matrix matrix)
    {
        if (animationMatrixSupported) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                animationMatrixSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void applyGlobalMatrix(View view, Matrix matrix)
    {
        if (globalMatrixSupported) {
            try {
                // transformMatrixToGlobal writes its result into the given matrix rather than
                // returning a new one, and so does transformMatrixToLocal below.
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalMatrixSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void applyLocalMatrix(View view, Matrix matrix)
    {
        if (localMatrixSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localMatrixSupported = false;
            }
        }
    }
}
