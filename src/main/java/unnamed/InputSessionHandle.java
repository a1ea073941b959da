/*
 * Ties one text-input session to a shared holder of the currently active session. Calls are
 * forwarded to the platform input service only while this handle is the active one, so a handle
 * replaced by a newer session quietly ignores updates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InputSessionHandle {

    public final TextInputHolder stateRef;
    public final PlatformInputService inputService;

    public InputSessionHandle(TextInputHolder stateRef, PlatformInputService platformTextInputService) {
        Intrinsics.checkNotNullParameter(platformTextInputService, "platformTextInputService");
        this.stateRef = stateRef;
        this.inputService = platformTextInputService;
    }

    public final boolean isActive() {
        // Activity is decided by comparing the holder's current session reference with this
        // instance, not by any flag stored on the handle.
        InputSessionHandle current = (InputSessionHandle) stateRef.activeSession.get();
        return Intrinsics.areEqual(current, this);
    }

    public final void updateState(TextEditValue oldValue, TextEditValue newValue) {
        if (isActive()) {
            // Both the previous and the new editing value are passed on so the platform service
            // can tell what changed.
            inputService.updateState(oldValue, newValue);
        }
    }
}
