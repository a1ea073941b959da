/*
 * Holds the search screen's views, each looked up once by id when the binding is built from its
 * root layout. inflate builds the layout without a parent, and getRoot hands back that root for
 * the caller to place on screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

import app.bottle.LockableViewPager;

/** The views of the search screen (layout search_screen). */
public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View ivBack;
    public final EditText edtSearch;
    public final View llSearchClear;
    public final TextView tvSearch;
    public final View layoutHistory;
    public final View layoutResult;
    public final RecyclerView userSection;
    public final RecyclerView roomSection;
    /** The pages of a paged result area; this layout shows its results in the two sections, so it stays unset. */
    public LockableViewPager resultPager;

    /**
     * Each field is whatever findViewById returns for its id, or null when the layout has no view
     * with that id.
     */
    public SearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.search_back);
        edtSearch = rootView.findViewById(R.id.search_input);
        llSearchClear = rootView.findViewById(R.id.search_clear);
        tvSearch = rootView.findViewById(R.id.search_go);
        layoutHistory = rootView.findViewById(R.id.search_history);
        layoutResult = rootView.findViewById(R.id.search_result);
        userSection = rootView.findViewById(R.id.search_users);
        roomSection = rootView.findViewById(R.id.search_rooms);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere. The cast
        // throws ClassCastException unless the layout's root is a LinearLayout.
        return new SearchBinding((LinearLayout) inflater.inflate(R.layout.search_screen, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
