/*
 * Turns an inflated session-list layout into typed references to a recycler view and two text
 * views. Each view is exposed under two field names that point to the same object. `inflate`
 * creates the view tree and passes it to `bind`. `bind` looks up each child by id and builds the
 * holder only when all three are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

public final class SessionListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;

    /** Version B's names (UserListFragment): the title above the list (apy), the list, the count below it (aor). */
    public final TextView titleView;
    public final RecyclerView list;
    public final TextView emptyView;

    /**
     * The three views are stored twice: `titleView` is `textView2` (apy), `list` is `recyclerView`
     * (a84), and `emptyView` is `textView` (aor). A change made through either name affects the
     * same view.
     */
    private SessionListBinding(RelativeLayout rootView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.titleView = textView2;
        this.list = recyclerView;
        this.emptyView = textView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is a84, aor, apy. `i` holds the id being looked up, so the exception names the
     * first missing one. The root is cast to `RelativeLayout`.
     */
    public static SessionListBinding bind(View rootView) {
        int i = R.id.a84;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.a84);
        if (recyclerView != null) {
            i = R.id.aor;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.aor);
            if (textView != null) {
                i = R.id.apy;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.apy);
                if (textView2 != null) {
                    return new SessionListBinding((RelativeLayout) rootView, recyclerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The layout is always inflated with attachToRoot set to false. It is added to `parent` only
     * when `z` is true, so `parent` must be non-null then.
     */
    public static SessionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View view = inflater.inflate(R.layout.fd, parent, false);
        if (z) {
            parent.addView(view);
        }
        return bind(view);
    }
}
