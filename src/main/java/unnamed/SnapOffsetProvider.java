/*
 * Computes where the current selection drag should anchor, as an Offset in the controller's
 * coroutineScope coordinates. Its x is the drag position clamped into the horizontal span of the
 * line holding the selection handle. Its y is the vertical centre of that character's box. It
 * returns Offset.Unspecified if the text is empty or there is no drag state, layout, coordinates
 * or drag offset. It also returns Unspecified when the drag strays more than half the packed width
 * beyond the line's span.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.foundation.text.TextDelegate;

public final class SnapOffsetProvider extends Lambda implements Producer {
    public final ExpandableManager manager;
    /**
     * A packed size whose high 32 bits hold the width used as the distance limit.
     */
    public final StateFlow<PackedSize> managerState;

    public SnapOffsetProvider(ExpandableManager manager, StateFlow<PackedSize> managerState) {
        super(0);
        this.manager = manager;
        this.managerState = managerState;
    }

    @Override
    public final Object invoke() {
        long managerStateValue = this.managerState.getValue().packed;
        boolean manEmpty = false;

        ExpandableManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Empty text has nothing to anchor to, so no position is produced.
        if (manager.getTextState().annotatedString.text.length() == 0) {
            manEmpty = true;
        }
        if (manEmpty) {
            return new Offset(Offset.Unspecified);
        }

        DragState currentDragState = (DragState) manager.dragState.getValue();
        int rawOffset = -1;
        if (currentDragState != null) {
            // Maps the drag state's ordinal through the index table; with no drag state, the -1
            // default yields Unspecified.
            rawOffset = SelectionMagnifier.DragStateIndex.INDEX[currentDragState.ordinal()];
        }
        if (rawOffset == -1) {
            return new Offset(Offset.Unspecified);
        }

        int selectionEnd;
        // Values 1 and 2 anchor at the selection start, from the high 32 bits of the packed
        // selection; 3 anchors at the end; any other value throws.
        if (rawOffset != 1 && rawOffset != 2) {
            if (rawOffset != 3) {
                throw new UnsupportedStateException();
            }
            selectionEnd = TextRange.getEnd(manager.getTextState().selection);
        } else {
            selectionEnd = (int) (manager.getTextState().selection >> 32);
        }

        // Converts the offset in the original text into the matching offset in the transformed
        // text that the layout uses.
        int snapPos = manager.offsetMapping.transformOffset(selectionEnd);

        TextFieldController controller = manager.controller;
        TextLayoutHolder layoutHolder;
        TextLayoutData layNode;
        // Needs the controller, its layout holder and that holder's layout data; any one missing
        // gives Unspecified.
        if (controller == null || (layoutHolder = controller.getLayoutCoordinates()) == null
                || (layNode = layoutHolder.scopeItem) == null) {
            return new Offset(Offset.Unspecified);
        }
        TextFieldController textController = manager.controller;
        TextDelegate textDelegate;
        AnnotatedText text;
        if (textController == null || (textDelegate = textController.textLayoutState) == null
                || (text = textDelegate.text) == null) {
            return new Offset(Offset.Unspecified);
        }
        // Indexes valid in the layout text. If that text is empty, the range 0..-1 is empty and
        // the hand-written path below throws.
        IntRange valueRange = new IntRange(0, text.length() - 1);
        int clampedPos = snapPos;
        if ((Object) valueRange instanceof OrderPredicate) {
            clampedPos = ((Number) RangeUtils.coerceInRange(snapPos, (OrderPredicate) (Object) valueRange)).intValue();
        } else {
            if (valueRange.isEmpty()) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + valueRange + ".");
            }
            // Clamps by hand; with 5 characters, offset 7 becomes 4 and -1 becomes 0.
            if (snapPos < ((Number) valueRange.first()).intValue()) {
                clampedPos = ((Number) valueRange.first()).intValue();
            } else if (snapPos > ((Number) valueRange.last()).intValue()) {
                clampedPos = ((Number) valueRange.last()).intValue();
            }
        }

        // Only the y of this box centre is used, as the final vertical position.
        long textRect = layNode.boundingBox(clampedPos).center();
        TextFieldController scopeController = manager.controller;
        LayoutCoordinates coordScope;
        if (scopeController == null || (coordScope = scopeController.coroutineScope) == null) {
            return new Offset(Offset.Unspecified);
        }
        TextLayoutHolder layCoords = scopeController.getLayoutCoordinates();
        LayoutCoordinates coordTextLayout = layCoords != null ? layCoords.coordinates : null;
        if (coordTextLayout == null) {
            return new Offset(Offset.Unspecified);
        }

        Offset drag = (Offset) manager.dragOffset.getValue();
        if (drag == null) {
            return new Offset(Offset.Unspecified);
        }

        // Converts the drag offset from coroutineScope coordinates into text layout coordinates
        // and keeps its x component, whatever the variable name says.
        float dragYInCoord = Offset.getX(coordTextLayout.localPositionOf(coordScope, drag.packed));

        // The bounds of the line holding the clamped offset; the true argument asks for the line
        // end on visible characters.
        int paraIndex = layNode.lineForOffset(clampedPos);
        int paraStart = layNode.lineStart(paraIndex);
        int paraEnd = layNode.lineEnd(paraIndex, true);

        int selStart = (int) (manager.getTextState().selection >> 32);
        int selEnd = TextRange.getEnd(manager.getTextState().selection);
        // A reversed selection, with start past end, changes which side horizontalPosition
        // measures from.
        boolean reverseSel = selStart > selEnd;

        // Taking min and max of the two edge positions below makes the clamp work whichever edge
        // lies further left.
        float endX = PackedMath.horizontalPosition(layNode, paraStart, true, reverseSel);
        float startX = PackedMath.horizontalPosition(layNode, paraEnd, false, reverseSel);

        float clampedDragX = RangeUtils.coerceFloat(dragYInCoord, Math.min(endX, startX), Math.max(endX, startX));
        // The distance the drag lies outside the line's span, or zero when it is inside.
        float hDif = Math.abs(dragYInCoord - clampedDragX);
        // integer half of the packed width
        int halfDevice = (int) (managerStateValue >> 32) / 2;

        // With a packed width of 400 the limit is 200, so a drag 250 pixels past the line edge
        // gives Unspecified.
        if (hDif > halfDevice) {
            return new Offset(Offset.Unspecified);
        }

        float distDrag = Offset.getY(textRect);
        // Packs the clamped x and the character centre y, then maps the point back from text
        // layout coordinates to coroutineScope coordinates.
        long coordOffset = HtmlSpanHelper.packOffset(clampedDragX, distDrag);
        return new Offset(coordScope.localPositionOf(coordTextLayout, coordOffset));
    }
}
