package gift2;

import android.content.Context;

import app.gift.rank.UserProfileActivity;
import unnamed.ItemData;

/** Version B's opener of a moment's page: the program's moment page (app.gift.rank.UserProfileActivity) of the item. */
public final class MomentDetailActivity {
    public static void launchWithPlayTime(Context context, ItemData item, int playTime) {
        UserProfileActivity.launchWithPlayTime(context, item.moment(), playTime);
    }

    public static void launchWithAction(Context context, ItemData item, int playTime, int action) {
        UserProfileActivity.launchWithAction(context, item.moment(), playTime, action);
    }
}
