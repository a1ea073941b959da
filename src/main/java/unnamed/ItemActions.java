package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActions {
    public final Object id;
    public final AnchorScope.VerticalAnchor wrapSize;
    public final AnchorScope.HorizontalAnchor zeroSize;
    public final AnchorScope.VerticalAnchor fillSize;
    public final AnchorScope.HorizontalAnchor oneSize;
    public final AnchorScope.BaselineAnchor sizeSet;

    /**
     * All five anchors are bound to this one id, and a null id throws before any anchor is
     * created.
     */
    public ItemActions(Integer id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.wrapSize = new AnchorScope.VerticalAnchor(id, -2);
        this.zeroSize = new AnchorScope.HorizontalAnchor(id, 0);
        this.fillSize = new AnchorScope.VerticalAnchor(id, -1);
        this.oneSize = new AnchorScope.HorizontalAnchor(id, 1);
        this.sizeSet = new AnchorScope.BaselineAnchor(id);
    }
}
