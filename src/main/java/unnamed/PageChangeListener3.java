/*
 * A ViewPager2 page callback for the user profile screen. Every callback rewrites the shared
 * static ReadTracker.readCount from its current value. On page selection, when the profile shown
 * belongs to the signed-in user, the search icon appears only on page 1 and is removed from layout
 * on every other page.
 */
package unnamed;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener3 extends ViewPager2.OnPageChangeCallback {
    public final UserProfileActivity fragment;

    public PageChangeListener3(UserProfileActivity userProfileActivity) {
        this.fragment = userProfileActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserProfileActivity userProfileActivity = this.fragment;
        // Compares the view model's user id with the application's uid. For another user's profile
        // the icon is left untouched.
        if (UserProfileActivity.getViewModelOf(userProfileActivity).getUserId() == RcApplication.getInstance().getUid()) {
            UserProfileBinding binding = UserProfileActivity.getBinding(userProfileActivity);
            // A null binding means the view binding was never initialised. The Kotlin helper
            // throws, so the throw after it is never reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            // Position 1 shows the icon; any other position, for example 0, sets GONE so it takes
            // no space.
            binding.ivSearch.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
