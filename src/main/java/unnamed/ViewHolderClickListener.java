/*
 * Handles item clicks inside a nested list. When the inner adapter has no item at the clicked
 * position, it finds the outer row's comment and passes it to the comment presenter through the
 * outer adapter's click handler. The outer holder ties the inner list to its row in the outer
 * adapter.
 */
package unnamed;

import android.view.View;

import app.bottle2.BottleCommentPresenter;

import app.common.ReadTracker;

public final class ViewHolderClickListener implements RecyclerAdapter.OnItemClickListener {
    public final OuterAdapter outer;
    public final OuterAdapter.OuterHolder holder;

    public ViewHolderClickListener(OuterAdapter outerAdapter, OuterAdapter.OuterHolder outerHolder) {
        outer = outerAdapter;
        holder = outerHolder;
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        OuterAdapter.OuterHolder holder = this.holder;
        // Only positions without an inner item are handled; clicks on real inner items are ignored
        // here.
        if (holder.innerAdapter.getItemOrNull(i) == null) {
            OuterAdapter outer = this.outer;
            OuterAdapter.ClickHandler clickHandler = outer.clickHandler;
            // With no click handler set on the outer adapter, the click is dropped.
            if (clickHandler != null) {
                // Header rows come before the data items, so the outer position is the holder's
                // adapter position minus the header count. For example, with one header, a holder
                // at position 3 maps to item 2.
                SocialComment comment = (SocialComment) outer.getItemOrNull(holder.getAdapterPosition() - outer.getHeaderCount());
                // The handler must be a ProfileListFragment.Handler and its outer presenter a
                // BottleCommentPresenter, or the casts fail.
                ProfileListFragment.Handler handler = (ProfileListFragment.Handler) clickHandler;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultValue = ProfileListFragment.defaultValue;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ((BottleCommentPresenter) handler.outer.presenter).onCommentClick(comment);
            }
        }
    }
}
