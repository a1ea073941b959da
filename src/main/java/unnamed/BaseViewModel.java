package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model that the screens' view models extend.
 */
public class BaseViewModel extends ViewModel {
}
