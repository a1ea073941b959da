/*
 * Wraps an Android KeyEvent with value semantics: two wrappers are equal when their events are
 * equal by Intrinsics.areEqual, which also counts two nulls as equal, and hashCode and toString
 * delegate to the event.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class KeyEventWrapper {
    public final KeyEvent nativeEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.nativeEvent = keyEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyEventWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.nativeEvent, ((KeyEventWrapper) other).nativeEvent);
    }

    @Override
    public final int hashCode() {
        return this.nativeEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeEvent + ")";
    }
}
