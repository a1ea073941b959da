/*
 * Function1 run on a LayoutCoordinator that refreshes its layer through updateLayer(), and does
 * nothing for an inactive coordinator. When a layer state exists, nine transform fields are copied
 * into the static LayoutCoordinator.previousState before the update and compared with the state
 * afterwards. If any field differs, the coordinator's PropertyScope is brought up to date and its
 * owner is told of the layout change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutUpdateAction extends Lambda implements Function1 {
    public static final LayoutUpdateAction INSTANCE = new LayoutUpdateAction();

    public LayoutUpdateAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinator coordinator = (LayoutCoordinator) obj;

        Intrinsics.checkNotNullParameter(coordinator, "coordinator");
        if (coordinator.isActive()) {

            GraphicsLayerState graphicsLayerState = coordinator.layerState;

            // Without a layer state there is nothing to compare, so the layer is updated and no
            // change is reported.
            if (graphicsLayerState == null) {
                coordinator.updateLayer();
            } else {
                // keep the old values to detect a change after the update
                GraphicsLayerState previous = LayoutCoordinator.previousState;
                previous.scaleX = graphicsLayerState.scaleX;
                previous.scaleY = graphicsLayerState.scaleY;
                previous.alpha = graphicsLayerState.alpha;
                previous.translationX = graphicsLayerState.translationX;
                previous.translationY = graphicsLayerState.translationY;
                previous.shadowElevation = graphicsLayerState.shadowElevation;
                previous.rotationZ = graphicsLayerState.rotationZ;
                previous.cameraDistance = graphicsLayerState.cameraDistance;
                previous.transformOrigin = graphicsLayerState.transformOrigin;
                coordinator.updateLayer();
                // A difference in any one field, such as alpha going from 1 to 0.5, is enough to
                // take this branch; equal values in all nine fields skip every notification.
                if (!(previous.scaleX == graphicsLayerState.scaleX
                        && previous.scaleY == graphicsLayerState.scaleY
                        && previous.alpha == graphicsLayerState.alpha
                        && previous.translationX == graphicsLayerState.translationX
                        && previous.translationY == graphicsLayerState.translationY
                        && previous.shadowElevation == graphicsLayerState.shadowElevation
                        && previous.rotationZ == graphicsLayerState.rotationZ
                        && previous.cameraDistance == graphicsLayerState.cameraDistance
                        && previous.transformOrigin == graphicsLayerState.transformOrigin)) {
                    PropertyScope propertyScope = coordinator.propertyScope;
                    PropertyState state = propertyScope.state;
                    // With a count of 0 the delegate is not updated. When the state is pending,
                    // refresh(false) runs before the delegate update.
                    if (state.count > 0) {
                        if (state.pending) {
                            propertyScope.refresh(false);
                        }
                        state.delegate.update();
                    }
                    ComposeOwner owner = propertyScope.owner;
                    // owner may be null, in which case only the state update above happens.
                    if (owner != null) {
                        owner.onLayoutChange(propertyScope);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
