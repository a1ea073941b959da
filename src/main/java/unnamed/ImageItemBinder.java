package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

import app.common.ReadTracker;

public final class ImageItemBinder extends RecyclerAdapter {
    @Override
    public final void A(RecyclerView.ViewHolder viewHolder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ImageEntry imageEntry = (ImageEntry) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.f(itemViewHolder, "holder");
        if (imageEntry != null) {
            // The image is loaded only when an entry is present.
            ImageLoader.g().d(imageEntry.e, (ImageView) itemViewHolder.a(R.id.image));
        }
    }

    @Override
    public final RecyclerView.ViewHolder B(ViewGroup viewGroup, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ViewHelpers.j(viewGroup, "parent", viewGroup, com.ysl.talk.R.layout.nk);
    }
}
