package unnamed;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

/**
 * A screen whose options (its view model's list) open in an OptionsPopup on a click (ClickHandler4 case 10).
 */
public final class OptionsFragment extends BaseFragment {
    public OptionsPopup optionsPopup;

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(OptionsViewModel.class);
    }

    public final OptionsViewModel getViewModel() {
        return (OptionsViewModel) viewModel;
    }

    public static final class OptionsViewModel extends BaseViewModel {
        public final ArrayList<String> options = new ArrayList<>();
    }
}
