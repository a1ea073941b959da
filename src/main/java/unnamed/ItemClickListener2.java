/*
 * Click handler for one picker row that makes the clicked entry the only checked one and shows its
 * page.
 */
package unnamed;

import android.view.View;

import picker.PickerScreen;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ChoiceAdapter.ItemHolder holder;
    public final ChoiceAdapter host;

    public ItemClickListener2(ChoiceAdapter adapter, ChoiceAdapter.ItemHolder itemHolder) {
        this.host = adapter;
        this.holder = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoiceAdapter adapter = this.host;
        ChoiceAdapter.ItemHolder itemHolder = this.holder;
        ChoiceAdapter.OnItemClickListener listener = adapter.listener;
        // With no listener registered, clicks are ignored.
        if (listener != null) {
            int position = itemHolder.getAdapterPosition();
            // A negative adapter position means the holder is no longer bound, so the click is
            // dropped.
            if (position < 0) {
                return;
            }
            ParcelableEntry item = adapter.items.get(position);
            PickerScreen screen = ((PickerItemListener) listener).screen;
            // The adapter's item is looked up in the screen's list by equality; if absent, indexOf
            // gives -1.
            int indexOf = screen.items.indexOf(item);
            int size = screen.items.size();
            int i = 0;
            // Exactly the matched index is checked and every other entry unchecked, e.g. index 2
            // of 4 gives false, false, true, false; with -1 all are cleared.
            while (i < size) {
                screen.items.get(i).checked = i == indexOf;
                i++;
            }
            screen.adapter.notifyDataSetChanged();
            if (indexOf >= 0) {
                // Jumps without smooth scrolling, and only when a match was found.
                screen.pager.setCurrentItem(indexOf, false);
            }
        }
    }
}
