/*
 * Implements the Compose haptic callback by asking the wrapped view, checked non-null at
 * construction, to perform haptic feedback constant 9 each time it is triggered.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

// Performs haptic feedback constant 9 on the given view
public final class HapticFeedbackPerformer implements HapticFeedback {
    public final View mView;

    public HapticFeedbackPerformer(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        mView = view;
    }

    @Override
    public final void performHaptic() {
        mView.performHapticFeedback(9);
    }
}
