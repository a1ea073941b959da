/*
 * Text watcher on the search box that switches the search screen between its idle and typing
 * layouts as the text becomes empty or non-empty. Only afterTextChanged acts. Each of its branches
 * switches only when the view model's getHasMore returns the value that branch checks, so input
 * that leaves that value unchanged causes no switch.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.common.ReadTracker;

import app.room4.UserSearchViewModel;

import search.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity searchFragment;

    public SearchTextWatcher(SearchActivity searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // String.valueOf turns a null Editable into "null", so only an edit of length 0 counts as
        // cleared.
        boolean z = String.valueOf(editable).length() == 0;
        SearchActivity searchActivity = searchFragment;
        // Cleared text with getHasMore true leaves search mode, hides the clear button, shows the
        // history panel and hides the results.
        if (z) {
            UserSearchViewModel viewModel = searchActivity.getViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (viewModel.getHasMore()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                EditText edtSearch = searchActivity.edtSearch;
                SearchActivity.toggleSearchState(searchActivity, edtSearch, false);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View llSearchClear = searchActivity.llSearchClear;
                llSearchClear.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                searchActivity.viewBinding.layoutHistory.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                searchActivity.viewBinding.layoutResult.setVisibility(View.GONE);
            }
        } else {
            UserSearchViewModel viewModel = searchActivity.getViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Non-empty text with getHasMore false enters search mode and shows the clear button.
            // The history and result panels are left as they are.
            if (!viewModel.getHasMore()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                EditText edtSearch = searchActivity.edtSearch;
                SearchActivity.toggleSearchState(searchActivity, edtSearch, true);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View llSearchClear = searchActivity.llSearchClear;
                llSearchClear.setVisibility(View.VISIBLE);
            }
        }

    }
}
