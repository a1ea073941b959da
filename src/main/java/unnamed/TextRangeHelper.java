/*
 * Computes character ranges that reach across lines from an index, using a text layout to map
 * offsets to lines and vertical positions. The step height comes from the node's bounds. Both
 * range methods need node and layoutResult set, and getLineBoundary needs layoutResult; a field
 * left unset throws an uninitialized-property exception. The following range runs from the index
 * to the end of a lower line. The preceding range runs from the start of a higher line to the
 * index. getLineBoundary chooses which edge of a line to use from the paragraph direction.
 */
package unnamed;

import android.graphics.Rect;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.style.TextDirection;

/**
 * Finds text ranges that reach one node height above or below a given index.
 */
public final class TextRangeHelper extends TextRangeBase {
    public static TextRangeHelper sInstance;
    public TextLayout layoutResult;
    public TextNode node;

    public TextRangeHelper() {
        new Rect();
    }

    @Override
    public final int[] getFollowingLineRange(int index) {
        // Empty text, or an index at or past the end, gives null, as does a node whose bounds
        // throw IllegalStateException.
        if (getText().length() <= 0) {
            return null;
        }
        if (index >= getText().length()) {
            return null;
        }
        int height;
        try {
            TextNode textNode = this.node;
            if (textNode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("node");
                throw null;
            }
            Bounds bounds = textNode.getBounds();
            // The step is the node's bounds height, converted to int by MathUtils.toInt.
            height = MathUtils.toInt(bounds.bottom - bounds.top);
        } catch (IllegalStateException unused) {
            return null;
        }
        if (index <= 0) {
            index = 0;
        }
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int line = layout.getLineForOffset(index);
        layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        float top = layout.getLineTop(line) + height;
        layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int endLine;
        if (top < layout.getLineTop(layout.paragraph.lineCount - 1)) {
            layout = this.layoutResult;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            endLine = layout.getLineForVerticalPosition(top);
        } else {
            layout = this.layoutResult;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            // When the target reaches the last line's top or goes beyond it, the range runs to the
            // last line, lineCount - 1 after the decrement.
            endLine = layout.paragraph.lineCount;
        }
        endLine--;
        // For a left-to-right paragraph, getLineBoundary gives the line's last character, so
        // adding 1 makes an exclusive end.
        return getRange(index, getLineBoundary(endLine, TextDirection.Ltr) + 1);
    }

    @Override
    public final int[] getPrecedingLineRange(int index) {
        // Empty text or an index of 0 or less gives null, and so does a failing bounds lookup
        // below.
        if (getText().length() <= 0) {
            return null;
        }
        if (index <= 0) {
            return null;
        }
        int height;
        try {
            TextNode textNode = this.node;
            if (textNode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("node");
                throw null;
            }
            Bounds bounds = textNode.getBounds();
            height = MathUtils.toInt(bounds.bottom - bounds.top);
        } catch (IllegalStateException unused) {
            return null;
        }
        int length = getText().length();
        // An index past the end is clamped to the text length.
        if (length <= index) {
            index = length;
        }
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int line = layout.getLineForOffset(index);
        layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        float top = layout.getLineTop(line) - height;
        int startLine;
        if (top > 0.0F) {
            layout = this.layoutResult;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            startLine = layout.getLineForVerticalPosition(top);
        } else {
            startLine = 0;
        }
        // When the index sits at the very end of the text and the target line lies above the
        // index's line, the start moves one line down. Rtl is passed so that a left-to-right
        // paragraph, whose direction differs from it, yields the line start.
        return getRange(getLineBoundary(index == getText().length() && startLine < line ? startLine + 1 : startLine, TextDirection.Rtl), index);
    }

    /**
     * Returns the line start when direction differs from the paragraph direction at the line's
     * start; otherwise it returns the line end (asked for with false) minus one. For example, on a
     * left-to-right line starting at 10 and ending at 20, Ltr gives 19 and Rtl gives 10.
     */
    public final int getLineBoundary(int line, TextDirection direction) {
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineStart = layout.getLineStart(line);
        layout = this.layoutResult;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int boundary;
        if (direction != layout.getParagraphDirection(lineStart)) {
            layout = this.layoutResult;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            boundary = layout.getLineStart(line);
        } else {
            layout = this.layoutResult;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            boundary = layout.getLineEnd(line, false) - 1;
        }
        return boundary;
    }

}
