/*
 * For one non-null id, builds five constraint anchors up front, all bound to the same id. Two are
 * VerticalAnchors with -2 and -1, two are HorizontalAnchors with 0 and 1, and one is a
 * BaselineAnchor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActions {
    /**
     * Typed as Object, though the constructor accepts only an Integer.
     */
    public final Object id;
    public final ConstraintsBuilder.VerticalAnchor wrapSize;
    public final ConstraintsBuilder.HorizontalAnchor zeroSize;
    public final ConstraintsBuilder.VerticalAnchor fillSize;
    public final ConstraintsBuilder.HorizontalAnchor oneSize;
    public final ConstraintsBuilder.BaselineAnchor sizeSet;

    public ItemActions(Integer id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.wrapSize = new ConstraintsBuilder.VerticalAnchor(id, -2);
        this.zeroSize = new ConstraintsBuilder.HorizontalAnchor(id, 0);
        this.fillSize = new ConstraintsBuilder.VerticalAnchor(id, -1);
        this.oneSize = new ConstraintsBuilder.HorizontalAnchor(id, 1);
        this.sizeSet = new ConstraintsBuilder.BaselineAnchor(id);
    }
}
