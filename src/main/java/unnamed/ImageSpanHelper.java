/*
 * Builds a SpannableString whose whole text is covered by an image span. The image is loaded from
 * a URL string or from an Integer resource, with a placeholder drawable shown meanwhile. The
 * convenience entry points chain inward: createImageSpanWithSize calls createImageSpanFromRes,
 * which calls createImageSpanFromDrawable, which calls createImageSpan. createImageSpan configures
 * ImageOptions, wraps everything in a UrlDrawable, and passes it to applySpan. Every entry point
 * updates ReadTracker.readCount.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.image.UrlDrawable;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSpanHelper {

    public static final SpannableString createImageSpan(Object stringOrRes, int w, int h,
            float imageCornerRound, Drawable defdrawable, float cornerDip, int cornerPosition, boolean flip) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(stringOrRes, "url");
        Intrinsics.checkNotNullParameter(defdrawable, "defdrawable");

        // A width of zero or less takes the placeholder's intrinsic width for the drawable bounds.
        // builder.size still receives the raw w and h.
        int boundsWidth = w <= 0 ? defdrawable.getIntrinsicWidth() : w;
        // A height of zero or less falls back to the placeholder's intrinsic height.
        int boundsHeight = h <= 0 ? defdrawable.getIntrinsicHeight() : h;

        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.size(w, h);
        builder.mirror(flip);

        // An Integer source counts as a local resource, and any other object counts as a network
        // source.
        builder.network(!(stringOrRes instanceof Integer));

        // A positive cornerDip wins, so 8f becomes a radius of Dimens.dp(8). Only when cornerDip
        // is zero or less does a positive imageCornerRound produce a circle.
        if (cornerDip > 0)
            builder.cornerRadius(Dimens.dp((int) cornerDip));
        else if (imageCornerRound > 0)
            builder.circle();

        // The UrlDrawable holds the placeholder, the source and the options. Its bounds are fixed
        // here because an ImageSpan sizes itself from the drawable's bounds.
        UrlDrawable drawable = new UrlDrawable(defdrawable, stringOrRes, builder.build());
        drawable.setBounds(0, 0, boundsWidth, boundsHeight);
        return applySpan(stringOrRes, new ScaledDrawableSpan(drawable, stringOrRes.toString()));
    }

    /** Version B's name of createImageSpanWithSize. */
    public static final SpannableString createImageText(Object stringOrRes, int w, int h, int res) {
        return createImageSpanWithSize(stringOrRes, w, h, res);
    }

    public static final SpannableString createImageSpanWithSize(Object stringOrRes, int w, int h,
            int res) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(stringOrRes, "url");
        return createImageSpanFromRes(stringOrRes, w, h, res, false);
    }

    public static final SpannableString createImageSpanFromRes(Object stringOrRes, int w, int h,
            int res, boolean flip) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(stringOrRes, "url");
        Drawable drawable = null;
        // A resource id of zero or less gives an empty GradientDrawable as the placeholder.
        if (res > 0)
            drawable = RcApplication.getInstance().getResources().getDrawable(res);
        else
            drawable = new GradientDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "if (drawableRes > 0) {\n \u2026 GradientDrawable()\n    }");
        return createImageSpanFromDrawable(stringOrRes, w, h, drawable, flip);
    }

    public static final SpannableString createImageSpanFromDrawable(Object stringOrRes, int w,
            int h, Drawable drawable, boolean flip) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(stringOrRes, "url");
        // Passes zero for imageCornerRound and cornerDip, so these images get neither rounded
        // corners nor a circle.
        return createImageSpan(stringOrRes, w, h, 0, drawable, 0, 0, flip);
    }

    public static final SpannableString createStringImageSpan(String url, int w, int h,
            float imageCornerRound, Drawable defdrawable, float cornerDip, int cornerPosition) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(defdrawable, "defdrawable");
        return createImageSpan(url, w, h, imageCornerRound, defdrawable, cornerDip, cornerPosition,
                false);
    }

    public static final SpannableString applySpan(Object stringOrRes, ImageSpan imageSpan) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(stringOrRes, "url");
        String text = stringOrRes.toString();
        // Blank text is replaced by a fixed placeholder string, so the span always has characters
        // to cover.
        if (text == null || StringUtils.isBlank(text))
            text = "[aa [aa [aa [aa [aa ";
        SpannableString spannable = SpannableString.valueOf(text);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span runs over the whole text, so the image
        // stands in for every character.
        spannable.setSpan(imageSpan, 0, spannable.length(), 33);
        return spannable;
    }
}
