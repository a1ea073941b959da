package unnamed;

import com.ysl.talk.R;

import app.ui.ProfileSetupActivity;

/**
 * Applies the gender chosen in the picker as a tap on the matching option of the setup screen.
 */
public final class GenderSelectListener implements TabSheetFragment.TabChangeListener {
    public final ProfileSetupActivity activity;

    public GenderSelectListener(ProfileSetupActivity activity) {
        this.activity = activity;
    }

    public final void onGenderSelected(int gender) {
        activity.findViewById(gender == 0 ? R.id.a2j : R.id.a36).performClick();
    }
}
