package unnamed;

import app.ui.ProfileSetupActivity;

/**
 * Puts a prefilled nickname into the setup screen's nickname field.
 */
public final class SetNicknameTask implements Runnable {
    public final ProfileSetupActivity activity;
    public final String name;

    public SetNicknameTask(ProfileSetupActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        activity.nicknameInput.setText(name);
    }
}
