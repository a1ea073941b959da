/*
 * A zero-argument producer that refreshes the ExpandableManager on each invoke and always returns
 * Boolean.TRUE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class RunAndReturnTrue extends Lambda implements Producer {
    public final ExpandableManager host;

    public RunAndReturnTrue(ExpandableManager host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        this.host.refresh();
        return Boolean.TRUE;
    }
}
