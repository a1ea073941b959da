/*
 * Wraps an already inflated header row as a view binding that exposes only its root; bind looks up
 * no child views, so it accepts any view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HeaderItemBinding implements ViewBinding {
    public final View rootView;

    private HeaderItemBinding(View rootView) {
        this.rootView = rootView;
    }

    public static HeaderItemBinding bind(View view) {
        return new HeaderItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
