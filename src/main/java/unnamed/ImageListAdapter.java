/*
 * Recycler adapter that shows image entries. The constructor builds one ImageOptions with a single
 * drawable for both error and placeholder and a rounded-corner transform of Dimens.toPx(10). Each
 * bind loads the entry's source into the holder's image view with those shared options.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class ImageListAdapter extends RecyclerAdapter {
    public final ImageOptions imageOptions;

    public ImageListAdapter() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setErrorResId(R.drawable.e1);
        builder.setPlaceholderResId(R.drawable.e1);
        builder.setPriority(R.drawable.e1);
        builder.transform(new RoundedCornersTransformation(Dimens.toPx(10.0f)));
        // Built once, then reused for every bind, so all items share the same placeholder and
        // corner radius.
        this.imageOptions = builder.build();
    }

    @Override // unnamed.RecyclerAdapter
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object object) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The casts assume holders come from createItemViewHolder and items are ImageItem.Entry;
        // any other type throws ClassCastException.
        ImageItem.Entry item = (ImageItem.Entry) object;
        ReadTracker.readCount = ~(counter / 13);
        ImageLoader.getInstance().loadIntoWithOptions(item.getSource(), (ImageView) holder.findView(R.id.image), this.imageOptions);
    }

    @Override // unnamed.RecyclerAdapter
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // viewType is ignored, so every item uses the same layout.
        return new ItemViewHolder(parent, R.layout.r6);
    }
}
