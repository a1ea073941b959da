/*
 * A list binder that inflates each row into an ItemViewHolder and loads the item's image into that
 * row's image view. It relies on RecyclerAdapter to call createItemViewHolder before bindItem for
 * each holder.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItemBinder extends RecyclerAdapter {
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        GiftTemplate imageEntry = (GiftTemplate) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        // A null item skips loading entirely, so a recycled holder keeps whatever image it showed
        // before.
        if (imageEntry != null) {
            ImageLoader.getInstance().loadInto(imageEntry.image, (ImageView) itemViewHolder.findView(R.id.image));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every row uses the same layout, so viewType is ignored.
        return new ItemViewHolder(viewGroup, com.ysl.talk.R.layout.nk);
    }
}
