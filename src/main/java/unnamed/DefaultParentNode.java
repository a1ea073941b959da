/*
 * A LayoutAwareNode built around a given ViewBringIntoViewResponder, which must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultParentNode extends LayoutAwareNode {
    public DefaultParentNode(ViewBringIntoViewResponder defaultParent) {
        super(defaultParent);
        Intrinsics.checkNotNullParameter(defaultParent, "defaultParent");
    }
}
