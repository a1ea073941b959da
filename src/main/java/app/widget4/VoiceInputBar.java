/*
 * Runs a chat input bar that switches between a collapsed content panel and a text row, with emoji
 * and attachment panels and a hold-to-record voice button. bindViews finds the child views and
 * makes this class their click, touch, check and text listener, so the callbacks below share panel
 * state and report changes to listener. Text edits are measured by weighted length and rolled back
 * when they pass maxLength, and the send button hands the text to listener.onSend. Touches on the
 * voice button pass permission and dialog checks before handleVoiceTouch tracks the press, an
 * upward-drag cancel and the release. A long enough release sends a sound message through the
 * Tencent IM SDK to the peer of recordingTarget.
 */
package app.widget4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.ReportManager;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.radio.RadioRoomPresenter;

import app.ui.BaseActivity;
import app.ui.CancelListener;
import app.ui.ActivityDismissListener;
import app.ui.ConfirmDismissListener;
import app.ui.PrivateChatActivity;

import unnamed.EventBus;
import unnamed.Dimens;
import unnamed.MessageListener;
import unnamed.JumpUtils;
import unnamed.SmileParser;
import unnamed.TipDialog;
import unnamed.ToastUtil;

public class VoiceInputBar extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener, SearchEditText.TextChangeListener, View.OnClickListener {
    public static final int DEFAULT;
    /**
     * Limit in weighted units; afterTextChanged counts a char below 255 as one unit and any other
     * char as two.
     */
    public final int maxLength = 9000;
    public TextView voiceHint;
    public ImageView voiceButton;
    public LinearLayout contentPanel;
    public RelativeLayout inputRow;

    public TextView actionText;

    public SearchEditText inputField;
    public ImageView sendButton;

    public CheckBox voiceToggle;
    public ImageView moreButton;
    public CheckBox emojiToggle;
    /**
     * True while the finger is more than 20 dp above the point where the press began; cleared on
     * each new press and when the finger comes back down.
     */
    public boolean cancelling;
    public float touchStartY;
    public EmojiPanel emojiPanel;
    public LinearLayout attachPanel;

    /**
     * Mode read by the send button's click; it starts as sendMode and setInputMode sets it on
     * every text change.
     */
    public int inputMode;
    public final int sendMode = 101;
    public Listener listener;
    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged; afterTextChanged
     * puts it back when an edit goes over maxLength.
     */
    public String text = "";
    /**
     * Chat screen that voice recording reports to; while it is null, voice touches only change the
     * button and the hint.
     */
    public PrivateChatActivity recordingTarget;

    /**
     * Children are bound later in onFinishInflate, since an inflated layout adds them only after
     * this constructor returns.
     */
    public VoiceInputBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inputMode = sendMode;
    }

    public VoiceInputBar(Context context) {
        super(context);
        inputMode = sendMode;
        this.bindViews();
    }

    /**
     * Returns the bar's listener, which may be null.
     */
    public static Listener getListener(VoiceInputBar bar) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return bar.listener;
    }

    public final void bindViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        voiceHint = (TextView) this.findViewById(R.id.b3_);
        contentPanel = (LinearLayout) this.findViewById(R.id.a3n);
        inputRow = (RelativeLayout) this.findViewById(R.id.aca);

        View voiceRecord = this.findViewById(R.id.a3y);
        voiceRecord.setOnClickListener(this);

        actionText = (TextView) this.findViewById(R.id.b27);

        actionText.setText(RcApplication.getStringRes(R.string.j9));
        actionText.setOnClickListener(this);
        inputField = (SearchEditText) this.findViewById(R.id.gt);
        sendButton = (ImageView) this.findViewById(R.id.gs);
        voiceToggle = (CheckBox) this.findViewById(R.id.h1);
        moreButton = (ImageView) this.findViewById(R.id.gv);
        emojiToggle = (CheckBox) this.findViewById(R.id.gu);
        emojiPanel = (EmojiPanel) this.findViewById(R.id.gw);
        // The emoji panel writes into the same EditText that the input field wraps.
        emojiPanel.editText = inputField.getEditText();
        attachPanel = (LinearLayout) this.findViewById(R.id.h2);
        voiceButton = (ImageView) this.findViewById(R.id.h4);

        sendButton.setOnClickListener(this);
        voiceToggle.setOnCheckedChangeListener(this);
        emojiToggle.setOnCheckedChangeListener(this);
        moreButton.setOnClickListener(this);

        // The EditText and the voice button share onTouch, which tells them apart by the view it
        // receives.
        inputField.getEditText().setOnTouchListener(this);
        inputField.setTextChangeListener(this);

        voiceButton.setOnTouchListener(this);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        this.bindViews();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.text = charSequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (editable == null || editable.length() <= 0) {
            setInputMode(sendMode);
        } else {
            setInputMode(101);
        }

        if (editable != null) {
            String sequence = editable.toString();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // i ends as the weighted length; it stays 0 for empty text.
            int i = 0;

            // characters above Latin-1 count twice
            if (!TextUtils.isEmpty(sequence)) {
                int length = sequence.length();

                int cn = 0;
                // For example, "ab" followed by one CJK character gives 1 + 1 + 2 = 4 units; a
                // char whose value is exactly 255 already counts as two.
                for (; i < length; i++) {
                    if (sequence.charAt(i) < 255) {
                        cn++;
                    } else {
                        cn += 2;
                    }
                }
                i = cn;
            }

            if (i > this.maxLength) {
                // An over-limit edit is undone by putting back the pre-edit text, passed through
                // SmileParser.replaceSmileTags first.
                inputField.setText(SmileParser.replaceSmileTags(24, getContext(), this.text));

                // Moves the cursor to the end of the restored text; skipped when that text is
                // empty.
                if (this.text.length() > 0) {
                    Editable sequence2 = inputField.getEditText().getText();
                    if ((Object) sequence2 instanceof Spannable) {
                        Selection.setSelection((Spannable) (Object) sequence2, sequence2.length());
                    }
                }
                ToastUtil.show(getContext(), R.string.vj);
            }
        }
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every touch on the voice button is consumed by returning true, even when the permission
        // or dialog checks stop it.
        if (view == voiceButton) {
            Activity activityTop = JumpUtils.getTopActivity();
            if (activityTop != null && activityTop instanceof BaseActivity) {
                final BaseActivity oa = (BaseActivity) activityTop;
                // Recording goes on only when the permission call returns true and the activity's
                // loadingDialog is absent or not showing.
                if (oa.requestRecordAudioPermission(1002)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Dialog dialog = oa.loadingDialog;
                    if (dialog != null ? !dialog.isShowing() : true) {

                        ConfirmCallback callback = new ConfirmCallback(this, motionEvent);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        boolean report = false;
                        // While RadioRoomPresenter is attached, this touch is not recorded: the
                        // current dialog is dismissed, performLogout runs, and if the activity is
                        // still active a TipDialog is built whose confirm button holds a
                        // ConfirmCallback with this bar and the event.
                        if (RadioRoomPresenter.getInstance().isAttached()) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            oa.dismissLoadingDialog();
                            oa.performLogout();
                            oa.getActivity();
                            if (oa.isActive()) {
                                oa.getActivity();
                                oa.loadingDialog = new TipDialog(oa);
                                oa.loadingDialog.setMessage(RcApplication.getStringRes(R.string.ol));
                                oa.loadingDialog.setOnCancelListener(new CancelListener(oa));
                                oa.loadingDialog.setCancelButton(RcApplication.getStringRes(R.string.i0), new ActivityDismissListener(oa));
                                oa.loadingDialog.setConfirmButton(RcApplication.getStringRes(R.string.km), new ConfirmDismissListener(callback));
                                EventBus.getInstance().post(new EventBus.Event(6604));
                                oa.loadingDialog.show();
                            }
                        } else {
                            // With no presenter attached, the event goes straight to
                            // handleVoiceTouch.
                            report = true;
                        }

                        if (report) {
                            this.handleVoiceTouch(motionEvent);
                        }
                    }
                }
            }
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.hideEmojiPanel();
            this.hideAttachPanel();
            if (this.listener != null) {
                this.listener.onPanelChanged();
            }
        }

        return false;
    }

    /**
     * DOWN starts a press, MOVE switches the cancel state, and UP or CANCEL ends the press and may
     * send; other actions enter the MOVE branch and change nothing.
     */
    public final void handleVoiceTouch(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            cancelling = false;
            this.touchStartY = motionEvent.getY();
            // With a target, a press shows its banner, pauses the presenter's voice and stops
            // playback in the message list.
            if (VoiceInputBar.this.recordingTarget != null) {
                final PrivateChatActivity eh = VoiceInputBar.this.recordingTarget;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                eh.networkBanner.setVisibility(View.VISIBLE);

                RadioRoomPresenter.getInstance().pauseVoice(eh);

                eh.messageAdapter.stopPlayback();
            }

            voiceButton.setSelected(true);
            voiceHint.setTextColor(Color.parseColor("#8c8995"));
            voiceHint.setText(RcApplication.getStringRes(R.string.j_));

        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                float y = motionEvent.getY();
                if (this.recordingTarget != null) {
                    // Worked case with dp(20) at 60 px: a press at y 500 and a move to y 430 gives
                    // 70 > 60, so cancelling turns on and the banner is told to show; a later move
                    // to y 480 gives 20, so cancelling turns off. A move that crosses neither
                    // threshold returns with no change.
                    if (this.touchStartY - y <= Dimens.dp(20.0f) || this.cancelling) {
                        if (this.touchStartY - y > Dimens.dp(20.0f) || !this.cancelling) {
                            return;
                        }
                        this.cancelling = false;
                        this.recordingTarget.setNetworkBannerVisible(false);
                        return;
                    }

                    this.cancelling = true;
                    this.recordingTarget.setNetworkBannerVisible(true);
                }
            }

        } else {
            // Release or cancel always resets the start position and restores the button and hint,
            // with or without a target.
            this.touchStartY = 0.0f;

            if (this.recordingTarget != null) {
                final PrivateChatActivity eh = this.recordingTarget;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                eh.networkBanner.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // recordings shorter than one second or cancelled ones are not sent
                RadioRoomPresenter.getInstance().resumeVoice(eh);
                if (!(eh.networkBanner.elapsedTime < 1000 || eh.networkBanner.finished)) {

                    ReportManager.noop();

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MessageListener.getInstance();
                    int uid = eh.oppositeUid;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Integer division drops the fraction, so 2500 ms is sent as a 2-second sound
                    // message, while 999 ms was already rejected above.
                    int duration = eh.networkBanner.elapsedTime / 1000;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String path = eh.networkBanner.soundPath;
                    V2TIMSendCallback sendCallback = eh.sendCallback;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(path, duration);
                    // The peer uid goes to sendMessage as a decimal string, and the result is
                    // reported to the target's sendCallback.
                    V2TIMManager.getMessageManager().sendMessage(message, "" + uid, null, 0, false, null, sendCallback);
                    eh.lastMessage = message;
                    // The message is stored as lastMessage even when null, but only a non-null one
                    // is added to the list and scrolled to.
                    if (message != null) {
                        eh.appendMessage(message);
                        eh.scrollToBottom();
                    }
                }

            }

            voiceButton.setSelected(false);
            voiceHint.setTextColor(Color.parseColor("#5c5b67"));
            voiceHint.setText(RcApplication.getStringRes(R.string.ahi));
        }
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.gs: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Mode 101 passes the field's text to listener.onSend, empties the field and
                // collapses the bar with resetInput; mode 102 only closes the panels and calls
                // onSendPressed.
                switch (inputMode) {
                    case 101: {
                        String str = this.inputField.getText();
                        this.listener.onSend(str);
                        this.inputField.setText("");
                        this.resetInput();
                        return;
                    }
                    case 102: {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        hideEmojiPanel();
                        hideAttachPanel();
                        if (listener != null) {
                            listener.onSendPressed();
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            // The more button, the voice record view and the action text all expand the bar: both
            // panels close, the keyboard opens, RefreshTask is posted to the field's message
            // queue, and the content panel gives way to the input row.
            case R.id.gv:
            case R.id.a3y:
            case R.id.b27: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.hideEmojiPanel();
                this.hideAttachPanel();

                this.inputField.showKeyboard();
                this.inputField.post(new RefreshTask(this));

                contentPanel.setVisibility(View.GONE);
                inputRow.setVisibility(View.VISIBLE);
                // The more button also opens the emoji panel by calling onCheckedChanged directly,
                // which leaves emojiToggle's own checked state as it was.
                if (R.id.gv == view.getId()) onCheckedChanged(this.emojiToggle, true);
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Checking one toggle closes the other toggle's panel before its own panel is shown.
        if (view == this.emojiToggle) {
            if (isChecked) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.hideAttachPanel();

                inputField.hideKeyboard();
                // ShowViewTask runs 50 ms after the keyboard is asked to hide.
                postDelayed(new ShowViewTask(this), 50L);

                ReportManager.noop();
            } else {
                this.hideEmojiPanel();
            }
        } else if (view == this.voiceToggle) {
            if (isChecked) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // When the box itself fired this callback it is already checked, so setting it
                // again fires no new callback.
                voiceToggle.setChecked(true);
                this.hideEmojiPanel();
                // ShowSecondaryTask runs 50 ms after the emoji panel is hidden.
                postDelayed(new ShowSecondaryTask(this), 50L);
            } else {
                this.hideAttachPanel();
            }
        }

        // Runs after every toggle change and needs listener to be set, since there is no null
        // check here.
        listener.onPanelChanged();
    }

    public final void hideAttachPanel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If voiceToggle was checked, unchecking it fires onCheckedChanged again, which calls this
        // method a second time and sends one more onPanelChanged; when it is already unchecked,
        // nothing fires.
        voiceToggle.setChecked(false);
        attachPanel.setVisibility(View.GONE);
    }

    public final void hideEmojiPanel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Same re-entry as hideAttachPanel: unchecking a checked emojiToggle fires
        // onCheckedChanged before the panel is hidden.
        emojiToggle.setChecked(false);
        this.emojiPanel.setVisibility(View.GONE);
    }

    /**
     * Undoes the expansion done in onClick: it tells listener through onEmojiOpened, brings back
     * the content panel, and hides the input row and keyboard.
     */
    public final void resetInput() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (listener != null) {
            listener.onEmojiOpened();
        }

        contentPanel.setVisibility(View.VISIBLE);
        inputRow.setVisibility(View.GONE);
        inputField.hideKeyboard();
    }

    public final void setInputMode(int mode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.inputMode = mode;
        // Enabled only for text with non-blank content; for example, three spaces leave the button
        // disabled.
        sendButton.setEnabled(!inputField.getText().trim().isEmpty());
    }

    static {
        DEFAULT = 0;
    }

    public interface Listener {
        void onSendPressed();

        void onAttachPanelShown();

        void onSend(String text);

        void onPanelChanged();

        void onEmojiPanelShown();

        void onEmojiOpened();

        void onKeyboardShown();

        /**
         * Falls back to onKeyboardShown unless an implementer overrides it.
         */
        default void onPanelRefresh() { onKeyboardShown(); }
    }
}
