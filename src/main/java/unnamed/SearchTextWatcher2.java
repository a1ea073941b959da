/*
 * Watches the friend search box and acts once per edit in afterTextChanged. When the trimmed text
 * is empty, it hides the delete button, clears the view model's keyword, resets it to page 1,
 * refreshes it, and restores the hint string. Otherwise it clears the hint. The other TextWatcher
 * callbacks only update the shared ReadTracker.readCount counter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SearchEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher2 implements SearchEditText.TextChangeListener, TextWatcher {
    public final FriendSearchFragment searchFragment;

    public SearchTextWatcher2(FriendSearchFragment friendSearchFragment) {
        this.searchFragment = friendSearchFragment;
    }

    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Whitespace-only text counts as empty; a null Editable becomes the four-letter string
        // "null" and takes the non-empty branch.
        if (StringsKt.trim((CharSequence) String.valueOf(editable)).toString().length() == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            View deleteButton = searchFragment.deleteButton;
            if (deleteButton == null) {
                // The fragment's views are late-initialised; reaching this point before they are
                // set throws UninitializedPropertyAccessException naming the property.
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteBtn");
                throw null;
            }

            // INVISIBLE rather than GONE, so the button still takes up its layout space.
            deleteButton.setVisibility(View.INVISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The cast requires the fragment's view model to be a VipListViewModel; any other type
            // throws ClassCastException.
            VipListViewModel viewModel = (VipListViewModel) searchFragment.viewModel;

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Keyword and page are reset before refresh(false) is called, so the refresh sees an
            // empty keyword and page 1.
            viewModel.searchKeyword = "";
            viewModel.page = 1;
            viewModel.refresh(false);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TextView searchEdit = searchFragment.searchEdit;
            if (searchEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSearchEdit");
                throw null;
            }
            searchEdit.setHint((CharSequence) RcApplication.getStringRes(R.string.aea));
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            TextView searchEdit = searchFragment.searchEdit;
            if (searchEdit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSearchEdit");
                throw null;
            }

            searchEdit.setHint((CharSequence) "");
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
