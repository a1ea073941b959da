/*
 * Looks up the theme-more page's views by id, once, from a given root: the loading view directly,
 * and the refresh layout with its list grouped in Content. Any id missing from the layout leaves
 * its field null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** Views of the theme-more page (layout fragment_theme_more): the refreshable list and its loading spinner. */
public final class ThemeMoreBinding implements ViewBinding {
    public final View root;
    public final View loading;
    public final Content layoutContent;

    public static final class Content {
        public final SwipeRefreshLayout refreshLayout;
        public final RecyclerView recyclerView;

        /**
         * Content searches the same root as the outer binding, not a separate child layout.
         */
        public Content(View root) {
            refreshLayout = root.findViewById(R.id.theme_more_refresh);
            recyclerView = root.findViewById(R.id.theme_more_list);
        }
    }

    public ThemeMoreBinding(View root) {
        this.root = root;
        loading = root.findViewById(R.id.theme_more_loading);
        layoutContent = new Content(root);
    }

    @Override
    public View getRoot() {
        // Returns the root that was passed in, as ViewBinding requires.
        return root;
    }
}
