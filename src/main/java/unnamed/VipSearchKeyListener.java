package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the VIP list's search box searches the list for the typed text; the key is not consumed.
 */
public final class VipSearchKeyListener implements View.OnKeyListener {
    public final FriendSearchFragment fragment;

    public VipSearchKeyListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = fragment.searchEdit.getText().toString().trim();
            if (keyword.length() != 0) {
                fragment.deleteButton.setVisibility(View.VISIBLE);
                VipListViewModel viewModel = (VipListViewModel) fragment.viewModel;
                viewModel.searchKeyword = keyword;
                viewModel.refresh(false);
            }
        }
        return false;
    }
}
