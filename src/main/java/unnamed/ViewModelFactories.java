/*
 * Obtains a view model of the given class between composer.e and composer.H calls. It builds an
 * androidx.lifecycle.u from the owner's store with the given factory and extras when a factory is
 * passed. Otherwise it uses the owner's getDefaultViewModelProviderFactory when the owner is an
 * androidx.lifecycle.e, or else the owner alone. It then calls a with the class.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactories {

    public static final BaseViewModel obtainViewModel(Class modelClass, ViewModelStoreOwner owner, ModelFactory factory, ModelExtras extras, Composer composer) {
        composer.e(-1439476281);

        androidx.lifecycle.u provider;
        if (factory != null) {
            provider = new androidx.lifecycle.u(owner.getViewModelStore(), factory, extras);
        }
        else {
            if (owner instanceof androidx.lifecycle.e) {
                provider = new androidx.lifecycle.u(owner.getViewModelStore(),
                        ((androidx.lifecycle.e) owner).getDefaultViewModelProviderFactory(), extras);
            }
            else {
                provider = new androidx.lifecycle.u(owner);
            }
        }
        BaseViewModel viewModel = provider.a(modelClass);
        composer.H();
        return viewModel;
    }

}
