/*
 * Single-method contract that turns a type code, layout inputs, nodes and flags into a
 * BuiltLayout.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.node.LayoutNode;

public interface LayoutBuilder {
    BuiltLayout createLayout(int type, LayoutInput[] vertexConsumers, List<LayoutNode> nodes, int flags);
}
