/*
 * Recycler adapter that shows one user entry per row: nickname, description, avatar image and an
 * action view whose text depends on the entry's status. Holders are created from one layout, with
 * click listeners attached to the action view and the avatar view, and binding fills them from a
 * ListItem.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter6 extends RecyclerAdapter {
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ListItem item = (ListItem) data;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the holder's views as they were, so a recycled holder keeps its
        // previous content.
        if (item != null) {
            holder.setText(R.id.asm, item.nickname);
            holder.setText(R.id.as2, item.description);
            ImageLoader.getInstance().loadInto(item.avatarUrl, (ImageView) holder.getView(R.id.vc));
            // The action view is hidden (View.GONE, 8) when the entry's uid equals the signed-in
            // user's uid as a string, and shown (View.VISIBLE, 0) otherwise.
            holder.setVisibility(R.id.ans, Intrinsics.areEqual(item.uid, String.valueOf(RcApplication.getInstance().getUid())) ? 8 : 0);
            // Status 1 selects one string resource; every other status selects the other.
            holder.setText(R.id.ans, RcApplication.stringOf(item.status == 1 ? R.string.a_3 : R.string.rf));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ItemViewHolder holder = new ItemViewHolder(parent, R.layout.ro);
        // Listeners are attached once per holder rather than per bind, so they must read the
        // holder's current position or item when clicked.
        holder.setOnClick(R.id.ans, new ClickListener2(this, holder, 0));
        holder.setOnClick(R.id.vc, new ClickHandler(this, 1, holder));
        return holder;
    }
}
