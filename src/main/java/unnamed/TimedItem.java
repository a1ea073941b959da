/*
 * An abstract named value source whose toString is its label. lastTime starts at -1, and parent
 * stays unset until assigned. The no-argument constructor always throws NullPointerException, so
 * subclasses must pass a name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimedItem {
    public final boolean enabled;
    public final String label;
    public long lastTime;
    public ScopeState parent;

    public TimedItem(String name, boolean enabled) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.label = name;
        this.enabled = enabled;
        this.lastTime = -1;
    }

    public TimedItem() {
        throw null;
    }

    public abstract long computeValue();

    @Override
    public final String toString() {
        return this.label;
    }
}
