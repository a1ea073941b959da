/*
 * A leading-margin span that takes up no margin. While drawing the last line of an ellipsized
 * layout, it translates the canvas right by the ellipsis start plus the ellipsis width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndentSpan
        implements LeadingMarginSpan {

    @Override
    public final void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout) {
        // With no layout or paint, nothing is drawn or moved.
        if (layout != null && paint != null) {
            final int lineNumber = layout.getLineForOffset(start);

            // Only the layout's final line is considered; ellipsis on earlier lines is ignored.
            if (lineNumber == layout.getLineCount() - 1) {
                LayoutConstants layoutConstants = LayoutConstantsHolder.LAYOUT_CONSTANTS;
                if (layout.getEllipsisCount(lineNumber) > 0) {
                    final float ellipsisOffset = EllipsisMeasure.getEllipsisStart(layout, lineNumber, paint);
                    final float replacementWidth = EllipsisMeasure.getEllipsisWidth(layout, lineNumber, paint);
                    // For example, an ellipsis starting at 120px with a width of 12px gives a
                    // 132px shift.
                    final float offset = ellipsisOffset + replacementWidth;
                    // A zero sum skips the translate call, leaving the canvas untouched.
                    if (offset != 0.0f) {
                        canvas.translate(offset, 0.0f);
                    }
                }
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // Reports no margin, so the text is not indented and the whole effect comes from the
        // canvas translation.
        return 0;
    }
}
