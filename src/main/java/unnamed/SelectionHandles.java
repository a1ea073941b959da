/*
 * Holds the selection handle size constants and the semantics key that handle info is published
 * under, with SelectionMergePolicy deciding merges.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionHandleInfo;

public final class SelectionHandles {
    public static final float HandleRadius;
    public static final float HandleSize;
    public static final SemanticsPropertyKey<SelectionHandleInfo> handleInfo;

    static {
        HandleRadius = 25;
        HandleSize = HandleRadius;
        handleInfo = new SemanticsPropertyKey<>("SelectionHandleInfo", SelectionMergePolicy.INSTANCE);
    }

    public static final long translateHandle(long offset) {
        // Unpacks the offset, lowers y by one and repacks it with x unchanged, so (10, 20) becomes
        // (10, 19).
        return HtmlSpanHelper.packOffset(Offset.getX(offset), Offset.getY(offset) - 1.0f);
    }
}
