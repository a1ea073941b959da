/*
 * View binding over one of three layouts, with variant recording which factory built it.
 * bindMemberList and inflate both find child qf, bind it through bindItem, then require a
 * RecyclerView. bindItem requires an ImageView and a TextView. Any missing view throws
 * NullPointerException with the resource name of the first view not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.ui.widgets.CustomConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBindingHolder
        extends LayoutBinding
        implements ViewBinding
{
    /**
     * 0 from bindMemberList, 1 from inflate, 2 from bindItem.
     */
    public final int variant;
    public final CustomConstraintLayout rootLayout;
    /**
     * The nested ViewBindingHolder for list layouts, or the ImageView when built by bindItem.
     */
    public final Object listView;
    /**
     * The RecyclerView for list layouts, or the name TextView when built by bindItem.
     */
    public final View type;
    /** Version B's name of listView (the empty view's binding), as is emptyLayout. */
    public final Object content;

    public ViewBindingHolder(CustomConstraintLayout rootLayout, Object listView, View others, int bindingType)
    {
        this.variant = bindingType;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.type = others;
        // The inherited emptyLayout and content both point to the same object as listView.
        this.content = this.emptyLayout = listView;
    }

    public static ViewBindingHolder bindMemberList(View rootView)
    {
        int id = R.id.qf;
        // id tracks the view currently being looked up, so the error names whichever lookup
        // failed.
        View tilayout = ViewBindings.findChildViewById(rootView, R.id.qf);

        if (tilayout != null) {
            ViewBindingHolder item = bindItem(tilayout);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.aem);

            if (recyclerView != null) {
                return new ViewBindingHolder((CustomConstraintLayout) rootView, item, recyclerView, 0);
            }
            // qf was found but the RecyclerView aem was not, so aem is reported.
            id = R.id.aem;
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewBindingHolder bindItem(View view)
    {
        int id = R.id.tr;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.tr);

        if (icon != null) {
            // id changes before the TextView lookup, so a missing icon still reports tr and a
            // missing text reports apt.
            id = R.id.apt;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.apt);

            if (nameText != null) {
                return new ViewBindingHolder((CustomConstraintLayout) view, icon, nameText, 2);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewBindingHolder inflate(LayoutInflater layoutInflater, ViewGroup parent)
    {
        // Inflated without attaching to parent; this layout's list id is a_i rather than aem.
        View root = layoutInflater.inflate(R.layout.gg, parent, false);
        int id = R.id.qf;
        View tilayout = ViewBindings.findChildViewById(root, R.id.qf);

        if (tilayout != null) {
            ViewBindingHolder item = bindItem(tilayout);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.a_i);

            if (recyclerView != null) {
                return new ViewBindingHolder((CustomConstraintLayout) root, item, recyclerView, 1);
            }
            id = R.id.a_i;
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final CustomConstraintLayout getRootLayout()
    {
        return this.rootLayout;
    }

    @Override
    public final View getRoot()
    {
        // Every variant returns the same root layout.
        switch (variant)
        {
            default:
                return rootLayout;
        }
    }
}
