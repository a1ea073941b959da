package unnamed;

/** A video view that EngineEventRelay made (createView): it hears the engine and has its own sound. */
public interface VideoView extends EngineEventListener {
    void setMuted(boolean muted);

    void setVolume(int volume);

    void onAttached();

    void release();
}
