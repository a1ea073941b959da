package search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.room4.UserSearchViewModel;
import app.ui.BaseActivity;
import app.visitor.UserProfileActivity;
import unnamed.ConfirmDialog;
import unnamed.DialogClickDispatcher;
import unnamed.FragmentClickListener;
import unnamed.ItemAdapter5;
import unnamed.ResponseData;
import unnamed.SearchBinding;
import unnamed.SearchListFragment;
import unnamed.SearchTabFragment;
import unnamed.SearchTextWatcher;
import unnamed.TalkListAdapter;
import wz.SearchHost;

/**
 * Searches users and rooms by keyword through UserSearchViewModel: the history area shows while the
 * field is empty, the two result lists once a keyword is searched.
 */
public class SearchActivity extends BaseActivity implements SearchHost {
    public static final int DEFAULT_MODE = 0;

    public SearchBinding viewBinding;
    public EditText edtSearch;
    public View llSearchClear;
    public ConfirmDialog unfollowDialog;
    public SearchTabFragment tabFragment;
    public SearchListFragment listFragment;

    public UserSearchViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserSearchViewModel.class);
    }

    public String getKeyword() {
        return edtSearch.getText().toString().trim();
    }

    /** The typed word, for the search list of version B (unnamed.UserListFragment2) it hosts. */
    @Override
    public String currentKeyword() {
        return getKeyword();
    }

    /** A found user's row opens their profile. */
    @Override
    public void onUserClicked(ResponseData.UserItem userInfo, int position) {
        UserProfileActivity.openProfile(this, userInfo.getUid());
    }

    /** Enters or leaves search mode; the view model keeps the mode so a repeated change does nothing. */
    public static void toggleSearchState(SearchActivity activity, EditText editText, boolean searching) {
        activity.getViewModel().setHasMore(searching);
        editText.setCursorVisible(searching);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = SearchBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        edtSearch = viewBinding.edtSearch;
        llSearchClear = viewBinding.llSearchClear;
        viewBinding.ivBack.setOnClickListener(new DialogClickDispatcher(this, 12));
        llSearchClear.setOnClickListener(new FragmentClickListener(this, 11));
        viewBinding.tvSearch.setOnClickListener(v -> search());
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        viewBinding.userSection.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.roomSection.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter5 userAdapter = new ItemAdapter5();  // a row opens the user's profile
        userAdapter.profileRows = true;
        userAdapter.setOnItemClickListener((adapter, view, position) -> onUserClicked((ResponseData.UserItem) adapter.getItem(position), position));
        viewBinding.userSection.setAdapter(userAdapter);
        TalkListAdapter roomAdapter = new TalkListAdapter();  // a row enters the room
        viewBinding.roomSection.setAdapter(roomAdapter);
        UserSearchViewModel viewModel = getViewModel();
        viewModel.getFriendResults().observe(this, users -> {
            userAdapter.setItems(users);
            showSection(viewBinding.userSection, users);
        });
        viewModel.getKRoomResults().observe(this, rooms -> {
            roomAdapter.setItems(rooms);
            showSection(viewBinding.roomSection, rooms);
        });
    }

    /** Runs the user and room searches for the keyword in the field. */
    public void search() {
        String keyword = getKeyword();
        if (keyword.isEmpty()) {
            return;
        }
        viewBinding.layoutHistory.setVisibility(View.GONE);
        viewBinding.layoutResult.setVisibility(View.VISIBLE);
        UserSearchViewModel viewModel = getViewModel();
        viewModel.setQuery(keyword);
        viewModel.searchUsers(false);
        viewModel.searchKRooms(false);
    }

    static void showSection(View section, List<?> items) {
        section.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
