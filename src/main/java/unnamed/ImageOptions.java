/*
 * Builder gathers choices in public mutable fields, build() copies them into an ImageOptions whose
 * fields are final, and toRequestOptions() turns that snapshot into one Glide RequestOptions. The
 * four presets and forSource cover the usual cases, and isEmpty lets a caller skip a load before
 * any options are made. Many Builder methods only forward to one setter, so whichever is called
 * last wins. Zero in an int field means unset, so a resource id or colour of 0 is never requested.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * What one image load asks for: placeholder, error and fallback drawables, size, scale type,
 * transformations, bitmap format, caching and fade. GlideLoader carries it into Glide's
 * RequestOptions.
 */
public final class ImageOptions {
    /**
     * With the builder defaults (network on, nothing else set), toRequestOptions returns a bare
     * RequestOptions with no cache change, no override and no transformation.
     */
    public static final ImageOptions DEFAULT = new Builder().build();
    /**
     * Adds only a CircleCrop, with no scale transformation before it.
     */
    public static final ImageOptions CIRCLE = new Builder().circle().build();
    /**
     * Centre crop comes first and the circle crop second, because toRequestOptions puts the scale
     * type at the head of the list and the circle at its end.
     */
    public static final ImageOptions AVATAR = new Builder().scaleType(ImageView.ScaleType.CENTER_CROP).circle().build();
    /**
     * Both sizes are non-zero, so toRequestOptions calls override(SIZE_ORIGINAL, SIZE_ORIGINAL)
     * and the bitmap keeps the source's own size.
     */
    public static final ImageOptions ORIGINAL = new Builder().size(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).build();

    /**
     * A placeholder resource wins; placeholderColor is used only while this is 0.
     */
    public final int placeholder;
    public final int placeholderColor;
    public final int error;
    public final int fallback;
    /**
     * An override is set only when width and height are both non-zero; size(200, 0) sets none.
     */
    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    /**
     * Added by Builder.transform in call order; they run after the scale type and before blur,
     * grayscale and the other built-in effects.
     */
    public final List<Transformation<Bitmap>> transformations;
    public final int cornerRadius;
    public final boolean circle;
    /**
     * Read only when circle is set; with circle off, a border has no effect.
     */
    public final int borderWidth;
    public final int borderColor;
    public final int blurRadius;
    /**
     * Values below 1 are raised to 1 when the blur is built.
     */
    public final int blurSampling;
    /**
     * RGB_565 maps to PREFER_RGB_565, any other non-null config to PREFER_ARGB_8888, and null
     * leaves Glide's default format.
     */
    public final Bitmap.Config config;
    /**
     * Turns off both memory and disk caching and outranks network.
     */
    public final boolean skipCache;
    /**
     * false drops only the disk cache; memory caching stays on.
     */
    public final boolean network;
    public final boolean mirror;
    public final boolean grayscale;
    public final int overlayColor;
    public final boolean fixedSize;
    /**
     * Outranks every shape and effect setting, circle included.
     */
    public final boolean noTransform;
    public final boolean fadeIn;
    public final int fadeDuration;

    public ImageOptions(Builder builder) {
        placeholder = builder.placeholder;
        placeholderColor = builder.placeholderColor;
        error = builder.error;
        fallback = builder.fallback;
        width = builder.width;
        height = builder.height;
        scaleType = builder.scaleType;
        // Copied so that later transform calls on the same Builder leave options already built
        // unchanged.
        transformations = new ArrayList<>(builder.transformations);
        cornerRadius = builder.cornerRadius;
        circle = builder.circle;
        borderWidth = builder.borderWidth;
        borderColor = builder.borderColor;
        blurRadius = builder.blurRadius;
        blurSampling = builder.blurSampling;
        config = builder.config;
        skipCache = builder.skipCache;
        network = builder.network;
        mirror = builder.mirror;
        grayscale = builder.grayscale;
        overlayColor = builder.overlayColor;
        fixedSize = builder.fixedSize;
        noTransform = builder.noTransform;
        // A positive fadeDuration turns fading on even without fadeIn(true): fadeDuration 300 with
        // fadeIn false still gives fadeIn true.
        fadeIn = builder.fadeIn || builder.fadeDuration > 0;
        fadeDuration = builder.fadeDuration;
    }

    /**
     * The options a source needs by itself: a bundled resource is not kept in the disk cache.
     */
    public static ImageOptions forSource(Object source) {
        // An Integer resource id gives network false, which turns the disk cache off; a String
        // url, a File or any other object keeps network true.
        return new Builder().network(!(source instanceof Integer)).build();
    }

    /**
     * No source at all: null, or resource id 0.
     */
    public static boolean isEmpty(Object source) {
        // Only Integer is checked, so a Long 0 still counts as a source.
        return source == null || (source instanceof Integer && (Integer) source == 0);
    }

    /**
     * Each call's result is assigned back to options, so the chain holds whatever instance Glide
     * returns.
     */
    public RequestOptions toRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        } else if (placeholderColor != 0) {
            options = options.placeholder(new ColorDrawable(placeholderColor));
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        if (width != 0 && height != 0) {
            options = options.override(width, height);
        }
        if (config != null) {
            options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }
        // skipCache is tested first, so once it is true, network has no effect.
        if (skipCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else if (!network) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // DownsampleStrategy.NONE keeps Glide from scaling the decoded bitmap down.
        if (fixedSize) {
            options = options.downsample(DownsampleStrategy.NONE);
        }
        // Returns before the list is built, so the scale type, caller transformations, blur,
        // grayscale, overlay, mirror, corners and circle are all dropped.
        if (noTransform) {
            return options.dontTransform();
        }
        List<Transformation<Bitmap>> list = new ArrayList<>();
        // Any other scale type, such as FIT_XY, or null adds no scale transformation.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            list.add(new CenterCrop());
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            list.add(new FitCenter());
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            list.add(new CenterInside());
        }
        // The list order is the order applied: scale, caller transformations, blur, grayscale,
        // colour overlay, flip, rounded corners, then circle last, so the circle cuts the finished
        // image.
        list.addAll(transformations);
        if (blurRadius > 0) {
            // blur(25, 0) builds BlurTransformation(25, 1), because the sampling is raised to at
            // least 1.
            list.add(new BlurTransformation(blurRadius, Math.max(blurSampling, 1)));
        }
        if (grayscale) {
            list.add(new GrayscaleTransformation());
        }
        if (overlayColor != 0) {
            list.add(new ColorFilterTransformation(overlayColor));
        }
        if (mirror) {
            list.add(new HorizontalFlipTransformation());
        }
        if (cornerRadius > 0) {
            list.add(new RoundedCornersTransformation(cornerRadius));
        }
        if (circle) {
            // A positive borderWidth swaps the plain CircleCrop for a crop that also draws a ring
            // in borderColor.
            list.add(borderWidth > 0 ? new CropCircleWithBorderTransformation(borderWidth, borderColor) : new CircleCrop());
        }
        // With an empty list no transform is set; Glide applies several given transformations one
        // after another in array order.
        if (!list.isEmpty()) {
            options = options.transform(list.toArray(new Transformation[0]));
        }
        return options;
    }

    /**
     * Every setter returns the same Builder for chaining; each build() call copies the state at
     * that moment, so later changes leave earlier results untouched.
     */
    public static final class Builder {
        public int placeholder;
        public int placeholderColor;
        public int error;
        public int fallback;
        public int width;
        public int height;
        public ImageView.ScaleType scaleType;
        /**
         * Grows with each transform call and is never cleared, so one Builder reused for several
         * builds carries its earlier transformations forward.
         */
        public final List<Transformation<Bitmap>> transformations = new ArrayList<>();
        public int cornerRadius;
        public boolean circle;
        public int borderWidth;
        public int borderColor;
        public int blurRadius;
        public int blurSampling;
        public Bitmap.Config config;
        public boolean skipCache;
        /**
         * Defaults to true, so the disk cache stays on unless a caller turns it off.
         */
        public boolean network = true;
        public boolean mirror;
        public boolean grayscale;
        public int overlayColor;
        public boolean fixedSize;
        public boolean noTransform;
        public boolean fadeIn;
        public int fadeDuration;

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        /**
         * setPlaceholder, setLoadingImage and loadingImage all forward to placeholder.
         */
        public Builder setPlaceholder(int resId) { return placeholder(resId); }

        public Builder setLoadingImage(int resId) { return placeholder(resId); }

        public Builder loadingImage(int resId) { return placeholder(resId); }

        public Builder error(int resId) {
            error = resId;
            return this;
        }

        /**
         * These four all forward to error.
         */
        public Builder setError(int resId) { return error(resId); }

        public Builder setErrorImage(int resId) { return error(resId); }

        public Builder errorImage(int resId) { return error(resId); }

        public Builder failImage(int resId) { return error(resId); }

        public Builder fallback(int resId) {
            fallback = resId;
            return this;
        }

        /**
         * These three forward to fallback.
         */
        public Builder setFallback(int resId) { return fallback(resId); }

        public Builder setEmptyImage(int resId) { return fallback(resId); }

        public Builder emptyImage(int resId) { return fallback(resId); }

        public Builder setPlaceholderResId(int resId) { return placeholder(resId); }

        public Builder setErrorResId(int resId) { return error(resId); }

        public Builder setPriority(int resId) { return fallback(resId); }

        public Builder setSize(int width, int height) { return size(width, height); }

        /**
         * setCacheable(false) sets skipCache; setCacheable(true) clears it.
         */
        public Builder setCacheable(boolean cacheable) { return setSkipCache(!cacheable); }

        public Builder setPlaceholderAndErrorResId(int resId) { return defaultImage(resId); }

        public Builder setOverrideSize(int width, int height) { return size(width, height); }

        public Builder setCenterCrop() { return scaleType(ImageView.ScaleType.CENTER_CROP); }

        public Builder setTransformation(Transformation<Bitmap> transformation) { return transform(transformation); }

        public Builder setBitmapConfig(Bitmap.Config config) { return bitmapConfig(config); }

        /**
         * Clears only skipCache; a network value of false still keeps the disk cache off.
         */
        public Builder enableCaching() { return setSkipCache(false); }

        public Builder setMirrored(boolean mirror) { return mirror(mirror); }

        public Builder setFlipped(boolean flipped) { return mirror(flipped); }

        public Builder setGrayscale(boolean grayscale) { return grayscale(grayscale); }

        /** The same drawable while loading and on failure. */
        public Builder defaultImage(int resId) {
            placeholder = resId;
            error = resId;
            return this;
        }

        /** Target.SIZE_ORIGINAL (Integer.MIN_VALUE) keeps the source size. */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder imageSize(int width, int height) { return size(width, height); }

        public Builder overrideSize(int width, int height) { return size(width, height); }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            transformations.add(transformation);
            return this;
        }

        public Builder cornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setCornerRadius(int radius) { return cornerRadius(radius); }

        /**
         * Cannot be undone: once called, circle stays on for this Builder.
         */
        public Builder circle() {
            circle = true;
            return this;
        }

        public Builder circleCrop() { return circle(); }

        /** A ring of the given width and colour round the circle crop. */
        public Builder border(int width, int color) {
            // Takes effect only together with circle(); a width of 0 leaves a plain circle crop.
            borderWidth = width;
            borderColor = color;
            return this;
        }

        /**
         * A radius of 0 or less adds no blur.
         */
        public Builder blur(int radius, int sampling) {
            blurRadius = radius;
            blurSampling = sampling;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder setSkipCache(boolean skipCache) {
            this.skipCache = skipCache;
            return this;
        }

        public Builder cacheInMemory() { return setSkipCache(false); }

        public Builder setCacheEnabled(boolean cacheEnabled) { return setSkipCache(!cacheEnabled); }

        /**
         * false turns off the disk cache but keeps memory caching, unless skipCache has already
         * turned both off.
         */
        public Builder network(boolean network) {
            this.network = network;
            return this;
        }

        public Builder mirror(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        /**
         * Forwards to mirror, so right-to-left gives the same horizontal flip.
         */
        public Builder setRtl(boolean rtl) { return mirror(rtl); }

        public Builder grayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        /** Decoded at the given size, never scaled down. */
        public Builder setFixedSize(boolean fixedSize) {
            this.fixedSize = fixedSize;
            return this;
        }

        /**
         * Cannot be undone on this Builder; toRequestOptions then calls dontTransform and returns
         * early.
         */
        public Builder noTransform() {
            noTransform = true;
            return this;
        }

        /**
         * fadeIn(false) leaves fading on when fadeDuration is positive.
         */
        public Builder fadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder setAnimated(boolean animated) { return fadeIn(animated); }

        /**
         * Each call makes a new ImageOptions with its own copy of the transformations list.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
