package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The view model of the given class scoped to the owner's store, made by the owner's default factory on first use.
 */
public final class ViewModels {

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

    public static <T extends ViewModel> T of(ViewModelStoreOwner owner, Class<T> modelClass) {
        return get(owner, modelClass);
    }

    /** Version B's pages' model: a fragment's is its activity's, into which its host put what they read (UserProfileActivity's uid). */
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> modelClass) {
        return get(owner instanceof Fragment ? ((Fragment) owner).requireActivity() : owner, modelClass);
    }
}
