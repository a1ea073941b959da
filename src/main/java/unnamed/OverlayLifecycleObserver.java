/*
 * SVGA playback callback tied to one player view and the holder of its container. When playback
 * finishes or pauses, it posts a task that removes the view from the container. Start and repeat
 * only update ReadTracker.readCount. The container is looked up on each use rather than kept, so
 * these calls see it whenever the holder no longer has one.
 */
package unnamed;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;
import com.opensource.svgaplayer.SVGACallback;

public final class OverlayLifecycleObserver implements SVGACallback {

    public final ContainerHolder host;
    public final SvgaPlayerView view;

    public OverlayLifecycleObserver(ContainerHolder host, SvgaPlayerView view) {
        this.host = host;
        this.view = view;
    }

    @Override public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (ContainerHolder.getContainer(host) != null) {

            // Removal is posted, not done inline, so it runs after this callback returns and not
            // in the middle of the player's own dispatch.
            ContainerHolder.getContainer(host).post(new Runnable() {

                @Override public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    // The container is checked again when the task runs, because the holder can
                    // lose it between posting and running.
                    if (ContainerHolder.getContainer(host) != null) {
                        ContainerHolder.getContainer(host).removeView(view);
                    }
                }
            });
        }
    }

    @Override public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override public final void onRepeat() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Pausing removes the view the same way finishing does, so a paused overlay does not stay
        // on screen.
        if (ContainerHolder.getContainer(this.host) != null) {

            ContainerHolder.getContainer(this.host).post(new Runnable() {

                @Override public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    if (ContainerHolder.getContainer(host) != null) {
                        ContainerHolder.getContainer(host).removeView(view);
                    }
                }
            });
        }
    }
}
