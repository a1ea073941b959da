/*
 * One listener class serves two roles, chosen by the constructor. Built from a host fragment and
 * an index, its onClick opens a profile or medal screen. Built from a menu popup and an activity,
 * its onItemClick dismisses the popup and acts on the tapped item's icon. Each constructor leaves
 * the other role's fields null, so each method must be reached only through its matching
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.im.UserInfo2;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.UserMedalActivity;

import com.ysl.talk.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * A row of the me tab (MineFragment); or an entry of the room's MenuPopup: the popup closes, and
 * the call entry (icon wn) opens the room's call-the-fans sheet, as the room panel's call button does; the
 * activity entry (wl) the room activity's rules; Exit (wo) leaves the room (its screen's destroy) and Minimize (wm)
 * closes the room screen, the room going on.
 */
public final class MenuClickListener implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Selects the onClick branch: 0 opens the user's own profile, 1 opens the medals screen, and
     * any other value, including the -1 set by the popup constructor, opens the profile for the
     * presenter's uid.
     */
    public final int menuIndex;

    public final MineFragment host;

    public final MenuPopup menu;
    public final Activity activity;

    public MenuClickListener(MineFragment host, int menuIndex) {
        this.menuIndex = menuIndex;
        this.host = host;
        // Left null, so onItemClick would throw NullPointerException on a listener built this way.
        this.menu = null;
        this.activity = null;
    }

    public MenuClickListener(MenuPopup menu, Activity activity) {
        this.menuIndex = -1;
        // Left null, so every onClick branch fails its host null check on a listener built this
        // way.
        this.host = null;
        this.menu = menu;
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        MenuPopup.MenuItem2 item = (MenuPopup.MenuItem2) adapter.getItem(position);
        // The popup is dismissed first, so it closes even when the icon matches no branch.
        menu.popup.dismiss();
        // Items are matched by icon resource id rather than by position, so reordering the menu
        // keeps each action with its icon.
        if (item.iconResId == R.drawable.wn) {
            DialogManager.getInstance().showGatherSheet();
        } else if (item.iconResId == R.drawable.wl) {
            // the room activity's rules, as the room panel's activity banner shows them
            new app.room.ui.ActivityRuleDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "act_rule");
        } else if (item.iconResId == R.drawable.wo && DialogManager.getInstance().getHost() instanceof RenderConfig) {
            ((RenderConfig) DialogManager.getInstance().getHost()).destroy();
        } else if (item.iconResId == R.drawable.wm) {
            // Finishes the Activity passed to the constructor, not the popup's own window.
            activity.finish();
        }
    }

    @Override
    public final void onClick(View it) {
        int index = menuIndex;
        MineFragment host = this.host;

        switch (index) {

            case 0: {
                int flag = MineFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Throws when host is null, which guards the host.getActivity() calls below.
                Intrinsics.checkNotNullParameter(host, "");
                Intent intent = new Intent(host.getActivity(), UserProfileActivity.class);
                RcApplication app = RcApplication.getInstance();
                // Puts the signed-in user's own uid from the application under key_uid.
                intent.putExtra("key_uid", app.getUid());
                JumpUtils.safeStartActivity(host.getActivity(), intent);
                return;
            }

            case 1: {
                int flag = MineFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(host, "");
                Intent intent = new Intent(host.getActivity(), UserMedalActivity.class);
                // The medals screen reads the uid under extra_uid, unlike the key_uid used by the
                // profile branches.
                intent.putExtra("extra_uid", RcApplication.getInstance().getUid());
                JumpUtils.safeStartActivity(host.getActivity(), intent);
                // The entrance report is sent after the start request, whether or not the jump
                // succeeded.
                MineFragment.reportMineEntrance("");
                return;
            }

            default: {
                int flag = MineFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(host, "");
                FragmentActivity activity = host.getActivity();
                Intent intent = new Intent(host.getActivity(), UserProfileActivity.class);
                UserInfo2 userInfo = host.presenter;
                // If the presenter is null, the extra is a null Integer rather than being left
                // out.
                Integer uid = userInfo != null ? Integer.valueOf(userInfo.getUid()) : null;
                // putExtra returns the same Intent, so the chained call passes the intent with the
                // uid attached.
                JumpUtils.safeStartActivity(activity, intent.putExtra("key_uid", uid));
            }
        }
    }
}
