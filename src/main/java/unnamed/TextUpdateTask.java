/*
 * A Runnable bound to one ProfileSetupActivity that copies the activity's nickname into its
 * nickname input field when run.
 */
package unnamed;

import android.widget.TextView;

import app.common.ReadTracker;

import app.ui.ProfileSetupActivity;

public final class TextUpdateTask implements Runnable {
   public final ProfileSetupActivity activity;

   public TextUpdateTask(ProfileSetupActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void run() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      int code = ProfileSetupActivity.MARKER;
      int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ProfileSetupActivity activity = this.activity;
      TextView nicknameInput = activity.nicknameInput;
      ReadTracker.readCount = ~(tracked / 13);
      // The nickname is read when run executes, not when the task is built, so later changes to
      // the field are picked up.
      nicknameInput.setText(activity.nickname);
   }
}
