/*
 * Returns the fragment it was built with on every invoke, without copying or looking anything up.
 * RankingFragment passes itself, and OwnerProducer wraps this provider to obtain the view model
 * store owner.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends Lambda implements Producer {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.fragment;
    }
}
