/*
 * Bridges item clicks in a sheet's recycler list into selection handling. A clicked item that
 * carries its own listener is run and then closes the sheet. Any other non-null item is passed to
 * the sheet's selection listener before the sheet closes. A null item just closes the sheet.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SheetSelectionBridge implements RecyclerAdapter.OnItemClickListener {
    public final RecyclerAdapter adapter;
    public final SelectionSheet owner;

    /**
     * The adapter given here is the one whose items are read on every click.
     */
    public SheetSelectionBridge(SheetAdapter adapter, SelectionSheet sheet) {
        this.adapter = adapter;
        this.owner = sheet;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        int defaultStyle = SelectionSheet.DEFAULT_STYLE;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Both of these throw if the captured adapter or sheet is null.
        Intrinsics.checkNotNullParameter(this.adapter, "$adatper");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The item is looked up in the stored adapter, not in the adapter passed to this method.
        Object item = this.adapter.getItem(position);

        if (item != null) {
            if (item instanceof SelectionSheet.ItemInfo) {
                SelectionSheet.ItemInfo itemInfo = (SelectionSheet.ItemInfo) item;

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                SelectionSheet.ItemClickListener itemClickListener = itemInfo.listener;
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // The listener field is read again after the callback, so dismissal follows its
                // value after onClick has run. An ItemInfo without a listener leaves the sheet
                // open.
                if (itemInfo.listener != null) {
                    owner.dismissAllowingStateLoss();
                }
            } else {
                // Items of any other type go to the sheet-wide listener if one is set. The sheet
                // then closes in either case.
                SelectionSheet.SelectionListener itemListener = owner.itemListener;
                if (itemListener != null) {
                    itemListener.onSelected(item);
                }
                owner.dismissAllowingStateLoss();
            }
        } else {
            item = null;
        }

        // Only the null branch reaches here with a null item, so this handles positions that hold
        // no item.
        if (item == null) {
            owner.dismissAllowingStateLoss();
        }
    }
}
