/*
 * Drives a room's share sheet. The constructor fills a link template with the room id and the
 * current user's id, picks the share text by whether the current user owns the room, and wraps the
 * activity in a launcher helper. The share callbacks then tag the link with a channel parameter
 * and pass it to the launcher or the clipboard, or open the friend list with the room attached.
 * Several lifecycle callbacks do nothing beyond updating the ReadTracker counter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

import androidx.fragment.app.FragmentActivity;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.FriendListActivity;

public final class SharePresenter implements ShareSheet.ShareListener
{
    public final ChatRoom room;
    public final ActivityBottomSheetHelper shareLauncher;
    /**
     * Built once in the constructor, then extended in place by onStart, shareToFriends and
     * copyText; shareToChat reads it without changing it.
     */
    public String shareUrl;
    /**
     * Chosen once by room ownership and read only by shareToChat.
     */
    public String shareText;

    public SharePresenter(
        final FragmentActivity activity,
        final RoomData roomData,
        final SharePopup unlockRoomRequested,
        final EventBus.Event linearChatInviteDialogRequested)
    {
        // getClass() throws NullPointerException here if the popup is null, before any field is
        // assigned.
        unlockRoomRequested.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        unlockRoomRequested.controller = this;
        room = roomData;
        // The launcher keeps the activity for later use by onStart, shareToChat and openWebPage.
        shareLauncher = new ActivityBottomSheetHelper(activity, linearChatInviteDialogRequested);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The link template carries the room id and the current user's id.
        shareUrl = UrlConfig.shareRoomUrl
            .replaceAll("#RID#", String.valueOf(roomData.getRoomId()))
            .replaceAll("#UID#", String.valueOf(RcApplication.getInstance().getCurrentUserId()));

        // The owner of the room gets a different share text than a visitor.
        if (roomData.getOwnerId() == RcApplication.getInstance().getCurrentUserId())
        {
            // Both branches pass the room name and room id in the same order; only the format
            // resource differs.
            shareText = StringUtils.formatSafe(ResourceHelper.getInstance().getString(R.string.vu), roomData.getRoomName(), roomData.getRoomId());
        }
        else
        {
            shareText = StringUtils.formatSafe(ResourceHelper.getInstance().getString(R.string.vt), roomData.getRoomName(), roomData.getRoomId());
        }
    }

    @Override
    public final void onStart()
    {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The channel tag is stored back into shareUrl, so it stays on the link for later calls:
        // for a link U, a copyText after this copies
        // U&channel=ch_fb_messager&channel=ch_copy_link.
        shareUrl = new StringBuilder().append(shareUrl).append("&channel=ch_fb_messager").toString();
        String format = RcApplication.getStringRes(R.string.vr);
        Object[] args = new Object[2];
        args[0] = RcApplication.getStringRes(R.string.fl);
        ChatRoom room = this.room;
        args[1] = room.getRoomId();
        StringUtils.formatSafe(format, args);
        StringUtils.formatSafe(RcApplication.getStringRes(R.string.vs), RcApplication.getStringRes(R.string.fl));
        room.getCoverUrl();
        shareLauncher.shareToMessenger();
    }

    @Override
    public final void onResume()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRefresh()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom room = this.room;
        room.getRoomName();
        room.getCoverUrl();
        shareLauncher.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void openWebPage()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ActivityBottomSheetHelper helper = shareLauncher;
        helper.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The helper's activity is used first; the top activity is only a fallback when it is
        // null.
        Activity activity = helper.activity;
        if (activity == null)
        {
            activity = ActivityTracker.getTopActivity();
        }
        Intent intent = new Intent(activity, FriendListActivity.class);
        int defaultTab = FriendListActivity.START_INDEX;
        // putExtra only accepts the room because ChatRoom is Parcelable or Serializable; the
        // receiving screen reads it back under the key extra_room.
        intent.putExtra("extra_room", this.room);
        activity.startActivity(intent);
    }

    @Override
    public final void onDismiss()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void shareToChat()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The channel tag goes only into this message and is not stored, so shareUrl is unchanged;
        // for shareText "Hi" and link U the message is Hi, CRLF, then U&channel=ch_line.
        String text = new StringBuilder().append(shareText).append("\r\n").append(shareUrl).append("&channel=ch_line").toString();
        shareLauncher.shareToLine(text);
    }

    @Override
    public final void shareToFriends()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored back into shareUrl like the onStart tag, so later copies or chat shares carry it
        // too.
        shareUrl = new StringBuilder().append(shareUrl).append("&channel=ch_facebook").toString();
        ChatRoom room = this.room;
        room.getRoomName();
        room.getCoverUrl();
        shareLauncher.getClass();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    }

    @Override
    public final void onCancelShare()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void copyText()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        shareUrl = new StringBuilder().append(shareUrl).append("&channel=ch_copy_link").toString();
        Context context = RcApplication.getInstance();
        RcApplication.getInstance();
        ((ClipboardManager) context.getSystemService("clipboard")).setText(shareUrl);
        // The toast appears only after setText returns, using the application context.
        ToastUtils.show(RcApplication.getInstance(), R.string.l2);
    }

    @Override
    public final void onPause()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onDestroy()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onError()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom room = this.room;
        room.getRoomName();
        room.getCoverUrl();
        shareLauncher.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
