/*
 * Binds reward rows in a RecyclerView: each row shows a count prefixed with "x", a name, an icon
 * loaded by URL and a receive button whose text, background, colour and clickability follow the
 * item's status. Status 0 gets one style and a clickable button, and any other status gets the
 * other style and a button that cannot be clicked. A click on the button passes the item's id to
 * the listener set through setOnSelectListener, if one is set. The generic bindItem and
 * createItemViewHolder overrides cast and forward to the typed versions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardAdapter extends RecyclerAdapter {
    /**
     * Null until setOnSelectListener is called; handleReceiveClick checks for null and then does
     * nothing.
     */
    public Function1<? super String, Unit> onSelected;

    public final void setOnSelectListener(Function1<? super String, Unit> onSelect) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Replaces any earlier listener; passing null turns selection off.
        this.onSelected = onSelect;
    }

    private static final void handleReceiveClick(RewardAdapter this$0, RewardItem item, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super String, Unit> function1 = this$0.onSelected;
        if (function1 != null) {
            function1.invoke(item.getId());
        }
    }

    public void bindItem(ItemViewHolder holder, RewardItem giftName) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns before any view is touched.
        if (giftName == null) {
            return;
        }
        // A count of 3 shows as "x3".
        holder.setText(R.id.apy, "x" + giftName.getCount());
        holder.setText(R.id.amr, giftName.getName());
        TextView2 tvReceive = (TextView2) holder.findView(R.id.amx);
        if (giftName.getStatus() == 0) {
            tvReceive.setText(AppRuntime.getStringById(R.string.ov));
            Context mContext = this.context;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            tvReceive.setBackground(DecryptedDrawables.getDrawable(mContext, R.drawable.a9k));
            tvReceive.setClickable(true);
            tvReceive.setTextColor(AppRuntime.getColorById(R.color.dt));
        } else {
            tvReceive.setText(AppRuntime.getStringById(R.string.a4t));
            Context mContext2 = this.context;
            Intrinsics.checkNotNullExpressionValue(mContext2, "mContext");
            tvReceive.setBackground(DecryptedDrawables.getDrawable(mContext2, R.drawable.a9l));
            tvReceive.setClickable(false);
            tvReceive.setTextColor(AppRuntime.getColorById(R.color.eo));
        }
        // Setting a click listener makes a view clickable again, so clickability is applied
        // from the status once more after the listener is set.
        tvReceive.setOnClickListener(new ViewClickLambda(this, giftName, 15));
        tvReceive.setClickable(giftName.getStatus() == 0);
        ImageLoader.getInstance().loadInto(giftName.getIconUrl(), (ImageView) holder.findView(R.id.uz));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Throws ClassCastException if the holder or the item is of another type.
        bindItem((ItemViewHolder) holder, (RewardItem) item);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createItemHolder(viewGroup, i);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every row uses the single layout R.layout.h7, whatever the view type.
        return ViewHolders.create(parent, "parent", parent, R.layout.h7);
    }

    public static void onReceiveClicked(RewardAdapter adapter, RewardItem item, View view) {
        // Static entry that forwards to handleReceiveClick.
        handleReceiveClick(adapter, item, view);
    }
}
