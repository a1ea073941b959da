/*
 * Popup that sends the text in its input field as a custom chat message to one conversation. The
 * constructor inflates the layout, fixes the width at 297dp, looks up the views, prefills the
 * input with a string resource, and wires the send and close buttons to onClick. When the
 * application's pendingCount is 1, pressing send sends at once. Otherwise it starts SessionManager
 * and sets pendingSend, so that onEvent sends and dismisses on the next successful EventCenter
 * event. sendMessage copies the text into chatData and wraps it in a V2TIM custom message; on
 * success it posts an EventCenter event, stores a local ChatMessageInfo and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import org.json.JSONObject;

import app.bottle.ReportManager;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.widget4.CircleBorderImageView;

public final class SendMessagePopup extends BasePopup implements View.OnClickListener, EventCenter.Subscriber {
    /**
     * Must be set before sending, since sendMessage does nothing while it is null.
     */
    public ChatData chatData;
    /**
     * The receiver ID. It is the send target (as a decimal string), the posted event's targetId
     * and the stored message's userId.
     */
    public int conversationId;
    public RelativeLayout container;
    public CircleBorderImageView emojiPanel;
    public EditText inputField;
    public LinearLayout inputLayout;
    public CircleBorderImageView giftView;
    public ImageView sendButton;
    public TextView hintView;
    public TextView subtitleView;
    public TextView countView;
    public ImageView closeButton;
    public LinearLayout optionsLayout;
    public TextView titleView;
    /**
     * Set when a send waits for an EventCenter event, and cleared after onEvent has sent.
     */
    public boolean pendingSend;
    public final View root;

    public SendMessagePopup(Context context) {
        super(context);
        this.root = LayoutInflater.from(context).inflate(R.layout.q5, null);
        setContentView(this.root);
        setWidth(Dimens.dp(297.0f));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.container = (RelativeLayout) this.root.findViewById(R.id.adc);
        this.emojiPanel = (CircleBorderImageView) this.root.findViewById(R.id.ab2);
        this.titleView = (TextView) this.root.findViewById(R.id.b5e);
        this.closeButton = (ImageView) this.root.findViewById(R.id.vz);
        RelativeLayout relativeLayout = (RelativeLayout) this.root.findViewById(R.id.ad6);
        this.subtitleView = (TextView) this.root.findViewById(R.id.apf);
        this.optionsLayout = (LinearLayout) this.root.findViewById(R.id.a3p);
        this.hintView = (TextView) this.root.findViewById(R.id.arp);
        this.giftView = (CircleBorderImageView) this.root.findViewById(R.id.aaz);
        this.countView = (TextView) this.root.findViewById(R.id.ayt);
        this.inputLayout = (LinearLayout) this.root.findViewById(R.id.a43);
        this.inputField = (EditText) this.root.findViewById(R.id.l5);
        ImageView imageView = (ImageView) this.root.findViewById(R.id.yn);
        this.sendButton = imageView;
        imageView.setEnabled(true);
        this.sendButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // The input starts with preset text, so pressing send without typing sends that text.
        this.inputField.setText(RcApplication.getStringRes(R.string.ag_));
    }

    @Override
    public final void dismiss() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.dismiss();
        // Unregistering on every dismiss stops later events from reaching onEvent after the popup
        // closes.
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public final void onEvent(EventCenter.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The event type is not checked, so any successful event that arrives while pendingSend is
        // set triggers the send.
        if (event.success && this.pendingSend) {
            sendMessage();
            // Cleared before dismiss so that a deferred send runs only once.
            this.pendingSend = false;
            dismiss();
        }
    }

    public final void sendMessage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The text is captured here for the callback, while onSuccess reads conversationId from
        // the popup at the time it runs.
        final String obj = this.inputField.getText().toString();
        ChatData chatData = this.chatData;
        if (chatData != null) {
            chatData.setText(obj);
            MessageListener messageListener = MessageListener.getInstance();
            ChatData chatData2 = this.chatData;
            int i = this.conversationId;
            V2TIMSendCallback v2TIMSendCallback = new V2TIMSendCallback() {
                @Override
                public final void onError(int i2, String str) {
                    // A failed send shows no toast and stores no local message.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onProgress(int i2) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onSuccess(Object obj2) {
                    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    V2TIMMessage v2TIMMessage = (V2TIMMessage) obj2;
                    ReadTracker.readCount = ~(count / 13);
                    if (JumpUtils.getTopActivity() != null && !JumpUtils.getTopActivity().isFinishing()) {
                        JumpUtils.getTopActivity().finish();
                    }
                    EventCenter.Event event = new EventCenter.Event(10103);
                    event.tag = "miyou";
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    SendMessagePopup popup = SendMessagePopup.this;
                    event.targetId = popup.conversationId;
                    event.success = true;
                    EventCenter.getInstance().post(event);
                    ChatMessageInfo chatMessage2 = new ChatMessageInfo();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    chatMessage2.userId = popup.conversationId;
                    chatMessage2.time = System.currentTimeMillis();
                    // An empty text stores a fallback string resource as the body instead of the
                    // empty input.
                    chatMessage2.body = TextUtils.isEmpty(obj) ? RcApplication.getStringRes(R.string.ag6) : obj;
                    // A conversationId of 0 skips the local save but still shows the toast.
                    if (chatMessage2.userId != 0) {
                        ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessage2, 0);
                    }
                    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.agb));
                    ReportManager.flushPendingReports();
                }
            };
            messageListener.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Any exception while building or sending the message is swallowed without a report.
            try {
                JSONObject jSONObject = new JSONObject();
                // The description JSON marks the message with type 700, and the payload is
                // chatData serialized to JSON and encoded as UTF-8 bytes.
                jSONObject.put("type", 700);
                V2TIMMessage createCustomMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject(JsonUtils.toJsonSafe(chatData2)).toString().getBytes("utf-8"), jSONObject.toString(), null);
                V2TIMManager.getMessageManager().sendMessage(createCustomMessage, "" + i, null, 0, false, null, v2TIMSendCallback);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        // Only the close button (vz) and the send button (yn) are handled; clicks on other views
        // are ignored.
        if (id != R.id.vz) {
            if (id != R.id.yn) {
                return;
            }
            if (RcApplication.getInstance().pendingCount != 1) {
                // send once the pending-send event arrives
                SessionManager.getInstance().start();
                this.pendingSend = true;
                return;
            } else {
                sendMessage();
            }
            // The popup is dismissed once the send has run; a deferred send dismisses it from onEvent.
            dismiss();
            return;
        }
        dismiss();
    }
}
