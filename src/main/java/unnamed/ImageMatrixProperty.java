/*
 * An android.util.Property for reading and writing an ImageView's image matrix, which lets
 * property animators animate the matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {

    /**
     * Every get copies into this one Matrix, so all calls return the same object. A caller that
     * keeps the value past the next get must copy it.
     */
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Object get(Object target) {
        ImageView view = (ImageView) target;
        this.tempMatrix.set(view.getImageMatrix());
        return this.tempMatrix;
    }

    @Override
    public final void set(Object target, Object value) {
        ((ImageView) target).setImageMatrix((Matrix) value);
    }

}
