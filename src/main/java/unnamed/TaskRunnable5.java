/*
 * Runs one of three deferred jobs chosen by type, with target holding the object it acts on. Type
 * 5 refreshes a CollectRoomFragment's collected-room list, type 6 asks a RoomTabsFragment's view
 * model for the user's own room, and every other type saves a TopicActivity's draft and closes the
 * activity. The cast in each branch throws ClassCastException if target does not match the type
 * given to the constructor.
 */
package unnamed;

import android.text.Editable;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.bottle2.TopicFeed;
import app.room4.DiscoverRoomViewModel;
import app.gift.rank.TopicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 5:
                CollectRoomFragment collectRoomFragment = (CollectRoomFragment) this.target;
                int eventNone = CollectRoomFragment.EVENT_NONE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(collectRoomFragment, "this$0");
                // The fragment may have been removed before this runnable runs, so the request is
                // made only while it is still added.
                if (collectRoomFragment.isAdded()) {
                    DiscoverRoomViewModel viewModel = collectRoomFragment.getViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    viewModel.getMyCollectRoomList();
                    return;
                }
                return;
            case 6:
                RoomTabsFragment roomTabsFragment = (RoomTabsFragment) this.target;
                int defaultTab = RoomTabsFragment.DEFAULT_TAB;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomTabsFragment, "this$0");
                // Same guard as type 5: nothing is requested once the fragment is no longer added.
                if (roomTabsFragment.isAdded()) {
                    DiscoverRoomViewModel roomViewModel = roomTabsFragment.getRoomViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    roomViewModel.getMyRoom();
                    return;
                }
                return;
            default:
                // Save the current draft to a per-user file, then close the screen.
                TopicActivity topicActivity = (TopicActivity) this.target;
                int requestCode = TopicActivity.REQUEST_CODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                // There is one draft file per user id; for example, uid 42 gives 42.data in the
                // dynamic storage path. Any old file is deleted before the new one is written.
                File file = new File(StorageHelper.getDynamicPath(), RcApplication.getInstance().getUid() + ".data");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fileOutputStream = null;
                try {
                    Properties properties = new Properties();
                    // Images are always saved; the topic and description keys are written only
                    // when present, so a stored draft can lack them.
                    properties.setProperty("pro_images", JsonUtils.toJsonSafe(topicActivity.items));
                    TopicInfo topicInfo = topicActivity.viewModel.getTopics().getValue();
                    if (topicInfo != null) {
                        properties.setProperty("pro_topic", JsonUtils.toJsonSafe(topicInfo));
                    }
                    Editable text = topicActivity.getDescInput().getText();
                    if (text != null) {
                        String desc = text.toString();
                        if (desc != null) {
                            properties.setProperty("pro_desc", desc);
                        }
                    }
                    fileOutputStream = new FileOutputStream(file);
                    // Properties.store writes the pairs with save_draft as a header comment. Any
                    // exception in this block is printed and swallowed, and the activity still
                    // finishes.
                    properties.store(fileOutputStream, "save_draft");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, and receives null if the stream was never
                    // opened.
                    StorageHelper.closeQuietly(fileOutputStream);
                }
                topicActivity.finish();
                return;
        }
    }
}
