package unnamed;

import android.view.View;

/**
 * The VIP list's delete button beside the search box: empties the box, which SearchTextWatcher2 turns into
 * an unfiltered reload (read from the R.id.delete_btn name and that watcher).
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FriendSearchFragment fragment;

    public DeleteClickListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.setText("");
    }
}
