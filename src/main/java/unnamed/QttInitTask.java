package unnamed;

/**
 * Finishes a new QTT engine off the main thread: the role and mute that the holder keeps are
 * given to it, since the holder only calls the engine when they change.
 */
public final class QttInitTask implements Runnable {
    public final QttEngineHolder holder;

    public QttInitTask(QttEngineHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        QttRtcEngine engine = holder.engine;
        if (engine == null) {
            return;
        }
        if (holder.clientRole != 0) {
            engine.setClientRole(holder.clientRole);
        }
        engine.enableLocalAudio(!holder.muted);
    }
}
