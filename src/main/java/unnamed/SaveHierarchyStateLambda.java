/*
 * Zero-argument producer that captures the saved state of the host's view and its descendants.
 * Each call fills a new SparseArray keyed by view id and returns it.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import kotlin.jvm.internal.Lambda;

public final class SaveHierarchyStateLambda
extends Lambda<Object>
implements Producer<Object> {
    public final AndroidViewHost<View> holder;

    public SaveHierarchyStateLambda(AndroidViewHost<View> viewHost) {
        super(0);
        this.holder = viewHost;
    }

    @Override
    public final Object invoke() {
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        this.holder.view.saveHierarchyState(sparseArray);
        return sparseArray;
    }
}
