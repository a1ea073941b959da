/*
 * Executor that hands each runnable to GlideIntegrationKt.a when mode is 0, and otherwise runs it
 * immediately on the calling thread; the mode is fixed at construction.
 */
package unnamed;

import com.bumptech.glide.GlideIntegrationKt;

import java.util.concurrent.Executor;

public final class GlideOrDirectExecutor implements Executor {
    public final int mode;

    public GlideOrDirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                GlideIntegrationKt.a(runnable);
                break;
            default:
                runnable.run();
        }

    }
}
