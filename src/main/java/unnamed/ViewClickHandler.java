/*
 * When tapped, switches the profile screen's pager to the page index fixed at construction.
 */
package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * The posts entry of app.visitor.UserProfileActivity's header: shows the posts page.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final int page;

    public ViewClickHandler(UserProfileActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        UserProfileBinding binding = UserProfileActivity.getBinding(this.activity);
        // With a null binding the tap does nothing instead of throwing.
        if (binding != null) {
            binding.viewPager.setCurrentItem(this.page);
        }
    }
}
