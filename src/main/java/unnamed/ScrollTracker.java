/*
 * Tracks a dragged offset against a Timeline, holding back seek deltas until an update is
 * accepted. onProgress resets the start point to the reported offset and then clears or releases
 * the scheduler, depending on Timeline.update. onSeek adds deltas on top of that start, and
 * onCancel and onStop pause the scheduler. The pause calls, the accumulator reset and all of
 * onSeek act only while SessionUtil reports the scheduler as current for the state's timeoutMs.
 */
package unnamed;

public final class ScrollTracker implements PlaybackCallback {
    public final Timeline timeline;
    public final SessionCache scheduler;
    public long startTime;
    public long accumulated;

    public ScrollTracker(Timeline timeline, SessionCache scheduler) {
        this.timeline = timeline;
        this.scheduler = scheduler;
        this.accumulated = Offset.Zero;
        this.startTime = Offset.Zero;
    }

    @Override
    public final void onCancel() {
        if (SessionUtil.isCurrent(this.scheduler, timeline.state.timeoutMs)) {
            scheduler.pause();
        }
    }

    @Override
    public final void onProgress(long offset) {
        LayoutHandle handle = timeline.state.session;
        if (handle != null) {
            // A detached session stops the whole callback, including the accumulator reset below.
            // A null session skips only the timeline update.
            if (!handle.isAttached()) {
                return;
            }

            boolean changed = Timeline.update(timeline, offset, offset);
            if (changed) {
                long timeoutMs = timeline.state.timeoutMs;
                scheduler.clear();
            } else {
                scheduler.release();
            }

            startTime = offset;
        }

        if (!SessionUtil.isCurrent(scheduler, timeline.state.timeoutMs)) {
            return;
        }

        accumulated = Offset.Zero;
    }

    @Override
    public final void onSeek(long delta) {
        LayoutHandle handle = timeline.state.session;
        if (handle != null) {
            if (!handle.isAttached()) {
                return;
            }

            if (!SessionUtil.isCurrent(scheduler, timeline.state.timeoutMs)) {
                return;
            }

            accumulated = Offset.plus(accumulated, delta);

            long newStart = Offset.plus(startTime, accumulated);
            // Commits only when the update returns false while the scheduler is active. Otherwise
            // the sum keeps growing, so deltas 3 then 4 from start S try S+7 next time.
            if (!Timeline.update(timeline, startTime, newStart) && scheduler.isActive()) {
                startTime = newStart;
                accumulated = Offset.Zero;
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {

        if (SessionUtil.isCurrent(scheduler, timeline.state.timeoutMs)) {
            scheduler.pause();
        }

    }
}
