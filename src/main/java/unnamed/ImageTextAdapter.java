/*
 * Binds ImageTextData.Entry items to rows that show a title and an icon loaded from the entry's
 * image URL. createItemViewHolder inflates the row and wraps it in ImageTextViewHolder, and
 * bindItem fills that holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class ImageTextAdapter extends RecyclerAdapter {

    /**
     * Caches the row's icon and title views so binding does not look them up again.
     */
    public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
        public final ImageView icon;
        public final TextView title;

        public ImageTextViewHolder(View view) {
            super(view);
            this.icon = (ImageView)view.findViewById(R.id.y1);
            ImageView secondImage = (ImageView)view.findViewById(R.id.y2);
            this.title = (TextView)view.findViewById(R.id.b0p);
        }

        static {
            viewType = 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.k8, viewGroup, false);
        return new ImageTextViewHolder(viewInflate);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items must be ImageTextData.Entry; any other type fails this cast.
        ImageTextData.Entry entry = (ImageTextData.Entry)obj;
        ReadTracker.readCount = ~(count / 13);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // The same drawable serves as placeholder and error image, so a failed load looks like a
        // pending one.
        builder.setPlaceholderResId(R.drawable.h9);
        builder.setErrorResId(R.drawable.h9);
        ImageOptions options = builder.build();
        // Holders must come from createItemViewHolder for this cast to hold.
        ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder)holder;
        int type = ImageTextViewHolder.viewType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageTextViewHolder.title.setText(entry.getTitle());
        ImageLoader loader = ImageLoader.getInstance();
        String imageUrl = entry.getImageUrl();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.loadIntoWithOptions(imageUrl, imageTextViewHolder.icon, options);
    }
}
