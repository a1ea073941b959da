/*
 * Shows each GiftTemplate in the list as a RecyclerView row built from the draw_gift_template
 * layout, loading the template's image into it. The base class's untyped hooks,
 * createItemViewHolder and bindItem(ViewHolder, Object), forward by cast to the typed versions, so
 * every item must be a GiftTemplate and every holder an ItemViewHolder.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;

public final class DrawGiftAdapter extends RecyclerAdapter {

    /**
     * Replaces the rows through the base setItems; DrawGiftPopup passes in the template list it
     * gets from TemplateCache.
     */
    public void setList(List list) {
        setItems(list);
    }

    public int getDataSize() {
        return getDataCount();
    }

    public void bindItem(ItemViewHolder holder, GiftTemplate giftTemplate) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item loads nothing, so a recycled row keeps the image it showed before.
        if (giftTemplate != null) {
            ImageLoader.getInstance().loadInto(giftTemplate.image, (ImageView) holder.findView(R.id.o7));
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bindItem((ItemViewHolder) viewHolder, (GiftTemplate) obj);
    }

    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ItemViewHolder(viewGroup, R.layout.draw_gift_template);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createItemHolder(viewGroup, i);
    }
}
