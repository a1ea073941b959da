/*
 * Kotlin no-argument callback that runs onDismiss when one is supplied and otherwise finishes the
 * activity; every path returns Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final FragmentActivity activity;

    public final Function0<Unit> onDismiss;

    public FinishActivityAction(Function0<Unit> onDismiss, FragmentActivity activity) {
        super(0);
        this.onDismiss = onDismiss;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Applies the ReadTracker.readCount fold (divide by 13, then complement) twice in one
        // statement.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Function0<Unit> onDismiss = this.onDismiss;
        // If both onDismiss and activity are null, nothing happens and Unit.INSTANCE is still returned.
        if (onDismiss == null) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
            }
        } else {
            // onDismiss takes priority, so when it is set the activity is left running.
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
