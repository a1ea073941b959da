/*
 * Singleton SlotClearer whose isSame always reports false, so no two objects count as the same;
 * clearSlots rejects null, then clears the given manager.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SlotIdClearer implements SlotClearer {
    public static final SlotIdClearer INSTANCE = new SlotIdClearer();

    @Override
    public final boolean isSame(Object first, Object second) {
        return false;
    }

    @Override
    public final void clearSlots(SlotClearer.ChatRoomManager obj) {
        Intrinsics.checkNotNullParameter(obj, "slotIds");
        obj.clear();
    }
}
