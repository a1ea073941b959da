/*
 * Handles a tap on one image-picker cell.
 */
package unnamed;

import android.view.View;

public final class ExpandableClickListener implements View.OnClickListener {
    public final ParcelableEntry item;
    public final ImagePickerAdapter adapter;
    public final ImagePickerAdapter.ImageViewHolder holder;

    public ExpandableClickListener(ImagePickerAdapter adapter2, ImagePickerAdapter.ImageViewHolder imageViewHolder, ParcelableEntry imageItem) {
        adapter = adapter2;
        holder = imageViewHolder;
        item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerAdapter viewAdapter = adapter;
        ParcelableEntry selectedItem = item;
        // When neither showGif nor singlePick is set, a tap only toggles the item's selection and
        // never reaches the action listener.
        if (!viewAdapter.showGif && !viewAdapter.singlePick) {
            ImagePickerAdapter.toggleSelection(viewAdapter, selectedItem);
            return;
        }
        // In single-pick mode a tap both toggles the selection and is reported; with only showGif
        // set, it is reported without toggling.
        if (viewAdapter.singlePick) {
            ImagePickerAdapter.toggleSelection(viewAdapter, selectedItem);
        }
        if (viewAdapter.actionListener != null) {
            int position = holder.getAdapterPosition();
            if (viewAdapter.showCamera) {
                // Subtracts one when the camera cell is shown, so adapter position 3 is reported
                // as item 2.
                position--;
            }
            viewAdapter.actionListener.onItemClick(position);
        }
    }
}
