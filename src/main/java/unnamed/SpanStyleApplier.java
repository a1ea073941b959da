/*
 * Three-argument function that applies a SpanStyleData to a range of a Spannable. It fills in
 * defaults for a missing weight, slant and font variation, resolves a Typeface through the
 * four-argument resolver, and sets a TypefaceStyleSpan over that range. The return value is always
 * the UnitResult singleton.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpanStyleApplier extends Lambda implements Function3 {
    public final Spannable text;
    public final QuadFunction<FontFamilyType, TextWeight, TextSlant, FontVariationMode, Typeface> spanStyleResolver;

    public SpanStyleApplier(Spannable spannable, TypefaceLoader2 typefaceLoader) {
        super(3);
        this.text = spannable;
        this.spanStyleResolver = typefaceLoader;
    }

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SpanStyleData paragraphStyle = (SpanStyleData) obj;
        // The second and third arguments are the span's start and end offsets, passed as Numbers.
        int iIntValue = ((Number) obj2).intValue();
        int iIntValue2 = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paragraphStyle, "spanStyle");
        TextWeight fontWeight = paragraphStyle.weight;
        if (fontWeight == null) {
            // A missing weight falls back to TextWeight.normal.
            fontWeight = TextWeight.normal;
        }
        TextSlant fontStyle = paragraphStyle.fontStyle;
        // A missing font style becomes style 0, and a new TextSlant is always built from the
        // chosen value.
        int i = fontStyle != null ? fontStyle.style : 0;
        TextSlant fontStyle2 = new TextSlant(i);
        FontVariationMode fontVariationMode = paragraphStyle.fontVariation;
        // A missing font variation becomes value 1.
        int i2 = fontVariationMode != null ? fontVariationMode.value : 1;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // range does not take the typeface.
        this.text.setSpan(new TypefaceStyleSpan((Typeface) this.spanStyleResolver.apply(paragraphStyle.fontFamily, fontWeight, fontStyle2, new FontVariationMode(i2))), iIntValue, iIntValue2, 33);
        return UnitResult.INSTANCE;
    }
}
