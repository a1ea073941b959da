/*
 * Lays out and loads a list of images and picks the layout from the item count. getItemType
 * returns view type 0 for at most one item and type 1 otherwise, and createItemViewHolder builds
 * the cell for that type. With one item, bindItem hands the load to ImageLoadListener, which fits
 * the bitmap inside imageWidth by imageHeight. With several items, it loads them directly as
 * center-cropped rounded tiles. The fitting bounds start at fixed dp sizes and are replaced by the
 * measured width and a 16:9 height once a match_parent RecyclerView is laid out.
 */
package app.channel;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.lang.ref.WeakReference;

import app.callback.Callback;
import app.common.ReadTracker;
import app.widget4.RatioImageView;

import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.RecyclerAdapter;

public final class ImageListAdapter extends RecyclerAdapter {
    /**
     * Bounds for the single-image case; they are passed to ImageLoadListener at bind time, so a
     * value changed later only affects items bound after the change.
     */
    public int imageHeight = Dimens.dp2px(188.0F);
    public int imageWidth = Dimens.dp2px(334.0F);

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // This branch must match getItemType: at most one item uses the fitting listener and the
        // wrap_content cell built for type 0.
        if (getDataSize() <= 1)
            ImageLoader.getInstance().loadWithCallback(data, new ImageListAdapter.ImageLoadListener(data, ImageViewHolder.getImage(imageViewHolder), this.imageWidth, this.imageHeight));
        else {
            // Multiple images are cropped into their cells with a 7dp corner radius, and drawable
            // h9 serves as placeholder, error and fallback.
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            builder.cornerRadius(Dimens.dp2px(7.0F));
            builder.placeholder(R.drawable.h9);
            builder.error(R.drawable.h9);
            builder.fallback(R.drawable.h9);
            ImageOptions options = builder.build();
            ImageLoader.getInstance().loadIntoWithOptions(data, ImageViewHolder.getImage(imageViewHolder), options);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageViewHolder imageViewHolder = new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ih, parent, false));
        // The cast requires the image in R.layout.ih to sit directly in a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ImageViewHolder.getImage(imageViewHolder).getLayoutParams();
        // Type 0 is the single-image cell: heightRatio 0 and wrap_content in both directions leave
        // its size to the fitted bounds that ImageLoadListener requests.
        if (viewType == 0) {
            RatioImageView image = ImageViewHolder.getImage(imageViewHolder);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            image.heightRatio = 0.0F;
            image.requestLayout();
            ImageViewHolder.getImage(imageViewHolder).setScaleType(ImageView.ScaleType.FIT_CENTER);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            RatioImageView image = ImageViewHolder.getImage(imageViewHolder);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            image.heightRatio = 1.0F;
            image.requestLayout();
        }
        // The changed params are set back on the view so that the new width and height take
        // effect.
        ImageViewHolder.getImage(imageViewHolder).setLayoutParams(layoutParams);
        return imageViewHolder;
    }

    @Override
    public final int getItemType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The type depends only on the item count and is the same for every position: for example,
        // 3 items give type 1 for every row, and 1 item gives type 0.
        return getDataSize() > 1 ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToRecyclerView(recyclerView);
        // -1 is MATCH_PARENT; only then is the usable width unknown until layout, so a global
        // layout listener waits for it.
        if (recyclerView.getLayoutParams().width == -1) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int width = recyclerView.getMeasuredWidth();
                    // Layout passes can report a width of 0 at first; the listener stays
                    // registered until it sees a positive width and then removes itself, so the
                    // bounds are set only once.
                    if (width > 0) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Example: a measured width of 1080 with 24px padding on each side gives a
                        // width of 1032 and a height of 1032*9/16 = 580 after integer division.
                        width = width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
                        if (width > 0) {
                            ImageListAdapter.this.imageWidth = width;
                            ImageListAdapter.this.imageHeight = width * 9 / 16;
                        }
                    }
                }
            });
        }
    }


    /**
     * Holds the RatioImageView of one cell; setIsRecyclable(false) stops RecyclerView from reusing
     * the holder for other positions.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final RatioImageView image;


        public static RatioImageView getImage(ImageViewHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.image;
        }

        public ImageViewHolder(View listView) {
            super(listView);
            this.image = (RatioImageView) listView.findViewById(R.id.ab1);
            setIsRecyclable(false);
        }

    }

    /**
     * Loads a single image in two steps: the first load returns the bitmap so its size can be
     * read, and the second draws the same data into the view at bounds fitted to that size. The
     * view is held through a WeakReference and tagged with the data under R.id.pj. A result for a
     * view that was collected or rebound to other data is therefore dropped.
     */
    public static class ImageLoadListener extends Callback {
        public final WeakReference<ImageView> imageRef;

        public final Object tag;

        /**
         * Defaults, used when the constructor receives a width or height that is not positive.
         */
        public int width = Dimens.dp2px(334.0F);

        public int height = Dimens.dp2px(280.0F);

        public ImageLoadListener(Object tag, RatioImageView image, int width, int height) {
            super();
            // The tag set here, before loading starts, is what isTagMatching compares against
            // later.
            image.setTag(R.id.pj, tag);
            this.tag = tag;
            if (width > 0) {
                this.width = width;
            }
            if (height > 0) {
                this.height = height;
            }
            this.imageRef = new WeakReference<>(image);
        }

        @Override
        public final void onSuccess(Object result) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bitmap bitmap = (Bitmap) result;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageView imageView = this.imageRef.get();
            if (!isTagMatching()) {
                return;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Returning early for a zero-sized bitmap avoids dividing by zero in the ratio below.
            if (bitmapHeight == 0 || bitmapWidth == 0) {
                return;
            }
            float aspectRatio = ((float) bitmapWidth) / ((float) bitmapHeight);
            int destinationWidth = this.width;
            int destinationHeight = this.height;
            // Fit the bitmap inside the target bounds, keeping its aspect ratio
            if (((float) destinationWidth) / ((float) bitmapWidth) < ((float) destinationHeight) / ((float) bitmapHeight)) {
                // Width is the tighter side: for example, bounds of 1032x580 and a 2000x1000
                // bitmap give 0.516 < 0.58, so the height becomes 1032 / 2.0 = 516.
                destinationHeight = (int) (((float) destinationWidth) / aspectRatio);
            } else {
                // Height is the tighter side: for example, a 1000x1000 bitmap in 1032x580 bounds
                // gives 0.58 > 0.516 is false here, so the width becomes 580 * 1.0 = 580 and the
                // height stays 580.
                destinationWidth = (int) (((float) destinationHeight) * aspectRatio);
            }
            if (!isTagMatching()) {
                return;
            }
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.size(destinationWidth, destinationHeight);
            builder.cornerRadius(Dimens.dp2px(7.0F));
            builder.placeholder(R.drawable.h9);
            builder.error(R.drawable.h9);
            builder.fallback(R.drawable.h9);
            ImageOptions options = builder.build();
            // The second load of the same data now goes into the view at the fitted size, with the
            // same rounded corners and fallback drawable as the tile path.
            ImageLoader.getInstance().loadIntoWithOptions(tag, imageView, options);
        }

        @Override
        public final void onError() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageView imageView = this.imageRef.get();
            if (imageView != null) {
                // On failure the view shows drawable h9, the same image used as the placeholder.
                imageView.setImageResource(R.drawable.h9);
            }
        }

        @Override
        public final void onStart() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageView imageView = this.imageRef.get();
            if (imageView != null) {
                // While loading, the view shows h9 so that no image from an earlier binding stays
                // visible.
                imageView.setImageResource(R.drawable.h9);
            }
        }

        /**
         * Returns false when the view has been collected or its R.id.pj tag no longer equals this
         * listener's data. The comparison uses equals, so equal data bound again still matches.
         */
        public final boolean isTagMatching() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageView imageView = this.imageRef.get();
            if (imageView == null) {
                return false;
            }
            Object currentTag = imageView.getTag(R.id.pj);
            return tag.equals(currentTag);
        }
    }

    /**
     * Forwards to the base adapter's click-listener setter.
     */
    public final void setOnItemSelectListener(unnamed.RecyclerAdapter.OnItemClickListener listener) { setOnItemClickListener(listener); }
}
