/*
 * A chat input bar built as a RelativeLayout. It combines a horizontal quick-reply list, a text
 * field with an emoji panel, a send button and a press-to-talk area. Listener objects created in
 * initViews reach the view through the public static dispatch methods, which forward to private
 * handlers that all change the same viewBinding children. Text leaves through
 * ChatInputCallback.onSend, and voice gestures go to VoiceRecordListener. Every constructor ends
 * in initViews, so viewBinding is set before any other method can run.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import app.runtime.AppRuntime;

import app.ui.BaseActivity;

import unnamed.JumpUtils;
import unnamed.RecyclerAdapter;
import unnamed.ChatInputBinding;
import unnamed.ClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenUtils;
import kotlin.jvm.functions.Function0;
import unnamed.InsetsCompat;
import androidx.compose.foundation.layout.InsetsListener;
import unnamed.KeyboardUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LayoutUtils;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import unnamed.LocaleUtils;
import unnamed.QuickItemAdapter;
import unnamed.QuickItemClickListener;
import unnamed.ChatInputCallback;
import unnamed.VoiceRecordListener;

/**
 * Acts as its own touch listener, but only for the press hint text registered in initViews.
 */
public final class ChatInputView extends RelativeLayout implements View.OnTouchListener {
  
  /**
   * Factory for the lazy adapter field; it builds a fresh QuickItemAdapter the first time the Lazy
   * is read.
   */
  public static final class AdapterFactory extends Lambda<QuickItemAdapter> implements Function0<QuickItemAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();
    public AdapterFactory() { super(0); }
    @Override public QuickItemAdapter invoke() { return new QuickItemAdapter(); }
  }
  
  static {
    new Companion(null);
  }
  
  /**
   * Lazily created on the first getAdapter call, which happens inside initViews.
   */
  public final Lazy adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
  public ChatInputBinding viewBinding;
  public VoiceRecordListener voiceListener;
  /**
   * True while the finger is more than 20dp above the press point, so a crossing of that line is
   * reported only once.
   */
  public boolean recording;
  public ChatInputCallback callback;
  /**
   * Y of the last ACTION_DOWN on the voice area, used as the reference for upward drag distance.
   */
  public float touchStartY;
  /**
   * Set only by setLocked(true) and never cleared here; while true, updateHintVisibility does
   * nothing, so the send button stays visible.
   */
  public boolean inputLocked;
  /**
   * 0 shows the text layout and 1 shows the press-to-talk layout; toggleVoiceMode flips between
   * them.
   */
  public int voiceMode;
  
  private void initViews() {
    // attachToRoot is true, so the inflated children become children of this layout.
    viewBinding = ChatInputBinding.inflate(LayoutInflater.from(getContext()), this, true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    viewBinding.rcvQuick.setLayoutManager(layoutManager);
    viewBinding.rcvQuick.setAdapter(getAdapter());
    getAdapter().setOnItemClickListener(new QuickItemClickListener(ChatInputView.this, 27));
    viewBinding.edtIm.setHint(AppRuntime.getStringById(R.string.ih));
    // Emoji picks from the panel are delivered into edtIm.
    viewBinding.emojiHolder.getEmojiPanel().setInputField(viewBinding.edtIm);
    viewBinding.pressHintText.setText(AppRuntime.getStringById(R.string.qk));
    viewBinding.ivType.setOnClickListener(new ClickListener(ChatInputView.this, 0));
    viewBinding.emojiButton.setOnClickListener(new ClickListener(ChatInputView.this, 1));
    viewBinding.edtIm.setFocusable(true);
    viewBinding.edtIm.setFocusableInTouchMode(true);
    viewBinding.sendButton.setOnClickListener(new ClickListener(ChatInputView.this, 2));
    viewBinding.edtIm.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any text change shows the send button and hides the idle hint. The button is selected
        // only when text is non-empty, so deleting the last character leaves it visible but
        // unselected.
        ChatInputView.showIdleHintStatic(ChatInputView.this);
        viewBinding.sendButton.setSelected(String.valueOf(s).length() > 0);
      }
    });
    viewBinding.pressHintText.setOnTouchListener(ChatInputView.this);
    // Keyboard inset changes are routed to applyInsets through dispatchApplyInsets.
    LayoutUtils.applyInsetsListener(viewBinding.edtIm, new InsetsListener(ChatInputView.this, 1));
  }
  
  /**
   * Hides the emoji panel and, if the text is empty and input is unlocked, swaps the send button
   * back for the idle hint.
   */
  public void resetPanel() {
    updateHintVisibility();
    viewBinding.emojiHolder.getEmojiPanel().setVisibility(View.GONE);
  }
  
  /**
   * Returns whatever KeyboardUtils.hideSoftInput reports; the emoji panel is hidden either way.
   */
  public boolean hideKeyboard() {
    viewBinding.emojiHolder.getEmojiPanel().setVisibility(View.GONE);
    return KeyboardUtils.hideSoftInput(viewBinding.edtIm);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Events from a view with id aur return true even when the activity check fails, so that
    // view's gesture is consumed and not passed to other handlers.
    boolean isVoiceButton = view != null && view.getId() == R.id.aur;
    if (isVoiceButton) {
      Activity topActivity = JumpUtils.getTopActivity();
      // Voice handling runs only when the top activity is a BaseActivity whose
      // handleRequestCode(1002) returns true.
      if (topActivity != null && topActivity instanceof BaseActivity && ((BaseActivity) topActivity).handleRequestCode(1002)) {
        handleVoiceTouch(event);
      }
      return true;
    }
    return false;
  }
  
  public void setCallback(ChatInputCallback callback) {
    this.callback = callback;
  }
  
  private QuickItemAdapter getAdapter() {
    return (QuickItemAdapter) adapter.getValue();
  }
  
  /**
   * True shows the gift container; false shows the level badge with a highlighted tip. getTypeView
   * and getGiftView choose their result from this visibility.
   */
  public void showLevel(boolean showLevel) {
    if (showLevel) {
      viewBinding.giftContainer.setVisibility(View.VISIBLE);
      viewBinding.levelBadge.setVisibility(View.GONE);
    } else {
      viewBinding.giftContainer.setVisibility(View.GONE);
      viewBinding.levelBadge.setVisibility(View.VISIBLE);
      
      String level = "LV." + AppRuntime.getInstance().getType();
      String tips = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.qc), level);
      
      // highlight the level inside the formatted tip
      int start = StringsKt.indexOf(tips, level, 0,false);
      int end = start + level.length();
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append(tips);
      ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5838")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      
      viewBinding.levelText.setText(ssb);
    }
  }
  
  /**
   * Passing false changes nothing, so a locked bar stays locked.
   */
  public void setLocked(boolean locked) {
    if (locked) {
      inputLocked = locked;
      viewBinding.ivType.setVisibility(View.GONE);
      viewBinding.ivImGift.setVisibility(View.GONE);
      viewBinding.sendButton.setVisibility(View.VISIBLE);
      viewBinding.idleHint.setVisibility(View.GONE);
    }
  }
  
  public View getTypeView() {
    return viewBinding.giftContainer.getVisibility() == View.VISIBLE ? viewBinding.ivType : viewBinding.ivVoiceGray;
  }
  
  public View getGiftView() {
    return viewBinding.giftContainer.getVisibility() == View.VISIBLE ? viewBinding.ivImGift : viewBinding.ivImGiftGray;
  }
  
  public View getQuickList() {
    return viewBinding.rcvQuick;
  }
  
  public void setVoiceListener(VoiceRecordListener listener) {
    this.voiceListener = listener;
  }
  
  /**
   * A null list hides the quick-reply row, while an empty list shows the row with no items.
   */
  public void setQuickItems(List<String> items) {
    if (items != null) {
      viewBinding.rcvQuick.setVisibility(View.VISIBLE);
      getAdapter().setItems(items);
    } else {
      viewBinding.rcvQuick.setVisibility(View.GONE);
    }
  }
  
  /**
   * Drag example, assuming dpToPx(20f) is 60px: DOWN at y=300, then MOVE to 230 gives 70>60, so
   * onRecordMove(true). A MOVE back to 250 gives 50<=60, so onRecordMove(false). Only these
   * transitions are reported.
   */
  private void handleVoiceTouch(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      recording = false;
      touchStartY = event.getY();
      if (voiceListener != null) {
        voiceListener.onRecordStart();
      }
      viewBinding.pressToTalkLayout.setBackgroundResource(R.drawable.t3);
      viewBinding.pressHintText.setText(AppRuntime.getStringById(R.string.ql));
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      // recording is not cleared here; the next ACTION_DOWN resets it.
      touchStartY = 0f;
      if (voiceListener != null) {
        voiceListener.onRecordEnd();
      }
      viewBinding.pressToTalkLayout.setBackgroundResource(R.drawable.sl);
      viewBinding.pressHintText.setText(AppRuntime.getStringById(R.string.qk));
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      float currentY = event.getY();
      if (voiceListener != null) {
        if (touchStartY - currentY > DimenUtils.dpToPx(20f) && !recording) {
          recording = true;
          voiceListener.onRecordMove(true);
        } else if (touchStartY - currentY <= DimenUtils.dpToPx(20f) && recording) {
          recording = false;
          voiceListener.onRecordMove(false);
        }
      }
    }
  }
  
  /**
   * Hides the keyboard and emoji panel first, so neither stays open over the press-to-talk area.
   */
  private void toggleVoiceMode() {
    hideKeyboard();
    if (voiceMode == 0) {
      voiceMode = 1;
      viewBinding.pressToTalkLayout.setVisibility(View.VISIBLE);
      viewBinding.textLayout.setVisibility(View.GONE);
      viewBinding.ivType.setSelected(true);
    } else {
      voiceMode = 0;
      viewBinding.pressToTalkLayout.setVisibility(View.GONE);
      viewBinding.textLayout.setVisibility(View.VISIBLE);
      viewBinding.ivType.setSelected(false);
    }
  }
  
  /**
   * Does nothing when text is present or input is locked, so the send button is left as it is.
   */
  private void updateHintVisibility() {
    boolean isEmpty = viewBinding.edtIm.getText().toString().length() == 0;
    if (isEmpty && !inputLocked) {
      viewBinding.sendButton.setVisibility(View.GONE);
      viewBinding.idleHint.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Despite its name, this shows the send button and hides the idle hint.
   */
  private void showIdleHint() {
    viewBinding.sendButton.setVisibility(View.VISIBLE);
    viewBinding.idleHint.setVisibility(View.GONE);
  }
  
  // Static entry points called by the listener classes created in initViews.
  public static InsetsCompat dispatchApplyInsets(ChatInputView self, View view, InsetsCompat insets) {
    return applyInsets(self, view, insets);
  }
  
  public static void dispatchSendClick(ChatInputView self, View view) {
    onSendClick(self, view);
  }
  
  public static void dispatchVoiceModeClick(ChatInputView self, View view) {
    onVoiceModeClick(self, view);
  }
  
  public static void dispatchQuickItemClick(ChatInputView self, RecyclerAdapter adp, View view, int position) {
    onQuickItemClick(self, adp, view, position);
  }
  
  public static void dispatchPanelToggleClick(ChatInputView self, View view) {
    onPanelToggleClick(self, view);
  }
  
  public static final void showIdleHintStatic(ChatInputView self) {
    self.showIdleHint();
  }
  
  /**
   * Sends the item's text straight to the callback without touching edtIm.
   */
  private static void onQuickItemClick(ChatInputView self, RecyclerAdapter adp, View view, int position) {
    String item = self.getAdapter().getItem(position);
    if (self.callback != null) {
      self.callback.onSend(item);
    }
  }
  
  private static void onVoiceModeClick(ChatInputView self, View view) {
    self.toggleVoiceMode();
  }
  
  /**
   * Shows the send button when the panel opens. When it closes, the idle hint comes back only if
   * the text is empty and input is unlocked.
   */
  private static void onPanelToggleClick(ChatInputView self, View view) {
    KeyboardUtils.hideSoftInput(self.viewBinding.edtIm);
    if (self.viewBinding.emojiHolder.getEmojiPanel().getVisibility() == View.VISIBLE) {
      self.viewBinding.emojiHolder.getEmojiPanel().setVisibility(View.GONE);
      self.updateHintVisibility();
    } else {
      self.viewBinding.emojiHolder.getEmojiPanel().setVisibility(View.VISIBLE);
      self.showIdleHint();
    }
  }
  
  /**
   * The callback receives the current text even when it is empty.
   */
  private static void onSendClick(ChatInputView self, View view) {
    if (self.callback != null) {
      self.callback.onSend(self.viewBinding.edtIm.getText().toString());
    }
    // Clearing the text fires afterTextChanged, which shows the send button again; the
    // updateHintVisibility call after it hides the button when input is unlocked.
    self.viewBinding.edtIm.setText("");
    self.hideKeyboard();
    self.updateHintVisibility();
  }
  
  /**
   * A zero keyboard inset means the keyboard is closed, so the idle-hint rule applies; otherwise
   * the send button is shown. The insets are returned unchanged.
   */
  private static InsetsCompat applyInsets(ChatInputView self, View view, InsetsCompat insets) {
    if (insets.getKeyboardInset() == 0) {
      self.updateHintVisibility();
    } else {
      self.showIdleHint();
    }
    return insets;
  }
  
  public ChatInputView(Context context) {
    this(context,null);
  }
  
  public ChatInputView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }
  
  /**
   * All shorter constructors chain here, so initViews runs exactly once per instance.
   */
  public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
