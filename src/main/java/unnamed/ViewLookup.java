package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View binding's lookup of a layout's view by id under the names its callers use.
 */
public final class ViewLookup {
    public static View find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChild(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
