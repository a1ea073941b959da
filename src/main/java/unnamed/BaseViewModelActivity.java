package unnamed;

/**
 * Version B's name of the program's view-model screen (BaseActivity): its subclass makes its view
 * model in createViewModel.
 */
public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
}
