/*
 * Runnable that captures an owner, a name and a long value, and on run passes all three to the
 * static EventOwner.dispatch.
 */
package unnamed;

public final class DelegatedCallback implements Runnable {

    public final EventOwner owner;

    public final String name;

    public final long value;

    public DelegatedCallback(EventOwner eventOwner, String str, long j) {
        this.owner = eventOwner;
        this.name = str;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventOwner.dispatch(this.owner, this.name, this.value);
    }
}
