/*
 * Runs registered per-frame callbacks on the Android Choreographer and keeps re-posting itself
 * while any callback remains. Host links a frame handler back to its FrameScheduler.
 * ChoreographerFrameHandler's doFrame walks the callbacks list and holds back callbacks whose
 * start time in startTimes has not passed. It then compacts null slots when needsCleanup is set
 * and posts the next frame only if the list is non-empty. The list, map and flag are plain fields
 * shared by these steps with no locking.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameScheduler {

    /**
     * Keeps a separate scheduler per thread, matching Choreographer instances, which are
     * themselves per-thread.
     */
    public static final ThreadLocal<FrameScheduler> threadInstance = new ThreadLocal<>();
    public final Host host;
    /**
     * Null entries are skipped during a frame and only compacted out when needsCleanup is set.
     */
    public final ArrayList<TimedCallback> callbacks;
    /**
     * Optional per-callback start time in uptime milliseconds; an entry is removed in the first
     * frame that passes it.
     */
    public final CompactMap<TimedCallback, Long> startTimes;
    public ChoreographerFrameHandler frameHandler;
    /**
     * When true, the next frame removes null slots from callbacks after all callbacks have run,
     * then clears the flag.
     */
    public boolean needsCleanup;

    public interface TimedCallback {

        boolean onTick(long frameTimeMillis);
    }

    public static abstract class FrameHandlerBase {

        public final Host host;

        public FrameHandlerBase(Host host) {
            this.host = host;
        }
    }

    public static final class ChoreographerFrameHandler extends FrameHandlerBase {

        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerFrameHandler(Host host) {
            super(host);
            // Choreographer.getInstance throws IllegalStateException on a thread without a Looper,
            // so a handler must be created on a looper thread.
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public final void doFrame(long frameTimeNanos) {
                    Host host = ChoreographerFrameHandler.this.host;

                    host.getClass();
                    // The Choreographer's frameTimeNanos is not used; the time passed to callbacks
                    // is read from SystemClock.uptimeMillis instead.
                    long frameTime = SystemClock.uptimeMillis();
                    FrameScheduler frameScheduler = host.scheduler;
                    frameScheduler.getClass();
                    long currentTime = SystemClock.uptimeMillis();
                    int i = 0;
                    ArrayList<TimedCallback> arrayList;
                    while (true) {
                        // Size is re-read on every pass, so callbacks appended during this loop
                        // also run in the same frame.
                        arrayList = frameScheduler.callbacks;
                        if (i >= arrayList.size()) {
                            break;
                        }
                        TimedCallback timedCallback = arrayList.get(i);
                        if (timedCallback != null) {
                            CompactMap<TimedCallback, Long> times = frameScheduler.startTimes;
                            Long startTime = times.get(timedCallback);
                            boolean shouldRun = true;
                            // a callback whose start time has not yet passed is skipped this frame
                            if (startTime != null) {
                                // A start time equal to now still waits: with start 1000, a frame
                                // at 1000 skips the callback, and one at 1001 runs it and drops
                                // the entry.
                                if (startTime >= currentTime) {
                                    shouldRun = false;
                                } else {
                                    times.remove(timedCallback);
                                }
                            }
                            if (shouldRun) {
                                timedCallback.onTick(frameTime);
                            }
                        }
                        i++;
                    }
                    if (frameScheduler.needsCleanup) {
                        int size = arrayList.size();
                        // Removing from the end keeps lower indices stable while null entries are
                        // deleted.
                        for (int index = size - 1; index >= 0; index--) {
                            if (arrayList.get(index) == null) {
                                arrayList.remove(index);
                            }
                        }
                        frameScheduler.needsCleanup = false;
                    }
                    if (!arrayList.isEmpty()) {
                        // The handler is created lazily on first need and then reused for every
                        // later frame.
                        if (frameScheduler.frameHandler == null) {
                            frameScheduler.frameHandler = new ChoreographerFrameHandler(frameScheduler.host);
                        }
                        ChoreographerFrameHandler choreographerFrameHandler = frameScheduler.frameHandler;
                        Choreographer.FrameCallback frameCallback = choreographerFrameHandler.frameCallback;
                        choreographerFrameHandler.choreographer.postFrameCallback(frameCallback);
                    }
                }
            };
        }
    }

    public final class Host {
        /**
         * Captures the enclosing scheduler so a frame handler can reach it through host.scheduler.
         */
        public FrameScheduler scheduler = FrameScheduler.this;
    }

    public FrameScheduler() {
        this.startTimes = new CompactMap<>();
        this.callbacks = new ArrayList<>();
        this.host = new Host();
        this.needsCleanup = false;
    }
}
