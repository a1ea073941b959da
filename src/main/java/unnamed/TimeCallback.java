/*
 * Declares onTimeChanged, which receives a time in milliseconds and a DoneCallback.
 */
package unnamed;

public interface TimeCallback {

    void onTimeChanged(long timeMillis, DoneCallback onAnchorDone);
}
