/*
 * When user info loads and the user has a nonzero cpUid, stores today's formatted date under a
 * preference key and then builds action parameters for a couple remind call.
 */
package unnamed;

import app.im.UserInfo2;

import app.common.ReadTracker;

public final class CommemorationRemindListener implements UserCache.RemindListener {
    @Override // unnamed.UserCache.RemindListener
    public final void onUserInfoLoaded(UserInfo2 userInfo2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2.CpInfo cpInfo = userInfo2.cpInfo;
        if (cpInfo != null && cpInfo.cpUid != 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The date is written before the parameters are built, so a later load with the same
            // formatted date skips the block.
            if (!ChatPrefs.getInstance().getString("ysl__cp_commemoration_day", "").equals(TimeFormatter.formatDate(System.currentTimeMillis()))) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ChatPrefs.getInstance().putString("ysl__cp_commemoration_day", TimeFormatter.formatDate(System.currentTimeMillis()));
                int cpUid = userInfo2.cpInfo.cpUid;
                ApiParams.buildActionParams("couple.getCpRemind");
            }
        }
    }
}
