/*
 * Declares an ItemContext element that is told about errors thrown during an invocation,
 * identified by the singleton ExceptionListenerKey. Its handler may throw reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionListener extends ItemContext.ItemBase {
    void onInvocationError(ItemContext itemContext, Throwable throwable) throws IllegalAccessException, InvocationTargetException;

    public static final class ExceptionListenerKey implements ItemContext.ItemFactory<ExceptionListener> {
        public static final ExceptionListenerKey INSTANCE = new ExceptionListenerKey();
    }
}
