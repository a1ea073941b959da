/*
 * Supplies the host activity of a BadgeRideFragment on demand. Invoke calls requireActivity, which
 * throws IllegalStateException while the fragment is not attached, so the activity-scoped lazies
 * that use it must first resolve after attachment.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Producer {

    public final BadgeRideFragment fragment;

    public ActivityProvider(BadgeRideFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity;
    }
}
