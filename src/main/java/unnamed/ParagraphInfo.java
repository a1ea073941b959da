/*
 * Value holder placing one paragraph within a larger text: its character range, line range and
 * vertical span. Helpers map a whole-text index into the paragraph and shift a rect down by the
 * paragraph's top. Equality, hashing and toString cover all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.Paragraph;

public final class ParagraphInfo {
    public final Paragraph paragraph;

    /**
     * First character of this paragraph in the whole text; toLocalIndex subtracts it.
     */
    public final int startIndex;

    public final int endIndex;

    public final int startLineIndex;

    public final int endLineIndex;

    public final float top;

    public final float bottom;

    public ParagraphInfo(
            final AndroidParagraph paragraph,
            final int startIndex,
            final int endIndex,
            final int startLineIndex,
            final int endLineIndex,
            final float top,
            final float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Translates the given rect by the top of this paragraph.
     */
    public final Rect translateByTop(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return rect.translate(0.0F, top);
    }

    /**
     * Converts a text index, clamped to this paragraph's range, to a paragraph-local index.
     */
    public final int toLocalIndex(final int textIndex) {
        // With range 10..20, 5 gives 0, 15 gives 5 and 25 gives 10, because the clamp includes
        // both ends.
        return RangesKt.coerceIn(textIndex, startIndex, endIndex) - startIndex;
    }

    @Override
    public final boolean equals(
            final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParagraphInfo)) {
            return false;
        }

        final ParagraphInfo s = (ParagraphInfo) o;

        final Paragraph other = s.paragraph;
        // Intrinsics.areEqual defers to the paragraph's own equals.
        if (!Intrinsics.areEqual(paragraph, other)) {
            return false;
        }
        if (startIndex != s.startIndex) {
            return false;
        }
        if (endIndex != s.endIndex) {
            return false;
        }
        if (startLineIndex != s.startLineIndex) {
            return false;
        }
        if (endLineIndex != s.endLineIndex) {
            return false;
        }

        // Float.compare treats NaN as equal to NaN.
        if (Float.compare(top, s.top) != 0) {
            return false;
        }
        if (Float.compare(bottom, s.bottom) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31, in the same order that equals checks them.
        int hash = paragraph.hashCode();
        hash = hash * 31 + startIndex;
        hash = hash * 31 + endIndex;
        hash = hash * 31 + startLineIndex;
        hash = hash * 31 + endLineIndex;
        // hashFloat receives the running hash times 31; the raw bits of bottom are then added
        // without a further multiply.
        hash = StateHelpers.hashFloat(top, hash * 31, 31);
        return Float.floatToIntBits(bottom) + hash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ParagraphInfo(paragraph=");
        sb.append(paragraph);
        sb.append(", startIndex=");
        sb.append(startIndex);
        sb.append(", endIndex=");
        sb.append(endIndex);
        sb.append(", startLineIndex=");
        sb.append(startLineIndex);
        sb.append(", endLineIndex=");
        sb.append(endLineIndex);
        sb.append(", top=");
        sb.append(top);
        sb.append(", bottom=");
        // StringBuilders.finish appends bottom and the closing parenthesis to produce the final
        // text.
        return StringBuilders.finish(sb, bottom, ')');
    }
}
