/*
 * Wraps the value from zm6.u() and exposes its v() result as settings.
 */
package unnamed;

public final class ContextHolder extends hu6 implements gw6 {

    public final en6 getSettings() {
        // Throws ClassCastException if b is not a zm6.
        return ((zm6) b).v();
    }

    public ContextHolder() {
        super(zm6.u());
    }

    public ContextHolder(int marker) {
        super(zm6.u());
    }
}
