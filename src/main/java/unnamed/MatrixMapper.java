/*
 * Builds a 4×4 float matrix that maps a view's local coordinates to window coordinates. transform
 * resets the matrix to identity, and accumulateViewTransform then recurses up to the topmost View
 * ancestor, which starts from its location in the window. On the way back down, each view adds its
 * scroll offset, its position in its parent and its own matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class MatrixMapper implements MatrixTransformer {
    public final int[] locationInWindow;
    /**
     * Scratch buffer overwritten by every translateMatrix call and reused to hold the view's
     * matrix.
     */
    public final float[] viewToWindowMatrix;

    public MatrixMapper() {
        this.locationInWindow = new int[2];
        this.viewToWindowMatrix = Matrix4.create();
    }

    @Override
    public final void transform(View view, float[] matrix) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Matrix4.setIdentity(matrix);
        accumulateViewTransform(view, matrix);
    }

    public final void translateMatrix(float[] matrix, float x, float y) {
        float[] tempMatrix = this.viewToWindowMatrix;
        Matrix4.setIdentity(tempMatrix);
        Matrix4.translate(tempMatrix, x, y);
        MatrixMath.multiply(matrix, tempMatrix);
    }

    public final void accumulateViewTransform(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            // Ancestors are applied first, e.g. a root at window (0, 24) and a child at left 10,
            // top 20, scrolled down by 5, give a net translation of (10, 39).
            accumulateViewTransform((View) parent, matrix);
            translateMatrix(matrix, -(float) view.getScrollX(), -(float) view.getScrollY());
            translateMatrix(matrix, view.getLeft(), view.getTop());
        } else {
            int[] location = this.locationInWindow;
            view.getLocationInWindow(location);
            translateMatrix(matrix, -(float) view.getScrollX(), -(float) view.getScrollY());
            translateMatrix(matrix, location[0], location[1]);
        }
        Matrix viewMatrix = view.getMatrix();
        // An identity view matrix is skipped, since multiplying by it would change nothing.
        if (!viewMatrix.isIdentity()) {
            float[] tempMatrix = this.viewToWindowMatrix;
            AndroidMatrixUtils.copyToArray(viewMatrix, tempMatrix);
            MatrixMath.multiply(matrix, tempMatrix);
        }
    }
}
