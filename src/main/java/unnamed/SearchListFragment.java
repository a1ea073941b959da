package unnamed;

import androidx.lifecycle.ViewModelProvider;

import app.room4.UserSearchViewModel;

/** The search screen's result list page: it shares the screen's UserSearchViewModel. */
public class SearchListFragment extends BaseFragment3 {
    public static final int START_INDEX = 0;

    public UserSearchViewModel getSearchViewModel() {
        return new ViewModelProvider(requireActivity()).get(UserSearchViewModel.class);
    }
}
