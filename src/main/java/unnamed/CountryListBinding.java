/*
 * Binds an inflated view tree by finding the refresh frame and then the recycler view under the
 * given root, and throws if either is absent.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the views of layout R.layout.bt: the pull-to-refresh frame and the room list.
 */
public final class CountryListBinding {
    public final View root;
    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;

    private CountryListBinding(View root, PtrFrameLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static CountryListBinding bind(View rootView) {
        // id always holds the id searched last, so the exception names the first missing view.
        // When the frame is found but the list is not, the message names R.id.aa5.
        int id = R.id.aii;
        PtrFrameLayout refreshLayout = (PtrFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.aa5;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new CountryListBinding(rootView, refreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
