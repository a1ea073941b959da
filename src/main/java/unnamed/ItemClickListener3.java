/*
 * Click handler for a record row that hands its MallProduct to the adapter's action listener,
 * doing nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.mine.RecordAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener3 implements View.OnClickListener {

    public final RecordAdapter owner;
    public final MallProduct item;

    public ItemClickListener3(RecordAdapter owner, int index, MallProduct item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        RecordAdapter recordAdapter = owner;
        // Throws if the adapter reference is null, before the listener is read.
        Intrinsics.checkNotNullParameter(recordAdapter, "this$0");

        RecordAdapter.ActionListener listener = recordAdapter.actionListener;
        if (listener != null) {
            listener.onActionClick(item);
        }
    }
}
