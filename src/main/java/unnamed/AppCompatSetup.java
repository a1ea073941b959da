/*
 * On attach, installs AppCompat's view factory on the activity's delegate, drops any restored
 * AppCompat saved state, then calls the delegate's l().
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatSetup implements AttachListener {
    public final AppCompatActivity activity;

    public AppCompatSetup(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        AppCompatActivity activity = this.activity;
        AppCompatDelegate delegate = activity.getDelegate();
        delegate.installViewFactory();
        // consumeRestoredStateForKey removes the entry from the registry, and its returned Bundle
        // is discarded.
        activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.l();
    }
}
