/*
 * Base for main-thread coroutine dispatchers, whose toString names the dispatcher registered in
 * MainDispatcherHolder or its immediate variant and otherwise falls back to class name and
 * address.
 */
package unnamed;

public abstract class MainCoroutineDispatcher extends BaseDispatcher {
    public abstract MainCoroutineDispatcher getImmediate();

    @Override
    public String toString() {
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        MainCoroutineDispatcher mainCoroutineDispatcher;
        String str;
        if (this == mainDispatcher) {
            str = "Dispatchers.Main";
        } else {
            try {
                mainCoroutineDispatcher = mainDispatcher.getImmediate();
            } catch (UnsupportedOperationException unused) {
                mainCoroutineDispatcher = null;
            }
            str = this == mainCoroutineDispatcher ? "Dispatchers.Main.immediate" : null;
        }
        if (str != null) {
            return str;
        }
        return getClass().getSimpleName() + '@' + DebugStrings.getHexAddress(this);
    }
}
