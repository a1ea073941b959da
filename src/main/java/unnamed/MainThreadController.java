/*
 * Service component that, on the first ensureHandler call after checkInitialized, creates a
 * handler on the main looper and then reuses it. It also holds state, lifecycle and focus watchers
 * built around itself.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadController extends ServiceComponent {

    public LooperHandler mainHandler;

    public boolean enabled = true;

    public final StateObserver observer = new StateObserver(this);

    public final LifecycleWatcher lifecycleObserver = new LifecycleWatcher(this);

    public final FocusWatcher focusListener = new FocusWatcher(this);


    public MainThreadController(AppContext service) {
        super(service);
    }

    @Override
    public final boolean hasCustomInit() {
        return false;
    }

    public final void ensureHandler() {
        checkInitialized();
        if (mainHandler == null) {
            mainHandler = new LooperHandler(Looper.getMainLooper());
        }
    }
}
