/*
 * Six event callbacks; onProgress and onSeek each receive a long.
 */
package unnamed;

public interface PlaybackCallback {
    void onCancel();

    void onPause();

    void onProgress(long j);

    void onSeek(long j);

    void onStart();

    void onStop();
}
