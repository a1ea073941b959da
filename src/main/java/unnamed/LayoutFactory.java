/*
 * Single-method callback that builds a LayoutResult from an index, an item, two ints and the child
 * layout nodes.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.node.LayoutNode;

public interface LayoutFactory {
    LayoutResult createLayout(int index, Object item, int first, int second, List<? extends LayoutNode> children);
}
