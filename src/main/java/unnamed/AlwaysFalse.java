/*
 * A zero-argument lambda singleton, shared through INSTANCE, whose invoke returns Boolean false on
 * every call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class AlwaysFalse extends Lambda implements Producer
{

    public static final AlwaysFalse INSTANCE;

    static
    {
        INSTANCE = new AlwaysFalse();
    }

    public AlwaysFalse()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return false;
    }
}
