/*
 * Wraps an inflated recycler_list layout. inflate() builds the root LinearLayout, and the
 * constructor finds the list inside that same tree once, so callers read the field instead of
 * searching again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of app/account/bind/ChatListActivity.java (layout recycler_list): a toolbar over its list. */
public final class RecyclerBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private RecyclerBinding2(LinearLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_list);
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, so the caller must add
        // getRoot() to the screen itself.
        return new RecyclerBinding2((LinearLayout) inflater.inflate(R.layout.recycler_list, null, false));
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
