/*
 * Shows media items in a RecyclerView, optionally led by a camera cell at adapter position 0, and
 * tracks which items the user picks. selectedItems keeps picks in the order made and an item's
 * index there drives its numbered badge, so taps go through toggleSelection, which applies the
 * single-select and maxCount rules and then redraws every row. SelectListener hears each add or
 * remove with the new count, and ItemClickListener hears camera and item taps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectableImageAdapter extends RecyclerView.Adapter<SelectableImageAdapter.ViewHolder> {
    public final boolean allowGif;
    /**
     * Picks in selection order; getSelectedItems hands out this same list, so callers share the
     * adapter's state.
     */
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * When set, position 0 is the camera cell and every item sits one adapter position after its
     * index in items.
     */
    public boolean cameraFirst;
    public final Context context;
    public final int cornerRadius;
    public final LayoutInflater inflater;
    public ArrayList<MediaItem> items;
    public ItemClickListener itemClickListener;
    /**
     * Zero or less means no limit in multi-select mode.
     */
    public final int maxCount;
    public SelectListener selectListener;
    public final boolean singleSelect;
    public final boolean useOriginal;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView gifBadge;
        public final ImageView image;
        public final ImageView masking;
        public final TextView selectNumber;
        public final View selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(ViewIds.iv_image);
            this.selectNumber = (TextView) itemView.findViewById(ViewIds.tv_select);
            this.masking = (ImageView) itemView.findViewById(ViewIds.iv_masking);
            this.gifBadge = (ImageView) itemView.findViewById(ViewIds.iv_gif);
            ImageView camera = (ImageView) itemView.findViewById(ViewIds.iv_camera);
            this.selectView = itemView.findViewById(ViewIds.selectView);
        }
    }

    public interface SelectListener {
        void onSelectChanged(MediaItem item, boolean selected, int selectedCount);
    }

    public interface ItemClickListener {
        void onCameraClick();

        void onItemClick(MediaItem item, int position);
    }

    public SelectableImageAdapter(Context context, int maxCount, boolean singleSelect, boolean allowGif) {
        this.useOriginal = DeviceUtils.isOriginalSupported();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
        this.allowGif = allowGif;
        // About 6.67 dp in pixels, rounded to nearest: density 3.0 gives 20.01 + 0.5, truncated to
        // 20.
        this.cornerRadius = (int) (context.getResources().getDisplayMetrics().density * 6.67f + 0.5f);
    }

    public void setItems(ArrayList<MediaItem> items, boolean cameraFirst) {
        this.items = items;
        this.cameraFirst = cameraFirst;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Reselects items by path, taking for each path the first item whose getPath matches; it stops
     * adding once the selection is full, skips items already picked and does not notify
     * SelectListener.
     */
    public void restoreSelection(ArrayList<String> pathList) {
        if (this.items != null && pathList != null) {
            Iterator it = pathList.iterator();
            while (it.hasNext()) {
                String path = (String) it.next();
                if (isSelectionFull()) {
                    return;
                }
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    MediaItem item = (MediaItem) it2.next();
                    if (path.equals(item.getPath())) {
                        if (!this.selectedItems.contains(item)) {
                            this.selectedItems.add(item);
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    public int getItemCount() {
        // The camera cell adds one row, so with no items and the camera shown the count is 1.
        return this.cameraFirst ? getListSize() + 1 : getListSize();
    }

    /**
     * Type 1 is the camera cell, possible only at position 0 with cameraFirst; all other positions
     * are type 2 item rows.
     */
    @Override
    public int getItemViewType(int position) {
        int i = 1;
        if (!this.cameraFirst || position != 0) {
            i = 2;
        }
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new ViewHolder(this.inflater.inflate(LayoutIds.adapter_images_item, parent, false));
        }
        return new ViewHolder(this.inflater.inflate(LayoutIds.adapter_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 2) {
            final MediaItem item = getItemAt(position);
            Object loadPath = this.useOriginal ? item.getOriginalPath() : item.getPath();
            // Disk caching is off; images are center-cropped before their corners are rounded.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(this.cornerRadius));
            Glide.with(this.context).load(loadPath).apply(requestOptions).into(viewHolder.image);
            // indexOf gives -1 for an unpicked item, which updateCheckView draws as unselected.
            updateCheckView(viewHolder, this.selectedItems.indexOf(item));
            // 0 and 8 are View.VISIBLE and View.GONE.
            viewHolder.gifBadge.setVisibility(item.isGif() ? 0 : 8);
            final ViewHolder viewHolder2 = viewHolder;
            View.OnClickListener maskClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(viewHolder2, item);
                }
            };
            viewHolder.selectView.setOnClickListener(maskClick);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With allowGif or single-select, a row tap reports the item, single-select
                    // toggling it first; otherwise the tap only toggles the pick, as the select
                    // area always does.
                    if (allowGif || singleSelect) {
                        if (singleSelect) {
                            toggleSelection(viewHolder2, item);
                        }
                        if (itemClickListener != null) {
                            int adapterPosition = viewHolder2.getAdapterPosition();
                            // The reported index is into items: with the camera cell, adapter
                            // position 3 becomes 2.
                            itemClickListener.onItemClick(item, cameraFirst ? adapterPosition - 1 : adapterPosition);
                        }
                        return;
                    }
                    toggleSelection(viewHolder2, item);
                }
            });
        } else if (getItemViewType(position) == 1) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onCameraClick();
                    }
                }
            });
        }
    }

    /**
     * An item already picked is removed; in single-select mode the current pick is replaced;
     * otherwise an item is added only below maxCount, so with maxCount 9 and nine picked a tap
     * adds nothing. Every row is rebound because removing a pick renumbers the ones after it.
     */
    private void toggleSelection(ViewHolder view, MediaItem item) {
        if (this.selectedItems.indexOf(item) >= 0) {
            removeSelected(item);
        } else if (this.singleSelect) {
            clearSingleSelection();
            addSelected(item);
        } else if (this.maxCount <= 0 || this.selectedItems.size() < this.maxCount) {
            addSelected(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only when exactly one item is picked and items is set, without telling SelectListener
     * about the dropped item.
     */
    private void clearSingleSelection() {
        if (this.items != null && this.selectedItems.size() == 1) {
            this.selectedItems.clear();
        }
    }

    /**
     * Full means one pick in single-select mode, or exactly maxCount picks when maxCount is
     * positive.
     */
    private boolean isSelectionFull() {
        if (this.singleSelect && this.selectedItems.size() == 1) {
            return true;
        }
        if (this.maxCount <= 0 || this.selectedItems.size() != this.maxCount) {
            return false;
        }
        return true;
    }

    /**
     * Listeners get the size after the change: adding a third pick reports 3.
     */
    private void addSelected(MediaItem item) {
        this.selectedItems.add(item);
        if (this.selectListener != null) {
            this.selectListener.onSelectChanged(item, true, this.selectedItems.size());
        }
    }

    private void removeSelected(MediaItem item) {
        this.selectedItems.remove(item);
        if (this.selectListener != null) {
            this.selectListener.onSelectChanged(item, false, this.selectedItems.size());
        }
    }

    /**
     * position is the item's index in selectedItems. Single-select hides the number and mask;
     * otherwise a picked item shows index plus one, so the first pick reads 1, under a 0.5 mask,
     * and an unpicked one gets the empty badge, a 0.2 mask and no text.
     */
    private void updateCheckView(ViewHolder view, int position) {
        if (this.singleSelect) {
            view.selectNumber.setVisibility(8);
            view.masking.setAlpha(0.0f);
            return;
        }
        view.selectNumber.setVisibility(0);
        View masking = view.masking;
        TextView textView = view.selectNumber;
        if (position >= 0) {
            textView.setBackgroundResource(DrawableIds.hel_icon_image_select);
            masking.setAlpha(0.5f);
            textView.setText(String.valueOf(position + 1));
            return;
        }
        textView.setBackgroundResource(DrawableIds.hel_icon_image_un_select);
        masking.setAlpha(0.2f);
        textView.setText(null);
    }

    private int getListSize() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Removes the camera offset; only item rows call this, and they never sit at position 0 when
     * the camera is shown.
     */
    private MediaItem getItemAt(int position) {
        ArrayList arrayList = this.items;
        if (this.cameraFirst) {
            position--;
        }
        return (MediaItem) arrayList.get(position);
    }

    public ArrayList<MediaItem> getItems() {
        return this.items;
    }

    /**
     * Null when there are no items; otherwise clamps low positions, so with the camera shown
     * positions 0 and 1 both give the first item and 5 gives index 4, and without it negatives
     * give the first item.
     */
    public MediaItem getSelectableItem(int position) {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        if (this.cameraFirst) {
            if (position > 0) {
                position--;
            } else {
                position = 0;
            }
            return (MediaItem) this.items.get(position);
        } else if (position < 0) {
            position = 0;
        }
        return (MediaItem) this.items.get(position);
    }
}
