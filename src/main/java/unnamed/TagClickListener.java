/*
 * Opens the profile of the user whose id is stored as an Integer tag on the popup's closeView,
 * then dismisses the TooltipPopup.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;

public final class TagClickListener implements View.OnClickListener {
    public final Activity activity;
    public final TooltipPopup owner;

    public TagClickListener(TooltipPopup owner, FragmentActivity fragmentActivity) {
        this.owner = owner;
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TooltipPopup tooltipPopup = this.owner;
        Object tag = tooltipPopup.closeView.getTag();
        // With no tag or a tag that is not an Integer, nothing happens and the popup stays open.
        if (tag == null || !(tag instanceof Integer)) {
            return;
        }
        int intValue = (Integer) tag;
        // The profile opens from the activity given to the constructor, before the popup is
        // dismissed.
        UserProfileActivity.openProfile(this.activity, intValue);
        tooltipPopup.dismiss();
    }
}
