/*
 * Declares the contract for a view-backed animation player and the value objects handed to it. A
 * caller takes the player's View from getView, sets the loop count, scale type and autoplay,
 * checks a resource type with canPlay, and then calls play with a URL and an optional
 * PlayDynamicInfo. That object carries string-keyed ImageInfo and TextInfo maps, a ShowInfo and
 * click keys. AnimPlayConf holds playback defaults, and ImageRequests builds ImageOptions. Several
 * constructors take an int whose bits pick defaults. equals, hashCode and toString in every one of
 * these value classes also rewrite the shared static ReadTracker.readCount.
 */
package app.anim;

import android.graphics.Bitmap;
import unnamed.Helpers2;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bottle.StringUtils;
import app.svga.ImageLoader;
import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * The interface declares no default methods, so every implementation supplies all ten operations.
 */
public interface AnimPlayer {

    View getView();

    /**
     * resType names the kind of resource behind url; dynamicInfo carries the image and text maps,
     * ShowInfo and click keys for this call.
     */
    void play(String url, ImageLoader.ResType resType, PlayDynamicInfo dynamicInfo);

    boolean isPlaying();

    void setLoop(int loops);

    boolean canPlay(ImageLoader.ResType resType);

    boolean seekTo(float percePlayPercent);

    void setScaleType(ImageView.ScaleType scaleType);

    void setImage(String imageUrl, PlayDynamicInfo dynamicInfo);

    void setAutoPlay(boolean autoPlay);

    void release();

    /**
     * Bundles the optional extras for play and setImage. Only showInfo is final and fixed at
     * construction; images, texts and clickKey stay public and can be replaced later. clickKey
     * starts null and changes only through setClickKey or its alias.
     */
    final class PlayDynamicInfo {

        public final ShowInfo showInfo;

        @Nullable
        public Map<String, ImageInfo> images;

        @Nullable
        public Map<String, TextInfo> texts;

        @Nullable
        public List<String> clickKey;

        /**
         * Passes 8, which matches none of the bits 1, 2 or 4 that the four-argument constructor
         * tests. So showInfo is kept, and both maps are null because null was passed.
         */
        public PlayDynamicInfo(@Nullable ShowInfo showInfo) {
            this(null, null, showInfo, 8);
        }

        /**
         * 12 includes bit 4, so showInfo becomes null; bits 1 and 2 are clear, so the given maps
         * are stored as they are.
         */
        public PlayDynamicInfo(@Nullable Map<String, ImageInfo> images,
                               @Nullable Map<String, TextInfo> texts) {
            this(images, texts, null, 12);
        }

        // Each set bit in defaults replaces the matching argument with null.
        public PlayDynamicInfo(@Nullable Map<String, ImageInfo> images,
                               @Nullable Map<String, TextInfo> texts,
                               @Nullable ShowInfo showInfo, int defaults) {
            // Bit 1 maps to images, bit 2 to texts and bit 4 to showInfo; higher bits have no
            // effect here. clickKey starts null whatever defaults holds.
            this.images = (defaults & 1) != 0 ? null : images;
            this.texts = (defaults & 2) != 0 ? null : texts;
            this.showInfo = (defaults & 4) != 0 ? null : showInfo;
            this.clickKey = null;
        }

        /**
         * 15 sets bits 1, 2 and 4 (plus 8), so every field ends up null.
         */
        public PlayDynamicInfo() {
            this(null, null, null, 15);
        }

        public final void setImages(Map<String, ImageInfo> images) {
            this.images = images;
        }

        public final void setTexts(Map<String, TextInfo> texts) {
            this.texts = texts;
        }

        public final ShowInfo getShowInfo() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return showInfo;
        }

        /**
         * Alias that forwards to setClickKey, so calling either name also updates
         * ReadTracker.readCount.
         */
        public final void setClickKeys(ArrayList<String> clickKeys) { setClickKey(clickKeys); }

        public final void setClickKey(ArrayList<String> clickKey) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.clickKey = clickKey;
        }

        /**
         * When the argument's static type is HashMap, Java chooses this more specific overload
         * over setImages(Map). Only this overload also updates ReadTracker.readCount.
         */
        public final void setImages(HashMap<String, ImageInfo> images) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.images = images;
        }

        /**
         * All four fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
         * Instances built from equal maps, ShowInfo and click lists therefore compare equal.
         */
        @Override
        public final boolean equals(Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlayDynamicInfo)) {
                return false;
            }
            PlayDynamicInfo other = (PlayDynamicInfo) o;
            if (!Intrinsics.areEqual(images, other.images)) {
                return false;
            }
            if (!Intrinsics.areEqual(texts, other.texts)) {
                return false;
            }
            if (!Intrinsics.areEqual(showInfo, other.showInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(clickKey, other.clickKey)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the same four fields as equals with the multiplier 31 and counts a null field as
         * 0, so an instance whose fields are all null hashes to 0.
         */
        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int result = (images == null ? 0 : images.hashCode()) * 31;
            result = (result + (texts == null ? 0 : texts.hashCode())) * 31;
            result = (result + (showInfo == null ? 0 : showInfo.hashCode())) * 31;
            return result + (clickKey != null ? clickKey.hashCode() : 0);
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return "PlayDynamicInfo(images=" + images + ", texts=" + texts + ", showInfo=" + showInfo
                    + ", clickKey=" + clickKey + ")";
        }
    }

    /**
     * Holds ImageOptions, an optional file name and a random flag. options is final, while
     * fileName and random stay public and mutable.
     */
    final class ShowInfo {
        public final ImageOptions options;

        @Nullable
        public String fileName;

        public boolean random;

        /**
         * 7 sets bit 1, so the two-argument constructor drops options; the result has null
         * options, null fileName and random false.
         */
        public ShowInfo() {
            this(null, 7);
        }

        // Bit 1 of defaults replaces options with null.
        public ShowInfo(ImageOptions options, int defaults) {
            // Only bit 1 is read; on this path fileName is always null and random is always false.
            this((defaults & 1) != 0 ? null : options, null, false);
        }


        public ShowInfo(ImageOptions options, @Nullable String fileName, boolean random) {
            this.options = options;
            this.fileName = fileName;
            this.random = random;
        }

        @Override
        public final boolean equals(Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowInfo)) {
                return false;
            }
            ShowInfo other = (ShowInfo) o;
            if (!Intrinsics.areEqual(options, other.options)) {
                return false;
            }
            if (!Intrinsics.areEqual(fileName, other.fileName)) {
                return false;
            }
            return random == other.random;
        }

        /**
         * random adds 1 or 0 as the last term, so a ShowInfo with null options and null fileName
         * hashes to 1 when random is true and 0 when it is false.
         */
        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int result = (options == null ? 0 : options.hashCode()) * 31;
            result = (result + (fileName != null ? fileName.hashCode() : 0)) * 31;
            return result + (random ? 1 : 0);
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new StringBuilder("ShowInfo(options=").append(options)
                    .append(", fileName=").append(fileName).append(", random=").append(random).append(')').toString();
        }
    }

    /**
     * Describes one image slot: a mutable image object and a fixed width and height. Both
     * constructors take a String, but the public image field is typed Object and can be reassigned
     * to any value.
     */
    final class ImageInfo {
        public Object image;
        public final int width;
        public final int height;

        /**
         * Giving only the image leaves both dimensions at Integer.MIN_VALUE, which equals and
         * hashCode compare like any other number.
         */
        public ImageInfo(@NonNull String image) {
            this(Integer.MIN_VALUE, Integer.MIN_VALUE, image);
        }

        public ImageInfo(int width, int height, @NonNull String image) {
            this.image = image;
            this.width = width;
            this.height = height;
        }

        @Override
        public final boolean equals(Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == o) {
                return true;
            }
            if (!(o instanceof ImageInfo)) {
                return false;
            }
            ImageInfo other = (ImageInfo) o;
            if (!Intrinsics.areEqual(image, other.image)) {
                return false;
            }
            if (width != other.width) {
                return false;
            }
            return height == other.height;
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Unlike equals, this calls image.hashCode() with no null check, so image must be
            // non-null whenever the object is hashed, for example as a map key.
            return (image.hashCode() * 31 + width) * 31 + height;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new StringBuilder("ImageInfo(image=").append(image)
                    .append(", width=").append(width).append(", height=").append(height).append(')').toString();
        }

    }

    /**
     * Describes one text slot: the string, colour, box size, text size, bold flag, alignment and
     * line limit. Only txt can change after construction, and bold is false for every instance
     * because the main constructor assigns false.
     */
    final class TextInfo {
        public String txt;
        public final int txtColor;
        public final int width;
        public final int height;
        public final int textSize;
        public final boolean bold;
        public final Paint.Align align;
        public final int maxLines;

        public TextInfo(String txt, int txtColor) {
            // 192 is 0x80 plus 0x40, so maxLines becomes 1 and align becomes CENTER. Bit 2 is
            // clear, so txtColor is kept. Bits 4, 8 and 0x10 are clear too, so 280, 60 and 24 are
            // stored as given.
            this(txt, txtColor, 280, 60,
                    24, null, 0, 192);
        }

        public TextInfo(String txt, int txtColor, int width, int height,
                        int textSize, Paint.Align align) {
            // 128 sets only 0x80, so maxLines becomes 1 and every other passed value is kept; a
            // null align stays null.
            this(txt, txtColor, width, height,
                    textSize, align, 0, 128);
        }

        public TextInfo(int txtColor, int width, int height,
                        int textSize, String txt) {
            // 224 includes 0x80 and 0x40, so maxLines becomes 1 and align becomes CENTER, while
            // the passed colour, sizes and text are kept.
            this(txt, txtColor, width, height,
                    textSize, null, 0, 224);
        }

        // Each set bit in defaults replaces the matching argument with its default value.
        public TextInfo(String txt, int txtColor, int width, int height,
                        int textSize, Paint.Align align, int maxLines, int defaults) {
            // Bit 2 looks up the colour through RcApplication.getAppValue at construction time.
            // 0x40 picks CENTER, 4 gives width 135, 8 gives height 19, 0x10 gives text size 20 and
            // 0x80 gives maxLines 1. The parameters are overwritten first, so the field
            // assignments below store the defaulted values.
            txtColor = (defaults & 2) != 0 ? RcApplication.getAppValue(R.color.hs) : txtColor;
            align = (defaults & 0x40) != 0 ? Paint.Align.CENTER : align;
            width = (defaults & 4) != 0 ? 135 : width;
            height = (defaults & 8) != 0 ? 19 : height;
            textSize = (defaults & 0x10) != 0 ? 20 : textSize;
            maxLines = (defaults & 0x80) != 0 ? 1 : maxLines;
            this.txt = txt;
            this.txtColor = txtColor;
            this.width = width;
            this.height = height;
            this.textSize = textSize;
            this.bold = false;
            this.align = align;
            this.maxLines = maxLines;
        }

        @Override
        public final boolean equals(Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == o) {
                return true;
            }
            if (!(o instanceof TextInfo)) {
                return false;
            }
            TextInfo other = (TextInfo) o;
            if (!Intrinsics.areEqual(txt, other.txt)) {
                return false;
            }
            if (txtColor != other.txtColor) {
                return false;
            }
            if (width != other.width) {
                return false;
            }
            if (height != other.height) {
                return false;
            }
            if (textSize != other.textSize) {
                return false;
            }
            if (bold != other.bold) {
                return false;
            }
            if (align != other.align) {
                return false;
            }
            return maxLines == other.maxLines;
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // txt.hashCode() is called with no null check, so txt must be non-null to hash even
            // though equals accepts a null txt. A null align counts as 0 further down.
            int result = ((((txt.hashCode() * 31 + txtColor) * 31 + width) * 31 + height) * 31 + textSize) * 31;
            result = (result + (bold ? 1 : 0)) * 31;
            return (result + (align == null ? 0 : align.hashCode())) * 31 + maxLines;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new StringBuilder("TextInfo(txt=").append(txt).append(", txtColor=")
                    .append(txtColor).append(", width=").append(width).append(", height=").append(height)
                    .append(", textSize=").append(textSize).append(", bold=").append(bold)
                    .append(", align=").append(align).append(", maxLines=").append(maxLines).append(')').toString();
        }
    }

    /**
     * Playback settings. The field initializers give loop Integer.MAX_VALUE, scaleX and scaleY 1,
     * autoPlay true and stopPercentage -1. The constructor adds CENTER_CROP and -1 for width and
     * height. width, scaleX and scaleY are final and cannot change afterwards.
     */
    final class AnimPlayConf {

        /**
         * loop times
         */
        public int loop = Integer.MAX_VALUE;

        public final float scaleX = 1;

        public final float scaleY = 1;

        public ImageView.ScaleType scaleType;

        public boolean autoPlay = true;

        public final int width;

        public int height;

        public float stopPercentage = -1;

        public AnimPlayConf() {
            // Java runs the field initializers inside the delegated constructor before its body,
            // so loop, autoPlay and stopPercentage already hold their defaults when it sets the
            // rest.
            this(0);
        }

        public final void setScaleType(ImageView.ScaleType scaleType) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.scaleType = scaleType;
        }

        public final int getLoop() {
            return loop;
        }

        public final void setLoop(int loop) {
            this.loop = loop;
        }

        public final void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public final void setStopPercentage(float stopPercentage) {
            this.stopPercentage = stopPercentage;
        }

        @Override
        public final boolean equals(Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == o) {
                return true;
            }
            if (!(o instanceof AnimPlayConf)) {
                return false;
            }
            AnimPlayConf other = (AnimPlayConf) o;
            if (loop != other.loop) {
                return false;
            }
            if (Float.compare(scaleX, other.scaleX) != 0) {
                return false;
            }
            if (Float.compare(scaleY, other.scaleY) != 0) {
                return false;
            }
            if (scaleType != other.scaleType) {
                return false;
            }
            if (autoPlay != other.autoPlay) {
                return false;
            }
            if (width != other.width) {
                return false;
            }
            if (height != other.height) {
                return false;
            }
            return Float.compare(stopPercentage, other.stopPercentage) == 0;
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int result = loop * 31;
            result = (Float.floatToIntBits(scaleX) + result) * 31;
            result = (Float.floatToIntBits(scaleY) + result) * 31;
            // scaleType.hashCode() has no null check, so scaleType must stay non-null; after
            // setScaleType(null), hashing throws. The floats enter through Float.floatToIntBits,
            // which matches the Float.compare checks in equals.
            result = (scaleType.hashCode() + result) * 31;
            result = (((result + (autoPlay ? 1 : 0)) * 31 + width) * 31 + height) * 31;
            return Float.floatToIntBits(stopPercentage) + result;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new StringBuilder("AnimPlayConf(loop=").append(loop)
                    .append(", scaleX=").append(scaleX).append(", scaleY=").append(scaleY)
                    .append(", scaleType=").append(scaleType).append(", autoPlay=").append(autoPlay)
                    .append(", width=").append(width).append(", height=").append(height)
                    .append(", stopPercentage=").append(stopPercentage).append(')').toString();
        }

        /**
         * The flags value is not read, so AnimPlayConf(0) and AnimPlayConf() produce the same
         * settings.
         */
        public AnimPlayConf(int flags) {
            this.scaleType = ImageView.ScaleType.CENTER_CROP;
            this.width = -1;
            this.height = -1;
        }
    }

    /**
     * Static helper that produces ImageOptions with CENTER_CROP, the caller's Bitmap.Config and a
     * target width and height.
     */
    final class ImageRequests {

        public static ImageOptions buildRequest(Object url,
                                                int width, int height, Bitmap.Config config) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageOptions options;
            // && short-circuits, so url.toString() runs only after ImageOptions.isEmpty(url) has
            // returned false. A non-empty url starts from Helpers2.newBuilder(true) and an empty
            // one from a plain ImageOptions.Builder. The url is not passed to either builder, and
            // both branches apply the same scale type, config and size.
            if (!ImageOptions.isEmpty(url) && !StringUtils.isEmpty(url.toString())) {
                ImageOptions.Builder builder = Helpers2.newBuilder(true);
                builder.scaleType(ImageView.ScaleType.CENTER_CROP);
                builder.bitmapConfig(config);
                builder.setSize(width, height);
                options = builder.build();
            } else {
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.scaleType(ImageView.ScaleType.CENTER_CROP);
                builder.bitmapConfig(config);
                builder.setSize(width, height);
                options = builder.build();
            }
            return options;
        }

    }
}
