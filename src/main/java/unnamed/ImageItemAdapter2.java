/*
 * Creates row holders from layout kb through ViewHelpers.createEffectInfo, and binds each
 * CarFrameItem by loading its front image URL into the row's ra ImageView with the shared
 * ImageLoader.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.im.CarFrameResult;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItemAdapter2 extends RecyclerAdapter {
    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.kb);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // These casts throw ClassCastException if the adapter holds another holder or item type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CarFrameResult.CarFrameItem carFrameItem = (CarFrameResult.CarFrameItem) obj;
        ReadTracker.readCount = ~(tracked / 13);
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        ImageLoader imageLoader = ImageLoader.getInstance();
        // A null item throws here instead of reaching the image loader.
        Intrinsics.checkNotNull(carFrameItem);
        imageLoader.loadInto(carFrameItem.getUrlFront(), (ImageView) itemViewHolder.findView(R.id.ra));
    }
}
