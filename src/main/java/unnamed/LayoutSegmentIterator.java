/*
 * Walks laid-out text one line at a time. following and preceding return the start and exclusive
 * end of the next or previous line relative to an offset, or null when there is none. Both build
 * their ranges from getBoundaryOffset, which maps a line and a direction to the line's start
 * offset or its last-character offset. layoutResult must be set before any call; every read of it
 * while unset throws through Intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutSegmentIterator extends SegmentIterator {
    public static LayoutSegmentIterator instance;
    public ScopeItem layoutResult;

    @Override // unnamed.SegmentIterator
    public final int[] following(int i) {
        int lineForOffset;
        // Empty text has no lines, so null is returned.
        if (getText().length() <= 0) {
            return null;
        }
        if (i >= getText().length()) {
            return null;
        }
        ResolvedDirection textDirection = ResolvedDirection.Rtl;
        // A negative offset starts from the line that holds offset 0.
        if (i < 0) {
            ScopeItem scopeItem = this.layoutResult;
            if (scopeItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = scopeItem.getLineForOffset(0);
        } else {
            ScopeItem scopeItem2 = this.layoutResult;
            if (scopeItem2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = scopeItem2.getLineForOffset(i);
            if (getBoundaryOffset(lineForOffset, textDirection) != i) {
                lineForOffset++;
            }
        }
        ScopeItem scopeItem3 = this.layoutResult;
        if (scopeItem3 != null) {
            // Moving past the last line means there is no following segment.
            if (lineForOffset >= scopeItem3.lines.count) {
                return null;
            }
            // The end boundary is the offset of the line's last character, so adding 1 makes the
            // range end exclusive.
            return createRange(getBoundaryOffset(lineForOffset, textDirection), getBoundaryOffset(lineForOffset, ResolvedDirection.Ltr) + 1);
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
        throw null;
    }

    @Override // unnamed.SegmentIterator
    public final int[] preceding(int i) {
        int lineForOffset;
        if (getText().length() <= 0) {
            return null;
        }
        // Nothing can precede offset 0 or below.
        if (i <= 0) {
            return null;
        }
        int length = getText().length();
        ResolvedDirection textDirection = ResolvedDirection.Ltr;
        // An offset past the end is treated as the text's end, so the last line is used.
        if (i > length) {
            ScopeItem scopeItem = this.layoutResult;
            if (scopeItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = scopeItem.getLineForOffset(getText().length());
        } else {
            ScopeItem scopeItem2 = this.layoutResult;
            if (scopeItem2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            lineForOffset = scopeItem2.getLineForOffset(i);
            if (getBoundaryOffset(lineForOffset, textDirection) + 1 != i) {
                lineForOffset--;
            }
        }
        if (lineForOffset < 0) {
            return null;
        }
        return createRange(getBoundaryOffset(lineForOffset, ResolvedDirection.Rtl), getBoundaryOffset(lineForOffset, textDirection) + 1);
    }

    /**
     * Returns the line's start offset when the given direction differs from what getLineDirection
     * reports, and otherwise getLineEnd(line, false) minus 1, the offset of the line's last
     * character.
     */
    public final int getBoundaryOffset(int i, ResolvedDirection textDirection) {
        ScopeItem scopeItem = this.layoutResult;
        if (scopeItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineStartOffset = scopeItem.getLineStartOffset(i);
        ScopeItem scopeItem2 = this.layoutResult;
        if (scopeItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        if (textDirection != scopeItem2.getLineDirection(lineStartOffset)) {
            ScopeItem scopeItem3 = this.layoutResult;
            if (scopeItem3 != null) {
                return scopeItem3.getLineStartOffset(i);
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        ScopeItem scopeItem4 = this.layoutResult;
        if (scopeItem4 != null) {
            return scopeItem4.getLineEnd(i, false) - 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
        throw null;
    }
}
