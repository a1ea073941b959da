/*
 * Holds direct references to the mall page's views, looked up once by id from an already inflated
 * root. The empty view is wrapped in its own binding so that its text is found inside it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/**
 * The views of version B's mall page (layout fy): the goods grid, its empty view, and the bottom
 * bar's count and buy, give and use buttons.
 */
public final class MallFragmentBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final EmptyViewBinding emptyView;
    public final View bottomLayout;
    public final TextView countText;
    public final TextView buyButton;
    public final TextView giveButton;
    public final TextView actionButton;

    /**
     * Each field is looked up once; an id missing from the layout leaves that field null.
     */
    private MallFragmentBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.w6_goods_list);
        // The empty view must exist, since its binding looks up its text inside that view.
        emptyView = new EmptyViewBinding(rootView.findViewById(R.id.w6_empty_view));
        bottomLayout = rootView.findViewById(R.id.w6_bottom_layout);
        countText = rootView.findViewById(R.id.w6_count_text);
        buyButton = rootView.findViewById(R.id.w6_buy_button);
        giveButton = rootView.findViewById(R.id.w6_give_button);
        actionButton = rootView.findViewById(R.id.w6_action_button);
    }

    /**
     * Bind does no inflating; it expects a view already inflated from the page's layout.
     */
    public static MallFragmentBinding bind(View view) {
        return new MallFragmentBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The page's empty view and its text. */
    public static final class EmptyViewBinding implements ViewBinding {
        public final View rootView;
        public final TextView emptyText;

        /**
         * Only the outer binding creates this, passing the empty view it found.
         */
        EmptyViewBinding(View rootView) {
            this.rootView = rootView;
            emptyText = rootView.findViewById(R.id.w6_empty_text);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
