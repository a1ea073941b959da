/*
 * Zero-argument producer that returns the fragment it was built with. RoomTabsFragment passes
 * itself, so that fragment becomes the owner of its view model.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Producer {
    public final Fragment $this_viewModels;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return this.$this_viewModels;
    }
}
