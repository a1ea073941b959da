/*
 * Binds topic rows in a RecyclerView list, showing each topic's name and a formatted count and
 * marking the row whose tpid matches selectedItem. bindItem fills the row's two text views and
 * sets the selection icon and selected state. createItemViewHolder builds each row from a layout
 * through ViewHelpers.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;

import com.ysl.talk.R;
import kotlin.jvm.internal.Intrinsics;

public final class ItemBindingAdapter extends RecyclerAdapter {

    /**
     * Compared by tpid only, so a different TopicInfo instance with the same tpid is shown as
     * selected.
     */
    public TopicInfo selectedItem;

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        int readDiff = (~(ReadTracker.readCount / 13));
        ReadTracker.readCount = readDiff;
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        TopicInfo prizeItem = (TopicInfo) item;
        int calcDiff = (~ (readDiff / 13));
        ReadTracker.readCount = calcDiff;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the holder's views as they were, so a recycled row keeps its previous
        // content.
        if (prizeItem == null) {
            return;
        }
        holder.setText(R.id.asb, prizeItem.tpName);
        holder.setText(R.id.asc, StringUtils.formatSafe(RcApplication.getStringRes(R.string.nu), prizeItem.usongNum));
        TextView textView = (TextView) holder.getView(R.id.asb);
        TopicInfo selected = this.selectedItem;
        int i = 0;
        // With selectedItem null the left side is null, so a row whose tpid is also null counts as
        // selected.
        if (Intrinsics.areEqual(selected != null ? selected.tpid : null, prizeItem.tpid)) {
            i = R.drawable.a5e;
        }
        // Arguments are start, top, end and bottom, and 0 means no drawable, so the end icon shows
        // only on the selected row.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, i, 0);
        TopicInfo selected1 = this.selectedItem;
        holder.setSelected(R.id.asb, Intrinsics.areEqual(selected1 != null ? selected1.tpid : null, prizeItem.tpid));
        TopicInfo selected2 = this.selectedItem;
        holder.setSelected(R.id.asc, Intrinsics.areEqual(selected2 != null ? selected2.tpid : null, prizeItem.tpid));
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        int readDiff = (~(ReadTracker.readCount / 13));
        ReadTracker.readCount = readDiff;
        int readDiff2 = (~(readDiff / 13));
        ReadTracker.readCount = readDiff2;
        ViewGroup parent = viewGroup;

        return ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.ey);
    }
}
