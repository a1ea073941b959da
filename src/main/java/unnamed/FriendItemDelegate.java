/*
 * Recycler adapter that inflates one item layout per row and fills it from a TypedItem. The row
 * shows the item's image through ImageLoader, its num formatted into a string resource, and its
 * name.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class FriendItemDelegate extends RecyclerAdapter {
    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        TypedItem item = (TypedItem) data;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null item leaves the holder's views untouched, so a recycled holder keeps the previous
        // row's image and text.
        if (item != null) {
            ImageLoader.getInstance().loadInto(item.image, (ImageView) viewHolder.getView(R.id.image));
            viewHolder.setText(com.ysl.talk.R.id.an4, StringUtils.formatSafe(RcApplication.getStringRes(com.ysl.talk.R.string.mp), item.num));
            viewHolder.setText(com.ysl.talk.R.id.apl, item.name);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewHelpers.newGroupEntry(parent, "parent", parent, com.ysl.talk.R.layout.qy);
    }
}
