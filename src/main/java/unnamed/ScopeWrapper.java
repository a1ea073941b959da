/*
 * Holds a ScopeContext, returns it from getNavigator, and prints it as
 * "CoroutineScope(coroutineContext=...)" in toString.
 */
package unnamed;

public final class ScopeWrapper implements TabProvider {
    public final ScopeContext scope;

    public ScopeWrapper(ScopeContext scope) {
        this.scope = scope;
    }

    @Override
    public ScopeContext getNavigator() {
        return this.scope;
    }

    @Override // java.lang.Object
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getNavigator() + ")";
    }
}
