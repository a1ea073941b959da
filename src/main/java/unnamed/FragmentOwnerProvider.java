/*
 * A zero-argument Kotlin lambda that returns, on each call, the fragment it was built with, for
 * code that takes a Producer.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Producer {
    public final Fragment fragment;
    
    public FragmentOwnerProvider(final Fragment fragment) {
        // Arity zero, matching invoke, which takes no arguments.
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return this.fragment;
    }
    
}
