/*
 * Shares content from an activity to LINE, Facebook, Messenger, an in-app friend picker or the
 * clipboard, and can send a song to a friend as an IM custom message. The activity given at
 * construction is used when present, otherwise the top activity, and release clears it. create
 * wires a share popup's callbacks to these methods. Share text and link come from a ShareInfo set
 * through setShareInfo. The outcomes of LINE and Messenger shares are posted to EventBus through
 * the optional event given at construction.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMSendCallback;

import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

public class ShareHelper {
    /**
     * An optional event used to report a share result; when it is null, no result is posted, and
     * create always passes null.
     */
    public final EventBus.Event shareInfo;

    public ShareHelper(FragmentActivity activity) {
        this(activity, null);
    }

    public ShareHelper(FragmentActivity activity, EventBus.Event shareInfo) {
        this.shareInfo = shareInfo;
        this.activity = activity;
    }

    //分享给line
    public final void shareToLine(String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Falls back to the top activity after release, or when none was given.
        Activity activity = this.activity != null ? this.activity : JumpUtils.getTopActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isInstall = false;
        try {
            // LINE counts as installed when its package is found; NameNotFoundException only means
            // it is not installed, and it is logged.
            PackageInfo info = activity.getPackageManager().getPackageInfo("jp.naver.line.android", 0);
            if (info != null) {
                isInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        EventBus.Event shareInfo = this.shareInfo;
        if (isInstall) {// 有安装
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType("text/plain");
            mIntent.setPackage("jp.naver.line.android");
            mIntent.putExtra(Intent.EXTRA_TEXT, s);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The method starts the share and reports success only when some activity resolves the
            // send intent.
            if (activity.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(mIntent);
                if (shareInfo != null) {
                    shareInfo.success = true;
                    shareInfo.data = "line";
                    EventBus.getInstance().post(shareInfo);
                }
            }
        } else {// 无安装
            try {
                Uri uri = Uri.parse("line://msg/text/" + s);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                if (shareInfo != null) {
                    shareInfo.success = true;
                    shareInfo.data = "line";
                    EventBus.getInstance().post(shareInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(RcApplication.getInstance(), ResourceManager.getInstance().getString(R.string.a0o));
                if (shareInfo != null) {
                    //分享失败
                    shareInfo.success = false;
                    shareInfo.data = "line";
                    EventBus.getInstance().post(shareInfo);
                }
            }
        }
    }

    /**
     * Cleared by release. Each share method falls back to JumpUtils.getTopActivity while it is
     * null, and share's success callback finishes it only if it is still set.
     */
    public Activity activity;
    /**
     * The source of shareText and the link. It must be set through setShareInfo before shareNow,
     * shareText, sendToFriend, shareToFacebook or the copy action runs.
     */
    public ShareInfo info;

    /** A helper whose share sheet (popup) hands its choices to it. */
    public static ShareHelper create(FragmentActivity activity, SharePopup popup) {
        final ShareHelper helper = new ShareHelper(activity, null);
        // Popup actions map to targets: onStart to Messenger, openWebPage to the friend picker,
        // shareToFriends to Facebook, shareToChat to LINE and copyText to the clipboard; the other
        // callbacks do nothing.
        popup.controller = new ShareSheet.ShareListener() {
            @Override
            public void onCancelShare() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStart() {
                helper.shareToMessenger();
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void openWebPage() {
                helper.sendToFriend();
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void shareToFriends() {
                helper.shareToFacebook();
            }

            @Override
            public void shareToChat() {
                helper.shareNow();
            }

            @Override
            public void copyText() {
                ((android.content.ClipboardManager) RcApplication.getInstance().getSystemService("clipboard"))
                        .setPrimaryClip(android.content.ClipData.newPlainText("share", helper.shareText()));
                ToastUtil.show(RcApplication.getInstance(), R.string.l2);
            }
        };
        return helper;
    }

    public final void setShareInfo(ShareInfo info) {
        this.info = info;
    }

    /** Shares the info's text to LINE at once. */
    public final void shareNow() {
        shareToLine(shareText());
    }

    /** The title, the song (its name-artist, the sides the item has), the words and the link, a line each. */
    public final String shareText() {
        StringBuilder text = new StringBuilder();
        // Strips a leading "null-" or trailing "-null" left when one side of the name-artist pair
        // is missing, e.g. "null-Artist" becomes "Artist", while "null-null" becomes "null", which
        // the next line drops.
        String song = info.subtitle == null ? null : info.subtitle.replaceAll("^null-|-null$", "");
        for (String part : new String[]{info.title, "null".equals(song) ? null : song, info.desc, info.getUrl()}) {
            // Null or empty parts are skipped, and CRLF goes only between kept parts, e.g. a title
            // and a link alone give the title, a CRLF, then the link.
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? "\r\n" : "").append(part);
            }
        }
        return text.toString();
    }

    /** Hands what is shared to a friend in a private chat: the friend picker (FriendListActivity). */
    public final void sendToFriend() {
        WebParams params = new WebParams();
        params.text = shareText();
        params.shareText = params.text;
        params.link = info.getUrl();
        params.shareFlag = "1";
        Activity activity = this.activity != null ? this.activity : JumpUtils.getTopActivity();
        activity.startActivity(new Intent(activity, app.ui.FriendListActivity.class).putExtra("extra_web", params));
    }

    /** Shares the link on Facebook through its web sharer. */
    public final void shareToFacebook() {
        Activity activity = this.activity != null ? this.activity : JumpUtils.getTopActivity();
        // The URL is encoded as a query value so that its own ? and & characters do not break the
        // sharer link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(info.getUrl()))));
    }

    /**
     * Version B's share of a song to a friend picked on its share picker: the song goes to the
     * friend as a custom object message (IM), a toast tells the outcome and the picker closes once
     * it is sent. The view and the three numbers name the share's source; the IM needs none.
     */
    public final void share(View view, int source, int type, int flag, UserInfo3 user, SongInfo song) {
        // Only the song and the user's uid as an int reach the IM; on error only a toast is shown
        // and the activity stays open.
        IMManager.getInstance().sendCustomObjectMessage(song, user.getUidAsInt(), new V2TIMSendCallback() {
            @Override
            public void onError(int code, String message) {
                ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ag4));
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object message) {
                ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.agb));
                // release may have cleared activity before the send completes, hence the check.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public final void release() {
        this.activity = null;
    }

    // 分享给messenger
    public final void shareToMessenger() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Activity activity = this.activity != null ? this.activity : JumpUtils.getTopActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isInstall = false;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo("com.facebook.orca", 0);
            if (info != null) {
                isInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When Messenger's package is missing, the user gets a toast and a failed event tagged
        // message is posted.
        if (!isInstall) {
            ToastUtil.show(RcApplication.getInstance(), ResourceManager.getInstance().getString(R.string.a2h));
            if (shareInfo != null) {
                //分享失败
                shareInfo.success = false;
                shareInfo.data = "message";
                EventBus.getInstance().post(shareInfo);
            }
        }
    }
}
