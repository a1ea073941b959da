/*
 * Drives a share sheet for a web page and reports results back into that page. The constructor
 * stores itself on the given popup, registers with EventBus under -603 and gives the bottom-sheet
 * helper an event with the same id; release unregisters it. title, text, imageUrl and link must be
 * filled, through setShareInfo or directly, before sharing. Results reach the page only once
 * callback has been set.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

import com.ysl.talk.R;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;
import app.ui.FriendListActivity;

import app.widget3.WebContainerView;

/**
 * Each share action records a shareType code, and onEvent later reports that code back to
 * the web page.
 */
public final class ShareController implements ShareSheet.ShareListener, EventBus.EventSubscriber {
    public final ActivityBottomSheetHelper shareManager;
    /**
     * Must be a WebContainerView for onEvent to work, because the cast there sits outside the try
     * block.
     */
    public ShareCallback callback;
    /**
     * Each action sets this code: 2 for chat, 3 for friends, 4 for messenger and 5 for copy.
     * onEvent reads whichever was set last.
     */
    public int shareType;
    public String title;
    public String text;
    public String pageTag;
    public String imageUrl;
    public WebParams webParams;
    public String from;
    public String link;

    public interface ShareCallback {
    }

    /**
     * Links itself into the host and subscribes to the same event id the bottom-sheet helper is
     * given, so share results reach onEvent.
     */
    public static ShareController create(FragmentActivity activity, SharePopup shareCallback) {
        return new ShareController(activity, shareCallback);
    }

    public ShareController(FragmentActivity activity, SharePopup shareCallback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        shareCallback.controller = this;
        // The instance stays registered with EventBus until release is called.
        EventBus.getInstance().register(this, -603);
        EventBus.Event event = new EventBus.Event(-603);

        this.shareManager = new ActivityBottomSheetHelper(activity, event);
    }

    @Override
    public final void onCancelShare() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.shareType = 4;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Code 4 is recorded before the helper is asked to share, so a later result event reports
        // it.
        this.shareManager.shareToMessenger();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /** Version B's share of a moment: its title, text, picture and link. */
    public final void setShareInfo(ShareInfo info) {
        this.title = info.title;
        this.text = info.desc;
        // Falls back to coverUrl only when image is null; an empty image string is kept.
        this.imageUrl = info.image != null ? info.image : info.coverUrl;
        this.link = info.url;
    }

    /** Shares the moment's title and text at once (one with no link to open). */
    public final void share() {
        shareToChat();
    }

    public final void release() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void openWebPage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Built once and cached, so changes to text, link or imageUrl after the first call never
        // reach the web params.
        if (this.webParams == null) {
            this.webParams = new WebParams();
            this.webParams.pageTag = this.pageTag;
            this.webParams.text = this.text;
            this.webParams.shareFlag = "1";
            this.webParams.imageUrl = this.imageUrl;
            this.webParams.link = this.link;
            this.webParams.shareText = this.text;
        }

        WebParams params = this.webParams;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Activity activity = this.shareManager.activity;
        // When the helper holds no activity, the topmost activity is used to launch the friend
        // list.
        if (activity == null) {
            activity = JumpUtils.getTopActivity();
        }
        Intent intent = new Intent(activity, FriendListActivity.class);
        int state = FriendListActivity.START_INDEX;
        intent.putExtra("extra_web", params);
        activity.startActivity(intent);
    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.callback != null) {
            int mShareType = this.shareType;
            // For example, shareType 2 with a successful event sends type 2, status 1, the current
            // uid and from. A null from drops that key, because org.json's put removes null
            // values.
            int status = event.success ? 1 : 0;
            int loginUid = RcApplication.getInstance().getUid();
            String from = this.from;
            WebContainerView view = (WebContainerView) this.callback;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            JSONObject object = new JSONObject();
            try {
                object.put("type", mShareType);
                object.put("status", status);
                object.put("uid", loginUid);
                object.put("from", from);
                // Escaped for use inside a single-quoted JavaScript string.
                String payload = object.toString().replace("\\", "\\\\").replace("'", "\\'");
                view.webView.loadUrl("javascript:finishShare('" + payload + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDismiss() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void shareToFriends() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.shareType = 3;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void shareToChat() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.shareType = 2;
        // String concatenation turns a null title or text into the word null.
        String shareText = this.title + "\r\n" + this.text;
        this.shareManager.shareToLine(shareText);
    }

    @Override
    public final void copyText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.shareType = 5;
        // Copies title and text joined with no separator, unlike the line break that shareToChat
        // uses.
        Context context = RcApplication.getInstance();
        RcApplication.getInstance();
        ((ClipboardManager) context.getSystemService(
                "clipboard")).setText(this.title + this.text);
        ToastUtil.show(RcApplication.getInstance(), R.string.l2);
        // A success event is built and passed straight to onEvent, so the page hears of the copy
        // at once without going through EventBus.
        EventBus.Event event = new EventBus.Event(-603);
        event.success = true;
        this.onEvent(event);
    }
}
