/*
 * Recycler adapter for PartyItem rows. View holders are inflated from layout kf. Binding loads the
 * item's image URL into the holder's image view with shared rounded-corner options and sets an
 * ActionClickListener. The ImageOptions are built once in the constructor and reused for every
 * bind.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

import common.ReadCounter;
import kotlin.jvm.internal.Intrinsics;

public final class PartyItemAdapter extends RecyclerAdapter {
    public final ImageOptions imageOptions;

    public PartyItemAdapter() {
        ImageOptions.Builder b = new ImageOptions.Builder();
        // One drawable, e1, serves as placeholder, fallback and error image; corners are rounded
        // by 10 dp converted to pixels.
        b.placeholder(R.drawable.e1);
        b.fallback(R.drawable.e1);
        b.error(R.drawable.e1);
        b.displayer(new RoundedCorners(Dimens.dpToPx(10.0f)));
        this.imageOptions = b.build();
    }

    @Override
    public final void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object item) {
        int counter = ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        PartyItem pi = (PartyItem) item;
        ReadCounter.readCount = ~(counter / 13);
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null item returns early, so a reused holder keeps whatever image and click listener it
        // had from its last bind.
        if (pi == null) {
            return;
        }
        String url = pi.imageUrl;
        // The image view is found with an id from com.facebook.R rather than the app's own R
        // class.
        ImageView iv = (ImageView) viewHolder.getView(com.facebook.R.id.image);
        ImageLoader.g().e(url, iv, this.imageOptions);
        // ActionClickListener gets the bound item and the code 11.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(pi, 11));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadCounter.readCount = ~((ReadCounter.readCount = ~(ReadCounter.readCount / 13)) / 13);
        return ViewHelpers.newGroupEntry(
                parent,
                "parent",
                parent,
                R.layout.kf
        );
    }
}
