/*
 * Measures text in a given style by laying it out as a paragraph, and returns width and height
 * packed into one long.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import app.bottle.StringUtils;

public final class TextMeasure {
    public static final String SAMPLE_TEXT = StringUtils.repeat(10, "H");

    public static final long measureSize(TextStyle style, Density density, FontFamilyTypes.FontResolver fontFamilyResolver, String text, int i) {
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
        Intrinsics.checkNotNullParameter(text, "text");
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        TextParagraphMetrics metrics = new TextParagraphMetrics(style, fontFamilyResolver, density, text, emptyItems, emptyItems);
        TextParagraph paragraph = new TextParagraph(metrics, i, false, ConstraintsFactory.create(0, 0, 15));
        // The width comes from the metrics' maximum width rather than the laid-out paragraph,
        // while the height comes from the paragraph; both are converted to int before packing.
        return PackedIntPair.pack(ReadCallback.toInt(metrics.getMaxWidth()), ReadCallback.toInt(paragraph.getHeight()));
    }
}
