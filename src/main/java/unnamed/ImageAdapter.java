/*
 * Shows a list of ImageItem entries. Each row loads the item's url into the holder's image view
 * through ImageLoader, using one set of options built in the constructor: drawable e1 for both
 * error and placeholder, and corners rounded by 10 converted with Dimens.toPx.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class ImageAdapter extends RecyclerAdapter {
    public final ImageOptions imageOptions;

    public ImageAdapter() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setErrorResId(R.drawable.e1);
        builder.setPlaceholderResId(R.drawable.e1);
        builder.setPriority(R.drawable.e1);
        builder.transform(new RoundedCornersTransformation(Dimens.toPx(10.0f)));
        // Built once, so every bind reuses the same options object.
        this.imageOptions = builder.build();
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Layout r5 must contain a view with id R.id.image, because onBindItem looks
        // it up on every bind.
        return new ItemViewHolder(viewGroup, R.layout.r5);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ImageItem imageItem = (ImageItem) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The casts rely on holders coming from createItemViewHolder and on every item being an
        // ImageItem.
        ImageLoader.getInstance().loadIntoWithOptions(imageItem.url, (ImageView) itemViewHolder.findView(R.id.image), this.imageOptions);
    }
}
