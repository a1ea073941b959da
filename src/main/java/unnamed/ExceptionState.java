/*
 * Pairs a Throwable with a handled flag kept in a volatile int, so the flag can be changed
 * atomically through the static handledUpdater while isHandled reads it directly.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionState
{
    public final Throwable exception;
    private volatile int _handled;

    public ExceptionState(final boolean isHandled, final Throwable exception) {
        super();
        this.exception = exception;
        this._handled = (isHandled ? 1 : 0);
    }
    
    public final boolean isHandled() {
        return this._handled != 0;
    }
    
    @Override
    public final String toString() {
        return String.valueOf(this.getClass().getSimpleName()) + "[" + this.exception + ']';
    }
    
    /**
     * The updater finds the field by the name "_handled" through reflection, so renaming that
     * field makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater;
    
    static {
        handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionState.class, "_handled");
    }
}
