/*
 * Binds GiftInfo items into list rows, loading each gift's image into ivGift and showing its count
 * with an "x" prefix.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class GiftAdapterDelegate extends RecyclerAdapter {

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        GiftInfo giftInfo = (GiftInfo) o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(giftInfo.imageUrl, (ImageView) itemViewHolder.getView(R.id.ivGift));
        // formatSafe with "x%s" turns a count of 3 into "x3".
        itemViewHolder.setText(R.id.ao0, StringUtils.formatSafe("x%s", giftInfo.count));
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every row uses the same layout, whatever view type i is passed.
        return new ItemViewHolder(viewGroup, R.layout.ip);
    }
}
