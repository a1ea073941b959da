/*
 * RecyclerView adapter for an image picker grid: an optional camera tile at position 0, followed
 * by image tiles from images, with the chosen items kept in selectedImages in the order they were
 * picked. toggleSelection and restoreSelection change the selection and redraw the whole list.
 * onBindViewHolder loads each thumbnail with Glide and numbers its badge by its position in
 * selectedImages. When showCamera is true, every image position is shifted by one in getItemCount,
 * getItemViewType, getImageItem and onBindViewHolder.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class ImagePickerAdapter extends RecyclerView.Adapter {
    public SelectionListener selectionListener;
    public final Context context;
    public final LayoutInflater inflater;
    public final int cornerRadius;

    /**
     * Read on every count, type and bind call, so the position mapping follows its current value.
     */
    public boolean showCamera;
    public ArrayList<ParcelableEntry> images;
    /**
     * Insertion order is the display order: an item's index here plus one is the number shown on
     * its badge.
     */
    public final ArrayList<ParcelableEntry> selectedImages;
    public final boolean singlePick;
    /**
     * A value of zero or less means no limit, both in toggleSelection and in restoreSelection.
     */
    public final int maxCount;


    public final boolean showGif;
    public ImagePickerAdapter.ImageActionListener actionListener;
    /**
     * Fixed at construction from the SDK check: true loads each item's coverUri, false loads its
     * title string as the source.
     */
    public final boolean useUri;

    public ImagePickerAdapter(final Context context, final int maxCount, final boolean singlePick, final boolean showGif) {
        super();
        this.selectedImages = new ArrayList<>();
        this.useUri = SdkVersionCheck.isAtLeastQ();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.singlePick = singlePick;
        this.showGif = showGif;
        // Converts 6.67 dp to rounded pixels; at density 3.0 this gives 20.01 + 0.5 = 20.51,
        // truncated to 20.
        this.cornerRadius = (int) (context.getResources().getDisplayMetrics().density * 6.67f + 0.5f);
    }

    /**
     * Static and given the adapter explicitly. A selected item is removed; in single-pick mode the
     * new item replaces the current one; otherwise it is added only while under maxCount. An add
     * refused at the limit changes nothing and does not call the listener, but the list is still
     * redrawn.
     */
    public static void toggleSelection(final ImagePickerAdapter imagePickerAdapter, final ParcelableEntry imageItem) {
        // indexOf compares with equals, so an equal but different instance counts as already
        // selected.
        if (imagePickerAdapter.selectedImages.indexOf(imageItem) >= 0) {
            imagePickerAdapter.selectedImages.remove(imageItem);

            if (imagePickerAdapter.selectionListener != null) {
                imagePickerAdapter.selectionListener.onSelectionChanged(imagePickerAdapter.selectedImages.size());
            }
        } else if (imagePickerAdapter.singlePick) {

            //单选：清除已选择项，即只保留本次选择
            if (imagePickerAdapter.images != null && imagePickerAdapter.selectedImages.size() == 1) {
                imagePickerAdapter.selectedImages.clear();
            }
            imagePickerAdapter.selectedImages.add(imageItem);
            if (imagePickerAdapter.selectionListener != null) {
                imagePickerAdapter.selectionListener.onSelectionChanged(imagePickerAdapter.selectedImages.size());
            }

        } else if (imagePickerAdapter.maxCount <= 0 || imagePickerAdapter.selectedImages.size() < imagePickerAdapter.maxCount) {
            imagePickerAdapter.selectedImages.add(imageItem);

            if (imagePickerAdapter.selectionListener != null) {
                imagePickerAdapter.selectionListener.onSelectionChanged(imagePickerAdapter.selectedImages.size());
            }
        }

        // Redraws every row, because removing one item shifts the badge numbers of all items
        // picked after it.
        imagePickerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null when images is null or empty. With the camera shown, positions 0 and 1 both map
     * to images[0] and position n maps to n - 1; without it, negative positions clamp to 0. A
     * position past the end still throws from ArrayList.get.
     */
    public final ParcelableEntry getImageItem(final int position) {
        if (this.images != null && !this.images.isEmpty()) {
            return this.showCamera ? this.images.get((position > 0) ? (position - 1) : 0) : this.images.get((position < 0) ? 0 : position);
        }
        return null;
    }

    /**
     * Selects, for each saved string, the first image whose title equals it, skipping items
     * already selected. Nothing is done when images or list is null, and the selection listener is
     * not called.
     */
    public final void restoreSelection(final ArrayList<String> list) {
        if (this.images != null) {
            if (list != null) {
                for (final String s : list) {
                    // Stops at the selection limit; the notifyDataSetChanged below still runs.
                    final boolean b = this.singlePick && this.selectedImages.size() == 1;
                    final boolean b2 = !b && this.maxCount > 0 && this.selectedImages.size() == this.maxCount;
                    if (b || b2) {
                        break;
                    }
                    for (final ParcelableEntry imageItem : this.images) {
                        if (s.equals(imageItem.title)) {
                            if (!this.selectedImages.contains(imageItem)) {
                                this.selectedImages.add(imageItem);
                            }
                            break;
                        }
                    }
                }
                this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero images, so with the camera shown an empty picker still has
        // one tile.
        int size;
        if (this.showCamera) {
            if (this.images == null) {
                size = 0;
            } else {
                size = this.images.size();
            }
            return size + 1;
        } else {
            if (this.images == null) {
                size = 0;
            } else {
                size = this.images.size();
            }
            return size;
        }
    }

    @Override
    public final int getItemViewType(final int n) {
        // Type 1 is the camera tile and type 2 an image tile; onCreateViewHolder and
        // onBindViewHolder branch on these values.
        if (this.showCamera && n == 0) {
            return 0x1;
        }
        return 0x2;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        final int viewType = this.getItemViewType(n);
        if (viewType == 0x2) {
            // Subtracts the camera slot, matching getItemCount and getItemViewType.
            final ParcelableEntry imageItem = this.images.get(this.showCamera ? (n - 1) : n);
            final String title = imageItem.title;
            final RequestBuilder<Drawable> load = Glide.with(this.context)
                    .load(this.useUri ? (Object) imageItem.coverUri : (Object) title);
            final Transformation[] array = new Transformation[2];
            array[0] = new CenterCrop();
            array[1] = new RoundedCorners(this.cornerRadius);
            // Disk caching is disabled; the crop runs before the corner rounding, so the corners
            // are cut from the already cropped square.
            load.apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transform(array)).into(imageViewHolder.image);
            // Index 0 shows "1" on the badge; -1 means unselected.
            final int index = this.selectedImages.indexOf(imageItem);
            // Single-pick mode hides the badge (8 is View.GONE) and clears the mask, whether or
            // not the item is selected.
            if (this.singlePick) {
                imageViewHolder.selectBadge.setVisibility(8);
                imageViewHolder.maskView.setAlpha(0.0f);
            } else {
                imageViewHolder.selectBadge.setVisibility(0);
                if (index >= 0) {
                    imageViewHolder.selectBadge.setBackgroundResource(DrawableResources.hel_icon_image_select);
                    imageViewHolder.maskView.setAlpha(0.5f);
                    imageViewHolder.selectBadge.setText(String.valueOf(index + 1));
                } else {
                    imageViewHolder.selectBadge.setBackgroundResource(DrawableResources.hel_icon_image_un_select);
                    imageViewHolder.maskView.setAlpha(0.2f);
                    imageViewHolder.selectBadge.setText((CharSequence) null);
                }
            }
            // The GIF marker is shown only when the item's path field equals "image/gif".
            imageViewHolder.gifMark.setVisibility("image/gif".equals(imageItem.path) ? 0 : 8);
            // The select area and the whole tile get separate listeners, each holding the adapter,
            // the holder and the item.
            imageViewHolder.selectView.setOnClickListener(
                    new SelectClickListener(this, imageViewHolder, imageItem));
            imageViewHolder.itemView.setOnClickListener(
                    new ExpandableClickListener(this, imageViewHolder, imageItem));
            return;
        }

        if (viewType == 1) {
            imageViewHolder.itemView.setOnClickListener(
                    new CameraClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Only type 2 inflates the image layout; any other type gets the camera layout.
        if (n == 0x2) {
            return new ImageViewHolder(this.inflater.inflate(LayoutResources.adapter_images_item, viewGroup, false));
        }
        return new ImageViewHolder(this.inflater.inflate(LayoutResources.adapter_camera, viewGroup, false));
    }

    public interface ImageActionListener {
        void onCameraClicked();

        void onImageClicked(final int p1);
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView gifMark;
        public final TextView selectBadge;
        public final ImageView maskView;
        public final View selectView;

        /**
         * The same holder class serves both layouts; onBindViewHolder touches its image views only
         * for type 2.
         */
        public ImageViewHolder(final View view) {
            super(view);
            this.image = (ImageView) view.findViewById(IdResources.iv_image);
            this.selectBadge = (TextView) view.findViewById(IdResources.tv_select);
            this.maskView = (ImageView) view.findViewById(IdResources.iv_masking);
            this.gifMark = (ImageView) view.findViewById(IdResources.iv_gif);
            final ImageView imageView = (ImageView) view.findViewById(IdResources.iv_camera);
            this.selectView = view.findViewById(IdResources.selectView);
        }
    }

    public interface SelectionListener {
        /**
         * Receives the selection size after each successful add or removal in toggleSelection.
         */
        void onSelectionChanged(int p1);
    }
}
