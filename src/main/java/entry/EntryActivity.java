package entry;

import android.content.Context;
import android.content.Intent;

import app.ui.BaseActivity;

/**
 * The screen that version B's home tabs open by their entry button (HomeTabsFragment): nothing in the tree
 * describes it, so it is an empty screen that keeps the page index it was opened on.
 */
public class EntryActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, int page) {
            Intent intent = new Intent(context, EntryActivity.class).putExtra("page_index", page);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
