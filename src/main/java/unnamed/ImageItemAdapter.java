/*
 * Recycler adapter that shows one UserProfile per row: createItemViewHolder inflates layout l5
 * through ViewHelpers, and bindItem puts the nick into the text view, loads the avatar into the
 * row image with a placeholder and caching left on, and attaches a click listener carrying the
 * profile. Both methods also update the shared ReadTracker.readCount counter, which does not
 * affect the rows.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItemAdapter extends RecyclerAdapter {
    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemVH = (ItemViewHolder) holder;
        UserProfile uc = (UserProfile) data;
        ReadTracker.readCount = ~(tracked / 13);
        // The casts run before these checks, so a holder or data of the wrong type fails with
        // ClassCastException first, while null passes the casts and is rejected here.
        Intrinsics.checkNotNullParameter(itemVH, "holder");
        Intrinsics.checkNotNullParameter(uc, "data");
        String text = uc.getNick();
        itemVH.setText(R.id.az6, text);

        ImageLoader loader = ImageLoader.getInstance();
        String avatarUrl = uc.getAvatar();
        ImageView imageView = (ImageView) itemVH.getView(R.id.vs);

        ImageOptions.Builder imageOptionsBuilder = new ImageOptions.Builder();
        imageOptionsBuilder.placeholder(R.drawable.p7);
        imageOptionsBuilder.setSkipCache(false);
        loader.loadWithOptions(avatarUrl, imageView, imageOptionsBuilder.build());
        itemVH.itemView.setOnClickListener(new ItemClickListener(this, 0, uc));
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
       ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
       return ViewHelpers.newGroupEntry(viewGroup, "parent", viewGroup, R.layout.l5);
    }
}
