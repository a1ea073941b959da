/*
 * Binds UserScore items into gift rows. createItemViewHolder inflates layout eu through
 * ViewHelpers. bindItem loads the score's image into ivGift and writes its num, formatted through
 * StringUtils.formatSafe, into text view ao5. Both methods step the shared ReadTracker.readCount
 * twice.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftItemBinder extends RecyclerAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        UserScore score = (UserScore) item;
        // This second step starts from the value stored just above. For example, readCount 26
        // becomes ~(26/13) = -3, then ~(-3/13) = ~0 = -1.
        ReadTracker.readCount = ~(count / 13);

        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null item returns early, so the holder keeps whatever it showed from an earlier
        // binding.
        if (score == null) {
            return;
        }

        ImageLoader.getInstance().loadInto(score.image, (ImageView) holder.findView(R.id.ivGift));

        holder.setText(R.id.ao5, StringUtils.formatSafe("", score.num));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The same two-step update as in bindItem, nested into one statement.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.eu);
    }
}
