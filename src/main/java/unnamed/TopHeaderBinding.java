/*
 * Binding that only wraps a given root view: bind stores the view as it is and getRoot returns it,
 * with no child views looked up.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TopHeaderBinding implements ViewBinding {
    public final View rootView;

    private TopHeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static TopHeaderBinding bind(View view) {
        return new TopHeaderBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
