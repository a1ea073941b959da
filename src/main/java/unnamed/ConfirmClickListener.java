package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.mine.RecordAdapter;

/**
 * Shows a toast when disabled; otherwise hands the item to the adapter's listener if one is set.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final RecordAdapter owner;
    public final MallProduct item;

    /**
     * The int argument is not stored.
     */
    public ConfirmClickListener(boolean z, RecordAdapter recordAdapter, int i, MallProduct mallProduct) {
        this.enabled = z;
        this.owner = recordAdapter;
        this.item = mallProduct;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecordAdapter owner = this.owner;
        NullChecks.checkNotNull(owner, "this$0");
        if (!this.enabled) {
            ToastUtil.show(view.getContext(), ResourceHelper.getString(R.string.hy));
            return;
        }
        RecordAdapter.ItemListener itemListener = owner.itemListener;
        if (itemListener != null) {
            itemListener.onItemClick(this.item);
        }
    }
}
