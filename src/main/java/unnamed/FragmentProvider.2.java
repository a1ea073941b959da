/*
 * Returns the fragment it was built with, unchanged, on each invoke. BadgeRideFragment uses it as
 * the start of the owner chain for its own-store GiftViewModel.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Producer {

    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return this.fragment;
    }
}
