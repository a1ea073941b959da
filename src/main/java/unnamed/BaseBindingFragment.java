package unnamed;

import android.os.Bundle;

import app.common.ReadTracker;

/**
 * Creates the binding in onCreate, so it is null before that call.
 */
public abstract class BaseBindingFragment<T> extends BaseFragment {
    public T binding;

    @Override
    public void onHiddenChanged(boolean hidden) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public abstract T createBinding();

    /** The load states of a list page (BaseListFragment2 shows them in its own views): an error's message, a failed next page, an empty first page, the last page loaded. */
    public void showError(String message) {
    }

    public void showLoadFailed() {
    }

    public void hideStatusViews() {
    }

    public void showEmpty() {
    }

    public void showLoadComplete() {
    }

    /** Loads the content again from its first page. */
    public void reload() {
    }

    /** Back to the top of the content, loaded again. */
    public void y() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class sees a null binding during its own
        // onCreate.
        this.binding = createBinding();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSaveInstanceState(outState);
        // Cleared after super writes into it, which drops all saved fragment state, including that
        // of the base class.
        outState.clear();
    }
}
