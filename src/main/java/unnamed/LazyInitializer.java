/*
 * A component that registers with its AppContext when created and can be initialized at most once,
 * reporting to the context unless the subclass's shouldSkipInit says to skip.
 */
package unnamed;

public abstract class LazyInitializer extends ContextComponent {
    public boolean initialized;

    public final void checkInitialized(){
        if (!initialized){
            throw new IllegalStateException("Not initialized");
        }
    }

    public LazyInitializer(AppContext appContext) {
        super(appContext);
        // Each construction raises the context's componentCount by one, whether or not the
        // component is later initialized.
        this.appContext.componentCount++;
    }

    public final void initialize() {
        if (initialized){
            throw new IllegalStateException("Can't initialize twice");
        }
        // A skipped init leaves initialized false, so initialize may be called again and
        // checkInitialized still throws.
        if (shouldSkipInit()) {
            return;
        }
        appContext.onComponentInitialized();
        initialized = true;
    }

    public abstract boolean shouldSkipInit();

}
