/*
 * Action bound to a BottomSheetBehavior and a fixed state. perform passes that state to behavior.k
 * and always returns true, without reading the host view or info.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateAction implements g2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View host, g2.a_2 info) {
        this.behavior.k(this.state);
        return true;
    }
}
