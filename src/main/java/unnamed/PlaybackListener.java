package unnamed;

/** What the voice engine's music mixer reports back while it plays a local track. */
public interface PlaybackListener {
    void onNoAccomData(int code);

    void onPlayTimeCallBack(int time);
}
