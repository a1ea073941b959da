package unnamed;

import android.app.Activity;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * Offers a pushed room topic on the screen in front; joining opens the room (read from the
 * message's "rid" and the "Join" string the IM notices use).
 */
public final class RoomTopicPrompt {

    public static void show(final RoomTopic topic) {
        Activity activity = JumpUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TipDialog dialog = new TipDialog(activity);
        dialog.setMessage(topic.topic);
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.te), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                dialog.dismiss();
                KroomHelperKt.openRoom(topic.id);
            }
        });
        dialog.show();
    }
}
