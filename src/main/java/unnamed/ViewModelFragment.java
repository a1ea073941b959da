package unnamed;

/**
 * Version B's BaseFragment whose subclass gives its view model from getViewModel (ChatPageFragment,
 * which imports it under that name): the program's BaseFragment keeps it from onCreate on.
 */
public class ViewModelFragment extends BaseFragment {
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }
}
