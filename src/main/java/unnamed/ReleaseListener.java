/*
 * A callback with a single no-argument release hook.
 */
package unnamed;

public interface ReleaseListener {
    void onRelease();
}
