/*
 * Pairs a Compose SemanticsNode with a Rect; only the node is checked for null, so the rect may be
 * null.
 */
package unnamed;

import android.graphics.Rect;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsBounds {
    public final SemanticsNode node;
    public final Rect bounds;

    public SemanticsBounds(SemanticsNode semanticsNode, Rect rect) {
        Intrinsics.checkNotNullParameter(semanticsNode, "semanticsNode");
        this.node = semanticsNode;
        this.bounds = rect;
    }
}
