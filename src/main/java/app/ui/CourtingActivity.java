/*
 * Screen for sending a courting letter with a ring to another user: onCreate reads the target,
 * ring and value extras and builds the views, and the sendTask runnable sends in two stages. First
 * it posts the couple request over HTTP with CourtingActivity$6 as the parser. When that succeeds,
 * the parser builds an instant message and stores it in pendingMessage, and this class receives
 * the send result as the V2TIMSendCallback. onSuccess records a conversation entry and opens the
 * private chat, while onError resends through sendCourting as long as retries remain. While a
 * message is pending, the next tap resends it instead of repeating the HTTP request.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.ReportManager;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import unnamed.ApiParams;
import unnamed.ChatMessageInfo;
import unnamed.CacheManager;
import unnamed.ConversationStore;
import unnamed.FinishOnClickListener2;
import unnamed.ImageLoader;
import unnamed.MessageListener;
import unnamed.MessageTextWatcher;
import unnamed.TipDialog;
import unnamed.RetryClickListener;
import unnamed.SearchTouchListener;
import unnamed.ToolbarHelper;

import app.widget4.CircleBorderImageView;

public class CourtingActivity
        extends BaseActivity
        implements V2TIMSendCallback {
    public static final int INDEX;

    /**
     * Back-press confirmation, built once in onCreate; onBackPressed only shows it.
     */
    public TipDialog dialog;

    public CircleBorderImageView avatar;
    public SvgaPlayerView svgaView;
    public ImageView ringImage;
    public TextView counterView;
    public EditText messageInput;
    public ImageView sendButton;

    public String avatarUrl;
    public String ringUrl;
    public int charmValue;
    public int loveValue;
    public int flash;

    public int uid;
    public int ringId;
    /**
     * Current and starting touch positions that sendTask compares; this file only reads them.
     */
    public int touchX;
    public int touchY;
    public int touchStartX;
    public int touchStartY;

    /**
     * Id returned by the couple request in CourtingActivity$6, reused as the couple id when
     * sendCourting rebuilds the message.
     */
    public int resultId;
    /**
     * Non-null between a successful couple request and a confirmed send; onSuccess clears it, and
     * while it is set a tap resends rather than posting again.
     */
    public V2TIMMessage pendingMessage;
    /**
     * Every sendCourting call decrements it, and onError resends only while it is above 0.
     * Starting from 3, a message that keeps failing gets three automatic resends after the first
     * attempt.
     */
    public int retries = 3;

    static {
        INDEX = 0;
    }

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz);
        // Missing int extras default to 0; a uid of 0 later skips the conversation save in
        // onSuccess.
        charmValue = getIntent().getIntExtra("extra_courting_charm_value", 0);
        loveValue = getIntent().getIntExtra("extra_courting_love_value", 0);
        flash = getIntent().getIntExtra("extra_courting_ring_flash", 0);
        uid = getIntent().getIntExtra("extra_courting_uid", 0);
        ringId = getIntent().getIntExtra("extra_courting_ring_id", 0);
        ringUrl = getIntent().getStringExtra("extra_courting_ring_url");
        avatarUrl = getIntent().getStringExtra("extra_courting_avatar");

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToolbarHelper.setup(getToolbar(), this, R.string.kk, clickListener);
        ToolbarHelper.applyStyle(getToolbar());
        ToolbarHelper.setStatusBarMode(this, 0);

        // setup flash animation
        SvgaPlayerView flashPlayer = findViewById(R.id.y7);
        // The flash layer is visible only when the flash extra is exactly 1.
        flashPlayer.setVisibility(flash == 1? View.VISIBLE : View.GONE);

        svgaView = findViewById(R.id.ajr);
        // Loaded from assets with a loop count of 1 and without auto-play.
        svgaView.setLoop(1);
        svgaView.setAutoPlay(false);
        svgaView.loadFromAssets("svga/cp/hel_agree_courting.svga");

        // setup title
        TextView titleText = findViewById(R.id.b46);
        titleText.setText(RcApplication.getStringRes(R.string.lm));

        // setup avatar
        avatar = findViewById(R.id.abd);
        ImageLoader.getInstance().loadInto(avatarUrl, avatar);

        // setup ring
        ringImage = findViewById(R.id.y5);
        ImageLoader.getInstance().loadInto(ringUrl, ringImage);
        ImageView ringBackImage = findViewById(R.id.y8);

        // setup input field
        TextView nameText = findViewById(R.id.avj);
        messageInput = findViewById(R.id.lm);
        messageInput.addTextChangedListener(new MessageTextWatcher(this));

        // setup counter
        counterView = findViewById(R.id.b3r);

        // setup send button
        TextView sendText = findViewById(R.id.asu);
        sendText.setText(RcApplication.getStringRes(R.string.a14));

        sendButton = findViewById(R.id.vk);
        // In this file the send button gets only a touch listener, no click listener.
        sendButton.setOnTouchListener(new SearchTouchListener(this));

        // setup back-press dialog
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The field is null on a fresh instance, so the dialog and its two click listeners are
        // created here once per activity.
        if (dialog == null) {
            dialog = new TipDialog(this, R.style.a3b);
            dialog.setContentView(R.layout.e0);
            ((TextView) dialog.findViewById(R.id.b3v)).setText(RcApplication.getStringRes(R.string.v6));
            ((TextView) dialog.findViewById(R.id.b3v)).setOnClickListener(new RetryClickListener(this));
            ((TextView) dialog.findViewById(R.id.aw2)).setText(RcApplication.getStringRes(R.string.a6h));
            ((TextView) dialog.findViewById(R.id.aw2)).setOnClickListener(new FinishOnClickListener2(this));
            ((TextView) dialog.findViewById(R.id.aw3)).setText(RcApplication.getStringRes(R.string.oh));
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This loading indicator is hidden again before onCreate returns.
        CacheManager.showLoading(this);
        ReportManager.noop();
        CacheManager.hideLoading();
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Back never calls super, so pressing it never closes the screen by itself; a second press
        // while the dialog is showing does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onError(int code, String desc) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        // A failed send retries only when a message is pending and retries remain. Otherwise the
        // screen stays open with the loading indicator hidden and no message shown.
        if (pendingMessage != null && retries > 0) {
            sendCourting();
        }
    }

    @Override
    public final void onProgress(int progress) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cleared first so that a later tap cannot resend a message that already went out.
        pendingMessage = null;
        CacheManager.hideLoading();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // insert conversation
        ChatMessageInfo cm = new ChatMessageInfo();
        cm.userId = uid;
        cm.time = System.currentTimeMillis();
        cm.body = RcApplication.getStringRes(R.string.jy);
        // A uid of 0, the default when the extra is absent, skips the save, but the chat is still
        // opened and the screen finished.
        if (cm.userId != 0) {
            ConversationStore.getInstance(RcApplication.getInstance()).save(cm, 0);
        }

        ReportManager.noop();
        PrivateChatActivity.launchChat(CourtingActivity.this, uid);
        finish();
    }

    public final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Example: a start at x 200 and an end at x 260 gives 60, within the 100 limit. If y
            // moved 150, the whole task does nothing, so a drag away from the button cancels the
            // send.
            float touchXDiff = Math.abs(touchStartX - touchX);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float touchYDiff = Math.abs(touchStartY - touchY);
            if (touchXDiff <= 100 && touchYDiff <= 100) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                sendButton.setSelected(false);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A message already built by an earlier successful request is resent without a new
                // HTTP call.
                if (pendingMessage != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    sendCourting();
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The same trimmed value goes into both the JSON extra and the request
                    // parameters.
                    String letterText = messageInput.getText().toString().trim();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CacheManager.showLoading(CourtingActivity.this);
                    HashMap params = null;
                    try {
                        // Ring and value details travel as one JSON string alongside the plain
                        // parameters.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ringId", ringId);
                        jsonObject.put("ringUrl", ringUrl);
                        jsonObject.put("flash", flash);
                        jsonObject.put("charmValue", charmValue);
                        jsonObject.put("loveValue", loveValue);
                        jsonObject.put("letterText", letterText);
                        params = ApiParams.CoupleApi.askCoupleParams(letterText, uid, ringId, jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // params stays null only when building it threw, so the indicator shown above
                    // is hidden and nothing is posted.
                    if (params == null) {
                        CacheManager.hideLoading();
                    } else {
                        HttpClient.post(params, new CourtingActivity$6(CourtingActivity.this, uid, letterText, ringId));
                    }
                }
            }
        }
    };

    public final void sendCourting() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Counts every resend, including those started by a tap, so taps also use up the automatic
        // retries that onError allows.
        retries--;
        CacheManager.showLoading(this);

        MessageListener listener = MessageListener.getInstance();
        int targetId = uid;
        int coupleId = resultId;
        // Rereads the input field, so text edited after the request was posted goes into the
        // resent message.
        String letterText = messageInput.getText().toString().trim();
        int ringId = this.ringId;
        int ringUse = flash;
        int charmValue = this.charmValue;
        int loveValue = this.loveValue;
        String ringUrl = this.ringUrl;
        // Passing this as the callback routes the result to onSuccess or onError, which hide the
        // loading indicator shown above.
        V2TIMMessage message = listener.createCourtingMessage(
                targetId,
                coupleId,
                letterText,
                ringId,
                ringUse,
                charmValue,
                loveValue,
                ringUrl,
                this);
        pendingMessage = message;
    }
}
