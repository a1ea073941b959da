package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.mine.RecordAdapter;
import app.moment2.PrettyUidFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a toast when disabled; otherwise hands the item to the adapter's listener if one is set.
 * The pretty IDs' confirm prompt (PrettyUidFragment) has one too, which closes the prompt: the
 * prompt's buy sets its own listener before it shows.
 */
public final class ConfirmClickListener implements View.OnClickListener, OnSelectionListener {
    public final boolean enabled;
    public final RecordAdapter owner;
    public final MallProduct item;
    public final PrettyUidFragment fragment;

    /**
     * The int argument is not stored.
     */
    public ConfirmClickListener(boolean z, RecordAdapter recordAdapter, int i, MallProduct mallProduct) {
        this.enabled = z;
        this.owner = recordAdapter;
        this.item = mallProduct;
        this.fragment = null;
    }

    public ConfirmClickListener(PrettyUidFragment fragment) {
        this.enabled = false;
        this.owner = null;
        this.item = null;
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecordAdapter owner = this.owner;
        Intrinsics.checkNotNull(owner, "this$0");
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
