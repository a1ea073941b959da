package unnamed;

import androidx.viewbinding.ViewBinding;

/** Version B's binding of a list layout (ViewBindingHolder is one): the binding of its empty view. */
public abstract class LayoutBinding implements ViewBinding {
    public Object emptyLayout;
}
