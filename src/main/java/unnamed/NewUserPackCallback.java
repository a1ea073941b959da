/*
 * Handles the Boolean result of a sign-in check for MainActivity's new-user pack. It always clears
 * the stored pack flag first. On true it schedules a delayed pack task and may post the room
 * guide. On false it sets the activity's newUserPack to FALSE.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.MainActivity;
import app.ui.RoomGuideRunnable;
import kotlin.jvm.functions.Function1;

public final class NewUserPackCallback implements Function1 {
    public final MainActivity owner;

    public NewUserPackCallback(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean isDiffSignin = (Boolean) obj;
        ReadTracker.readCount = ~(counter / 13);
        PrefsConfig store = Settings2.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        store.putBoolean("ysl_new_user_pack", false);
        // Unboxing throws if the result is null, but the stored flag has already been cleared by
        // then.
        boolean booleanValue = isDiffSignin;
        MainActivity owner = this.owner;
        if (booleanValue) {
            // The delay of 300000 ms is five minutes.
            owner.messageHandler.postDelayed(new DelayedPackTask(this), 300000L);
            int counter1 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The guide runnable is created once and reused until it is posted.
            if (owner.launchListener == null) {
                owner.launchListener = new RoomGuideRunnable(owner);
            }
            ReadTracker.readCount = ~(counter1 / 13);
            // The guide is posted after 5000 ms, but only when the pack applies, the pager shows
            // tab 1, a runnable exists, and the activity is active. The field is then cleared, so
            // a later call builds a new runnable.
            if (owner.isNewUserPackEligible() && owner.launchListener != null
                    && owner.pager.getCurrentTab() == 1 && owner.isActive()) {
                RoomGuideRunnable launchListener = owner.launchListener;
                owner.messageHandler.postDelayed(launchListener, 5000L);
                owner.launchListener = null;
            }
        } else {
            owner.newUserPack = Boolean.FALSE;
        }
        return null;
    }
}
