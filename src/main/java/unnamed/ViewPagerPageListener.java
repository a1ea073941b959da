/*
 * Keeps a page indicator in step with a ViewPager2 in UserProfileActivity. Only page selection
 * moves the indicator in the activity's binding to the selected position; the scroll-state and
 * scroll-offset callbacks only update ReadTracker.readCount.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;
import app.visitor.UserProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final UserProfileActivity activity;

    public ViewPagerPageListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The binding is fetched on every selection, so a binding set after this listener was
        // created is still found.
        UserProfileBinding binding = UserProfileActivity.getBinding(this.activity);
        // Without a binding the method always ends in an exception; if Intrinsics.throwUninitializedPropertyAccessException returns, throw null
        // raises a NullPointerException.
        if (binding != null) {
            // i is the position of the newly selected page, passed unchanged to selectItem.
            binding.indicator.selectItem(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
