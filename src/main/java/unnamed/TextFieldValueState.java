/*
 * Holds a text field value together with its layout info, and passes the value's two parts, the
 * layout's scope, an offset mapping and a state up to TextFieldBase. getSegments builds edit
 * commands from the range or from a supplied function. mapCursor moves the cursor vertically by
 * whole heights of a bounding rect and maps the landing offset back through the offset mapping.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class TextFieldValueState extends TextFieldBase<TextFieldValueState> {
    public final TextFieldValue currentValue;
    public final TextLayoutInfo selection;

    public TextFieldValueState(TextFieldValue currentValue, wt3 offsetMapping, TextLayoutInfo textLayoutInfo, FloatHolder state) {
        // textLayoutInfo may be null here, and then a null scope is passed up. The null checks on
        // the other arguments run only after the super call.
        super(currentValue.a_10, currentValue.b_10, textLayoutInfo != null ? textLayoutInfo.scope : null, offsetMapping, state);
        Intrinsics.checkNotNullParameter(currentValue, "currentValue");
        Intrinsics.checkNotNullParameter(offsetMapping, "offsetMapping");
        Intrinsics.checkNotNullParameter(state, "state");
        this.currentValue = currentValue;
        this.selection = textLayoutInfo;
    }

    public final List<qu1> getSegments(Function1<? super TextFieldValueState, ? extends qu1> or) {
        Intrinsics.checkNotNullParameter(or, "");
        if (!nf5.b(this.range)) {
            // When nf5.b reports false for range, a fixed two-command list is returned and the
            // function is not called.
            return qc.m0(new qu1[]{new a41("", 0), new xv4(nf5.e(this.range), nf5.e(this.range))});
        }
        qu1 editCommand = or.invoke(this);
        if (editCommand != null) {
            return qc.l0(editCommand);
        }
        // A null result from the function gives a null list, not an empty one.
        return null;
    }

    public final int mapCursor(TextLayoutInfo textLayoutInfo, int i) {
        RectF2 boundingBox;
        LayoutCoordinates startCoordinates = textLayoutInfo.startCoordinates;
        RectF2 bounds = null;
        if (startCoordinates != null) {
            LayoutCoordinates endCoordinates = textLayoutInfo.endCoordinates;
            if (endCoordinates != null) {
                boundingBox = endCoordinates.Y(startCoordinates, true);
            } else {
                boundingBox = null;
            }
            if (boundingBox != null) {
                bounds = boundingBox;
            } else {
                // If either coordinate is null or no rect comes back, the bounds fall back to
                // RectF2.EMPTY.
                bounds = RectF2.EMPTY;
            }
        } else {
            bounds = RectF2.EMPTY;
        }
        int start = nf5.c(this.currentValue.b_10);
        wt3 offsetMapping = this.offsetMapping;
        int transformedOffset = offsetMapping.b(start);
        ScopeItem scopeItem = textLayoutInfo.scope;
        RectF2 lineRect = scopeItem.getLineRect(transformedOffset);
        // The x is the line's left edge and the y is the line's top plus i times the bounds
        // height. For example, height 40 with i = 2 looks 80 below the line top; the offset found
        // there is then mapped back.
        return offsetMapping.a(scopeItem.getOffsetAt(HtmlSpanHelper.packOffset(lineRect.left, SizeValue.getHeight(CoroutineUtils.packFloatPair(bounds.right - bounds.left, bounds.bottom - bounds.top)) * i + lineRect.top)));
    }
}
