/*
 * Cancels the given job when the view leaves its window. The listener removes itself first, so a
 * later re-attach and detach does not fire again; attach events only check the view.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public final class JobDetachListener implements View.OnAttachStateChangeListener {
    public final Job job;

    public JobDetachListener(CompletableJob completableJob) {
        this.job = completableJob;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        view.removeOnAttachStateChangeListener(this);
        this.job.cancel(null);
    }
}
