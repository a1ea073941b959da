package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import app.image.UrlDrawable;

public final class SpanUtils {

    /**
     * A one-span string showing the image at url, cropped round when radius is positive, with a ring of
     * borderWidth in borderColor; placeholder shows until it loads.
     */
    public static SpannableString borderedImage(Object url, int w, int h, float radius, Drawable placeholder,
            float borderWidth, int borderColor) {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.size(w, h);
        builder.network(!(url instanceof Integer));
        if (radius > 0) {
            builder.circle();
        }
        builder.border((int) borderWidth, borderColor);
        UrlDrawable drawable = new UrlDrawable(placeholder, url, builder.build());
        drawable.setBounds(0, 0, w, h);
        return ImageSpanHelper.applySpan(url, new ScaledDrawableSpan(drawable, url.toString()));
    }


    /** Version B's names: borderedImage; ImageSpanHelper's createImageSpanWithSize and applySpan. */
    public static SpannableString avatarSpan(Object url, int w, int h, int radius, Drawable placeholder,
            int borderWidth, int borderColor) {
        return borderedImage(url, w, h, radius, placeholder, borderWidth, borderColor);
    }

    public static SpannableString imageSpan(Object stringOrRes, int w, int h, int placeholderRes) {
        return ImageSpanHelper.createImageSpanWithSize(stringOrRes, w, h, placeholderRes);
    }

    public static SpannableString spanOf(Object stringOrRes, android.text.style.ImageSpan span) {
        return ImageSpanHelper.applySpan(stringOrRes, span);
    }
}
