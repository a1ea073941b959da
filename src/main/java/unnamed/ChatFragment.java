/*
 * Shows a one-to-one chat with the peer whose uid comes from the fragment arguments, using a
 * RecyclerView adapter fed by IM history pages and live message callbacks. onViewCreated builds
 * the list and input bar, reads opposite_uid, asks UserCache for the relation and calls reconnect,
 * which either loads the newest page of history or fetches a user signature and waits for a -400
 * event before retrying. History pages arrive in onSuccess, which filters, drops duplicate ids,
 * sorts by client time and scrolls to the end; live batches arrive in onMessages. Custom messages
 * carry a JSON description whose "type" decides whether they are shown, hidden, or change the
 * friend value held in relation. The tip methods add tips at most once per view, guarded by
 * greetingSent and tipSent, which loaded history can also set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import app.im.UserInfo2;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.moment2.MessageActionAccept;
import app.moment2.MessageActionDecline;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PhotoViewActivity;
import app.ui.BaseActivity;

import app.ui.PrivateChatActivity;

import app.talk.dialog.CoupleAnswerDialog;

import app.widget4.SwipeRefreshView;
import app.widget4.VoiceInputBar;
import app.widget4.SafeLinearLayoutManager2;

public class ChatFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, VoiceInputBar.Listener, V2TIMValueCallback, UserCache.UserInfoListener, MessageListener.MessageCallback, View.OnClickListener, EventBus.EventListener, ChatMessageAdapter.ChatActionListener {
  /**
   * Set to 0 by the static initializer below.
   */
  public static final int ZERO;

  public SwipeRefreshView swipeRefresh;
  public RecyclerView messageList;
  public VoiceInputBar inputBar;
  public ChatMessageAdapter adapter;
  public SafeLinearLayoutManager2 layoutManager;
  /**
   * Refreshed from the layout manager by scrollToBottomIfNear and by ScrollListener.onScrolled.
   */
  public int visibleCount;
  public int totalCount;
  /**
   * Read from the "opposite_uid" argument in onViewCreated; 0 means it is absent, and then only a
   * toast is shown and no history is loaded.
   */
  public int oppositeUid;
  /**
   * Null until UserCache returns the peer, either at once in onViewCreated or later through
   * onUserInfo. Its friend value is changed by events 3103 and 3203 and by custom types 203 and
   * 205, and it gates both tip methods.
   */
  public UserInfo2 relation;
  public Handler handler;
  /**
   * Posted on handler with a 300 ms delay by onPanelChanged and scrollToBottomIfNear.
   */
  public ScrollToBottomTask scrollTask;
  /**
   * The last message this fragment built or received through a -630 event. sendCallback.onError
   * redraws its row, so every tip send assigns it before calling sendMessage.
   */
  public V2TIMMessage lastMessage;
  /**
   * One-shot guards for sendLimitTip and sendGreetingTip. onSuccess also sets them when history
   * holds the user's own type-203 tip with inner type 2 or 0.
   */
  public boolean tipSent;
  public boolean greetingSent;
  /**
   * Set by reconnect when the IM login is missing. The next successful -400 event clears it and
   * calls reconnect again.
   */
  public boolean pendingLoginRetry;
  public TipDialog messageDialog;
  public CoupleAnswerDialog bottomDialog;
  public String title;
  public long timestamp;
  /**
   * True while the RecyclerView scroll state is not idle (0); while it is set,
   * scrollToBottomIfNear does nothing.
   */
  public boolean scrolling = false;

  /** Callback for tip messages sent to the peer */
  public final V2TIMSendCallback sendCallback = new V2TIMSendCallback() {
    @Override
    public final void onError(int code, String desc) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ChatFragment fragment = ChatFragment.this;
      // Error code 2 adds a local type-1900 custom message with empty JSON data. It is only
      // appended to the list and is never sent.
      if (code == 2) {
        int zero = ChatFragment.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
          JSONObject object = new JSONObject();
          object.put("type", 1900);
          fragment.appendMessage(V2TIMManager.getMessageManager()
                  .createCustomMessage(new JSONObject().toString().getBytes(), object.toString(), null));
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
      int zero = ChatFragment.ZERO;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Runs for every error code. It redraws the row of lastMessage and the row above it. If
      // lastMessage is not in the list, indexOf gives -1 and the clamp sends the second notify to
      // row 0.
      if (fragment.lastMessage != null) {
        List items = ChatFragment.getAdapter(fragment).getItems();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = items.indexOf(fragment.lastMessage);
        ChatFragment.getAdapter(fragment).notifyItemChanged(index);
        int previous = index - 1;
        int position = previous < 0 ? 0 : previous;
        ChatFragment.getAdapter(fragment).notifyItemChanged(position);
      }
    }

    @Override
    public final void onProgress(int progress) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object result) {
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      V2TIMMessage message = (V2TIMMessage) result;
      ReadTracker.readCount = ~(count / 13);
      int zero = ChatFragment.ZERO;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ChatFragment fragment = ChatFragment.this;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Both strings are parsed as integers and subtracted. The type-110 hint is added only when
      // nothing is stored yet or the difference is over 3, and only while MiscUtils.isLoginValid
      // is false. The current day is stored before the message is built.
      String lastSendTime = ChatPrefs.getInstance().getLastHintDay();
      String now = TimeFormatter.formatCompactDate(System.currentTimeMillis());
      if ((TextUtils.isEmpty(lastSendTime) || Integer.parseInt(now) - Integer.parseInt(lastSendTime) > 3) && !MiscUtils.isLoginValid()) {
        ChatPrefs.getInstance().setLastHintDay(now);
        try {
          JSONObject object = new JSONObject();
          object.put("type", 110);
          // The type-110 message becomes lastMessage and is marked as the user's own on the SDK's
          // internal message before it is appended. A null from getInternalMessage would throw
          // here and be caught below.
          fragment.getInternalMessage(fragment.lastMessage = V2TIMManager.getMessageManager()
                  .createCustomMessage(new JSONObject().toString().getBytes(), object.toString(), null))
                  .setIsMessageSender(true);
          fragment.appendMessage(fragment.lastMessage);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // The thresholds are checked again after each successful send because the item count may
      // have grown. sendLimitTip sends through this same callback, and tipSent stops it from
      // sending twice.
      fragment.sendGreetingTip();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      fragment.sendLimitTip();
      // Redraws the sent message and the row above it. The index is clamped to 0 the same way as
      // in onError.
      int index = ChatFragment.getAdapter(fragment).getItems().indexOf(message);
      ChatFragment.getAdapter(fragment).notifyItemChanged(index);
      int previous = index - 1;
      int position = previous < 0 ? 0 : previous;
      ChatFragment.getAdapter(fragment).notifyItemChanged(position);
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      // Queues a LastMessagePreviewTask for the sent message on the DownloadExecutors executor,
      // off the calling path.
      DownloadExecutors.getInstance().post(new LastMessagePreviewTask(fragment, message));
    }
  };

  static {
    ZERO = 0;
  }

  public static ChatMessageAdapter getMessageAdapter(ChatFragment fragment) { return getAdapter(fragment); }

  /**
   * Static accessor that the anonymous callbacks and inner classes use to reach the adapter.
   */
  public static ChatMessageAdapter getAdapter(ChatFragment fragment) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    return fragment.adapter;
  }

  public static int getPeerUid(ChatFragment fragment) { return getOppositeUid(fragment); }

  /**
   * Static accessor for oppositeUid, matching getAdapter.
   */
  public static int getOppositeUid(ChatFragment fragment) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    return fragment.oppositeUid;
  }

  @Override
  public final void onSendPressed() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    scrollToBottomIfNear();
  }

  @Override
  public final void onAttachPanelShown() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  @Override
  public final void onSend(String text) {
    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    if (!TextUtils.isEmpty(text)) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      WordFilter.fetchSensitiveWords(text, new DenialHandler(this));
    }
    ReportManager.noop();
  }

  public final void onHelpClick() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  @Override
  public final void onImageClick(String imageUrl) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ArrayList photoList = new ArrayList<>();
    int position = 0;

    for (int i = 0; i < adapter.getDataCount(); i++) {
      V2TIMMessage msg = adapter.getItem(i);
      if (msg != null && msg.getImageElem() != null) {
        V2TIMImageElem imageElem = msg.getImageElem();
        if (imageElem.getImageList() != null && imageElem.getImageList().size() > 0) {
          MediaFileEntity photo = new MediaFileEntity();
          photo.filePath = imageElem.getImageList().get(0).getUrl();
          photoList.add(photo);

          // position is overwritten on each match, so when the same URL appears more than once, a
          // later entry decides it.
          if (imageUrl.equals(photo.filePath)) {
            position = photoList.indexOf(photo);
          }
        }
      }
    }

    // When the conversation has no image messages, no viewer is opened.
    if (photoList.size() > 0) {
      Intent intent = new Intent(this.getContext(), PhotoViewActivity.class);
      intent.putExtra("photo_list", photoList);
      intent.putExtra("photo_position", position);
      JumpUtils.safeStartActivity(this.getContext(), intent);
    }
  }

  @Override
  public final void onUserInfo(boolean success, UserInfo2 info) {
    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (success && info != null) {
      this.relation = info;
      ReadTracker.readCount = ~(count / 13);
      ChatMessageAdapter messageAdapter = this.adapter;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      messageAdapter.session = info;
      messageAdapter.targetUid = info.getUid();
      messageAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onEvent(EventBus.Event event) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    int code = event.type;
    if (code != -630) {
      if (code != -400) {
        V2TIMSendCallback callback = this.sendCallback;
        if (code != 3103) {
          if (code == 3203) {
            // For 3203 and 3103 the event data must be an Integer uid; events for other
            // conversations return early.
            if (((Integer) event.data).intValue() != this.oppositeUid) {
              return;
            }
            if (event.isExpired()) {
              return;
            }
            // A successful 3203 resets the friend value to 0 and sends an empty custom message to
            // the peer through sendCallback.
            if (event.success) {
              UserInfo2 info = this.relation;
              if (info != null) {
                info.setFriend(0);
              }
            }
            if (event.success) {
              MessageListener.getInstance();
              int uid = this.oppositeUid;
              MessageListener.sendEmptyCustom(uid, callback);
            }
          }
        } else {
          if (((Integer) event.data).intValue() != this.oppositeUid) {
            return;
          }
          if (event.isExpired()) {
            return;
          }
          // A successful 3103 shows a toast and toggles the friend value: 1 becomes 2, and any
          // other value, such as 2, 0 or 3, becomes 1.
          if (event.success) {
            ToastUtil.showToast(getContext(), R.string.rg);
            UserInfo2 info = this.relation;
            if (info != null) {
              info.setFriend(info.getFriend() == 1 ? 2 : 1);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
              // Every listed type-203 message gets local custom int 1 and a redraw. The try wraps
              // the whole loop, so a description that is not JSON stops the loop at that message
              // and the rest stay unmarked.
              for (V2TIMMessage message : adapter.getItems()) {
                if (message.getCustomElem() != null && new JSONObject(message.getCustomElem()
                        .getDescription()).optInt("type") == 203) {
                  message.setLocalCustomInt(1);
                  ChatMessageAdapter messageAdapter = adapter;
                  messageAdapter.notifyItemChanged(messageAdapter.getItems().indexOf(message));
                }
              }
            } catch (JSONException e1) {
              e1.printStackTrace();
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
              // Sends a type-203 message with inner type 3 and the R.string.j4 text, stored as
              // lastMessage, through sendCallback. History loading later hides the user's own
              // inner-type-3 messages.
              JSONObject object = new JSONObject();
              object.put("type", 203);
              JSONObject content = new JSONObject();
              content.put("text", RcApplication.getStringRes(R.string.j4));
              content.put("type", 3);
              lastMessage = V2TIMManager.getMessageManager()
                      .createCustomMessage(content.toString().getBytes(), object.toString(), null);
              V2TIMManager.getMessageManager().sendMessage(lastMessage, "" + this.oppositeUid, null, 0, false, null, callback);
            } catch (JSONException e1) {
              e1.printStackTrace();
            }
          }
        }
      } else {
        // -400 always hides the loading view. It retries only if reconnect was waiting for login
        // and the event reports success.
        CacheManager.hideLoading();
        if (event.success && pendingLoginRetry) {
          pendingLoginRetry = false;
          reconnect();
        }
      }
    } else {
      // -630 carries a ready-made V2TIMMessage in payload. It becomes lastMessage and is appended.
      appendMessage(lastMessage = (V2TIMMessage) event.payload);
    }
  }

  /**
   * Adds the message and notifies only the row before it, which is row 0 when the new message is
   * the first one.
   */
  public final void appendMessage(V2TIMMessage msg) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    adapter.addItem(msg);
    int previous = adapter.getItems().indexOf(msg) - 1;
    int position = previous < 0 ? 0 : previous;
    adapter.notifyItemChanged(position);
  }

  /**
   * Requests up to 20 messages of this peer's C2C history before lastMsg, or the newest page when
   * lastMsg is null. In the code shown, both callers pass this fragment, so results reach
   * onSuccess or onError.
   */
  public final void loadHistory(V2TIMMessage lastMsg, V2TIMValueCallback callback) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
    option.setUserID("" + oppositeUid);
    option.setCount(20);
    option.setGetType(3);
    option.setLastMsg(lastMsg);
    V2TIMManager.getMessageManager().getHistoryMessageList(option, callback);
  }

  /** Reads the SDK's internal message object through reflection. */
  public final Message getInternalMessage(V2TIMMessage msg) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Message internalMsg;
    try {
      Method method = V2TIMMessage.class.getDeclaredMethod("getMessage");
      method.setAccessible(true);
      internalMsg = (Message) method.invoke(msg);
    } catch (Exception e1) {
      e1.printStackTrace();
      internalMsg = null;
    }
    return internalMsg;
  }

  /**
   * Empties the adapter's items without a notify; onSuccess rebinds everything when the page
   * arrives. Without a login it shows the loading view, sets pendingLoginRetry before
   * fetchUserSig, and leaves the reload to the -400 handler in onEvent.
   */
  public final void reconnect() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    adapter.getItems().clear();
    if (MessageListener.getInstance().loggedIn) {
      loadHistory(null, this);
    } else {
      CacheManager.showLoading(getActivity());
      pendingLoginRetry = true;
      MessageListener.getInstance();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      MessageListener.getInstance().fetchUserSig();
    }
  }

  @Override
  public final void onPanelChanged() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    handler.postDelayed(scrollTask, 300L);
  }

  @Override
  public final void onRefresh() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    messageList.setOnTouchListener(new TouchConsumer());
    ArrayList items = new ArrayList<>();
    items.addAll(adapter.getItems());
    int i = items.size() - 1;
    V2TIMMessage lastMsg = null;
    // Walks the items from the end. Each message without a custom element (or a null entry)
    // overwrites lastMsg, and the first custom message with a "type" key ends the walk. For
    // example, with [text A, text B, typed custom C, text D], D is taken first and then C, which
    // ends the walk. With no typed custom message, the walk ends at the oldest plain message.
    // Custom messages without "type" are passed over.
    for (; i >= 0; i--) {
      V2TIMMessage candidate = (V2TIMMessage) items.get(i);
      if (candidate != null && candidate.getCustomElem() != null) {
        try {
          if (new JSONObject(candidate.getCustomElem().getDescription()).has("type")) {
            lastMsg = candidate;
            break;
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      } else {
        lastMsg = candidate;
      }
    }
    loadHistory(lastMsg, this);
  }

  /**
   * Reads fresh counts from the layout manager. When the last item is not in view, meaning visible
   * + first < total - 1, the scroll is posted after 300 ms; otherwise it happens at once. Example:
   * total 30, first 20, visible 8 gives 28 < 29, so the scroll is delayed; with first 21 it gives
   * 29 >= 29, so it scrolls now. Nothing happens while the user is scrolling.
   */
  public final void scrollToBottomIfNear() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    visibleCount = layoutManager.getChildCount();
    this.totalCount = layoutManager.getItemCount();
    int firstVisible = layoutManager.findFirstVisibleItemPosition();
    int visible = visibleCount;
    int total = this.totalCount;
    if (visible + firstVisible < total - 1 && !scrolling) {
      handler.postDelayed(scrollTask, 300L);
    } else if (visible + firstVisible >= --total && !scrolling) {
      messageList.scrollToPosition(adapter.getDataCount() - 1);
    }
  }

  /** Handles incoming messages; custom notices update the relation state before display. */
  @Override
  public final void onMessages(ArrayList list, boolean hasMore) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    boolean changed = false;
    // The batch is processed from the last element to the first. A supported type from the
    // account 10000 skips only that message, as in the history path.
    for (int index = list.size() - 1; index >= 0; index--) {
      V2TIMMessage message = (V2TIMMessage) list.get(index);
      // Stays 0 for messages without a custom element, and for custom messages whose description
      // fails to parse.
      int type = 0;
      // Only the peer's 205 notice is kept out of the list
      boolean display = true;
      if (message.getCustomElem() != null) {
        try {
          type = new JSONObject(message.getCustomElem().getDescription()).optInt("type");
          // Type 1200 is not shown itself. The "msg" text from its data is shown instead as a
          // local type-204 message, and the check against 1200 further down keeps the original out
          // of the list.
          if (type == 1200) {
            String text = new JSONObject(new String(message.getCustomElem().getData(),
                    "utf-8")).optString("msg");
            JSONObject object = new JSONObject();
            object.put("type", 204);
            JSONObject content = new JSONObject();
            content.put("text", text);
            appendMessage(V2TIMManager.getMessageManager()
                    .createCustomMessage(content.toString().getBytes(), object.toString(), null));
          } else {
            if (oppositeUid == 10000) {
              MessageListener.getInstance();
              if (MessageListener.isSupportedType(type)) {
                continue;
              }
            }
            // Type 602 with ret 2 in its data only asks UserCache for a fresh relation. The answer
            // comes back through onUserInfo.
            if (type == 602) {
              JSONObject object = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
              if (object.has("ret") && object.optInt("ret") == 2) {
                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation");
              }
            } else if (type == 607) {
              JSONObject object = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
              int fromUid = object.optInt("from_uid");
              int toUid = object.optInt("to_uid");
              if (fromUid == RcApplication.getInstance().getUid() || toUid == RcApplication.getInstance().getUid()) {
                changed = true;
                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation");
              }
            } else if (type == 606) {
              JSONObject object = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
              int ret = object.optInt("ret");
              int fromUid = object.optInt("from_uid");
              int toUid = object.optInt("to_uid");
              if (fromUid == RcApplication.getInstance().getUid() || toUid == RcApplication.getInstance().getUid()) {
                changed = true;
                // For ret 1 the local type-605 notice is credited to the other party. For example,
                // with the current uid 5, from_uid 5 and to_uid 9, senderId becomes "9". It is
                // appended and the list scrolls at once.
                if (ret == 1) {
                  StringBuilder builder = new StringBuilder();
                  if (fromUid == RcApplication.getInstance().getUid()) {
                    fromUid = toUid;
                  }
                  String senderId = builder.append(fromUid).append("").toString();
                  JSONObject typeObject = new JSONObject();
                  typeObject.put("type", 605);
                  V2TIMMessage notice = V2TIMManager.getMessageManager()
                          .createCustomMessage(new JSONObject().toString().getBytes(),
                          typeObject.toString(), null);
                  getInternalMessage(notice).setSenderUserID(senderId);
                  appendMessage(notice);
                  scrollToBottomIfNear();
                }
                UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation");
              }
            } else if (type == 203 && message.getSender().equals("" + oppositeUid)) {
              if (new JSONObject(new String(message.getCustomElem().getData(),
                      Charset.forName("UTF-8"))).optInt("type") == 3) {
                UserInfo2 info = this.relation;
                if (info != null && info.getFriend() == 1) {
                  this.relation.setFriend(2);
                }
              }
            } else if (type == 205 && message.getSender().equals("" + oppositeUid)) {
              UserInfo2 info = this.relation;
              if (info != null && info.getFriend() == 2) {
                this.relation.setFriend(1);
              } else {
                UserInfo2 current = this.relation;
                if (current != null && current.getFriend() == 3) {
                  this.relation.setFriend(0);
                }
              }
              display = false;
            }
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
      // Only messages sent by the peer are appended; the user's own messages in the batch are not
      // added here. Each appended message also re-checks both tip thresholds.
      if (message.getSender().equals("" + oppositeUid) && display) {
        if (type != 1200) {
          appendMessage(message);
        }
        sendGreetingTip();
        sendLimitTip();
        changed = true;
      }
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Every message that reaches this point gets a preview task, including hidden and own ones;
      // only the messages skipped by continue do not.
      DownloadExecutors.getInstance().post(new LastMessagePreviewTask(this, message));
    }
    // The scroll check runs once per batch, after all appends.
    if (changed) {
      scrollToBottomIfNear();
    }
  }

  /** Sends a tip to the peer once the conversation reaches 50 messages. */
  public final void sendLimitTip() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    UserInfo2 info = this.relation;
    // Skipped while relation is null, when the friend value is 2 or 3, below 50 items, or once
    // tipSent is set. tipSent is set when the send is issued, not when it succeeds. A JSON failure
    // leaves it false, so the next call tries again.
    if (info != null && info.getFriend() != 3 && this.relation.getFriend() != 2 && adapter.getDataCount() >= 50 && !tipSent) {
      try {
        JSONObject msgObj = new JSONObject();
        msgObj.put("type", 203);
        JSONObject contentObj = new JSONObject();
        contentObj.put("text", RcApplication.getStringRes(R.string.j2));
        contentObj.put("type", 2);
        lastMessage = V2TIMManager.getMessageManager()
                .createCustomMessage(contentObj.toString().getBytes(), msgObj.toString(), null);
        V2TIMManager.getMessageManager().sendMessage(lastMessage, "" + oppositeUid, null, 0, false, null, sendCallback);
        ReportManager.noop();
        tipSent = true;
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
  }

  @Override
  public final void onCardAction(V2TIMMessage msg, int action, int gender, int nextChannelId, String uid, String nickname1, String avatarUrl) {
    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    if (bottomDialog == null) {
      bottomDialog = new CoupleAnswerDialog();
    }
    bottomDialog.showDialog(action, gender, nextChannelId, uid, nickname1, avatarUrl, new CustomMessageCallback(action, msg, this), getFragmentManager());
  }

  /** Stores a local tip once the conversation reaches 10 messages. */
  public final void sendGreetingTip() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    UserInfo2 info = this.relation;
    // Stored locally only, never sent, at 10 items or more when the relation is 0 or 3.
    // greetingSent is set as soon as the insert is requested, so a failed insert is not retried.
    if (info != null && (info.getFriend() == 0 || this.relation.getFriend() == 3) && adapter.getDataCount() >= 10 && !greetingSent) {
      try {
        JSONObject msgObj = new JSONObject();
        msgObj.put("type", 203);
        JSONObject contentObj = new JSONObject();
        contentObj.put("text", RcApplication.getStringRes(R.string.j0));
        contentObj.put("type", 0);
        lastMessage = V2TIMManager.getMessageManager()
                .createCustomMessage(contentObj.toString().getBytes(), msgObj.toString(), null);
        // The tip goes into local storage for this peer's conversation, with the user's own uid as
        // sender. It appears in the list only when onSuccess appends it; onError drops it
        // silently.
        V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(lastMessage, "" + oppositeUid, "" + RcApplication.getInstance().getUid(), new V2TIMValueCallback() {
          @Override
          public final void onError(int code, String desc) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          }

          @Override
          public final void onSuccess(Object result) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            V2TIMMessage message = (V2TIMMessage) result;
            ReadTracker.readCount = ~(count / 13);
            int zero = ChatFragment.ZERO;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ChatFragment fragment = ChatFragment.this;
            fragment.appendMessage(message);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            fragment.greetingSent = true;
            ReportManager.noop();
          }
        });
        greetingSent = true;
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
    }
  }

  public final void onStatusChanged() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ImagePicker.onActivityResult(106, requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onClick(View view) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    view.getId();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    EventBus.getInstance().register(this, -630, -400, 108, 3103, 3203, 3301, 3302, -180);
    MessageListener.getInstance().addListener(this);
    return inflater.inflate(R.layout.gb, container, false);
  }

  @Override
  public final void onDestroyView() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onDestroyView();
    ChatMessageAdapter messageAdapter = adapter;
    if (messageAdapter != null) {
      messageAdapter.release();
      adapter.stopPlayback();
    }
    EventBus.getInstance().unregister(this);
    MessageListener.getInstance().removeListener(this);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    try {
      V2TIMManager.getMessageManager().markC2CMessageAsRead("" + oppositeUid, new PrivateChatActivity.EmptyImCallback());
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    DownloadExecutors.getInstance().post(new StatsRunnable(this));
  }

  @Override
  public final void onError(int code, String desc) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    messageList.setOnTouchListener(new ListTouchListener());
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    switch (requestCode) {
      case 101:
        ImagePicker.onCameraPermissionResult(grantResults, this.getActivity());
        break;
      case 202:
        ImagePicker.onStoragePermissionResult(grantResults, this.getActivity());
        break;
    }
  }

  @Override
  public final void onSuccess(Object result) {
    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    List messages = (List) result;
    ReadTracker.readCount = ~(count / 13);
    Iterator iterator = messages.iterator();
    nextMessage:
    while (iterator.hasNext()) {
      V2TIMMessage msg = (V2TIMMessage) iterator.next();
      // Messages with status 4 are never shown.
      if (msg.getStatus() == 4) {
        continue;
      }
      if (!msg.isSelf()) {
        try {
          if (msg.getCustomElem() != null) {
            int type = new JSONObject(msg.getCustomElem().getDescription()).optInt("type");
            // Peer messages other than 602 and 603 are dropped when their type is 205 or 1200.
            // From uid 10000, any type that MessageListener.isSupportedType accepts is also
            // dropped.
            if (type != 603 && type != 602) {
              if (oppositeUid == 10000) {
                MessageListener.getInstance();
                if (MessageListener.isSupportedType(type)) {
                  continue;
                }
              }
              if (type == 205 || type == 1200) {
                continue;
              }
            } else {
              // If this data is not JSON, the parse throws, the expiry step is skipped, and the
              // message is still added.
              new JSONObject(new String(msg.getCustomElem().getData(), Charset.forName("UTF-8")))
                      .optInt("ask_id");
              // Requests older than a day are marked as expired
              if (msg.getLocalCustomInt() == 0
                      && System.currentTimeMillis() - msg.getTimestamp() * 1000L >= 86400000L) {
                msg.setLocalCustomInt(3);
              }
            }
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      } else if (msg.getCustomElem() != null) {
        try {
          int type = new JSONObject(msg.getCustomElem().getDescription()).optInt("type");
          // For the user's own type-203 messages the inner type decides. Inner type 0 sets
          // greetingSent and stays visible; inner type 2 sets tipSent and is hidden; inner type 3
          // is hidden. The user's own type-205 messages are hidden too.
          if (type == 203) {
            int tipType = new JSONObject(new String(msg.getCustomElem().getData(),
                    Charset.forName("UTF-8"))).optInt("type");
            if (tipType == 0) {
              greetingSent = true;
            } else {
              if (tipType == 2) {
                tipSent = true;
                continue;
              }
              if (tipType == 3) {
                continue;
              }
            }
          } else if (type == 205) {
            continue;
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
      // Drops a message whose id is already listed, so overlapping pages and live messages are not
      // shown twice.
      for (int i = 0; i < adapter.getDataCount(); i++) {
        if (adapter.getItem(i).getMsgID().equals(msg.getMsgID())) {
          continue nextMessage;
        }
      }
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      adapter.addItem(msg);
      ChatMessageAdapter messageAdapter = adapter;
      messageAdapter.notifyItemChanged(messageAdapter.getDataCount() - 1);
    }
    // Sorts oldest first by the SDK's internal client time, read through reflection, so an older
    // page merged at the end moves above the existing rows.
    Collections.sort(adapter.getItems(), (a, b) -> (int) (getInternalMessage(a).getClientTime() - getInternalMessage(b).getClientTime()));
    adapter.notifyDataSetChanged();
    // Jumps to the newest message only on a load that is not a pull-to-refresh. While refreshing,
    // the position is kept so the older rows appear above the current view.
    if (adapter.getDataCount() > 0 && !swipeRefresh.isRefreshing()) {
      messageList.scrollToPosition(adapter.getDataCount() - 1);
    }
    messageList.setOnTouchListener(new ListTouchListener());
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onViewCreated(view, savedInstanceState);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) view.findViewById(R.id.b3_)).setText(RcApplication.getStringRes(R.string.ahi));
    view.findViewById(R.id.gy).setOnClickListener(this);
    (swipeRefresh = (SwipeRefreshView) view.findViewById(R.id.ci)).setOnRefreshListener(this);
    (messageList = (RecyclerView) view.findViewById(R.id.ch)).setHasFixedSize(true);
    SafeLinearLayoutManager2 manager = layoutManager = new SafeLinearLayoutManager2(getActivity());
    messageList.setLayoutManager(manager);
    messageList.addItemDecoration(new SpacingDecoration());
    messageList.setOnScrollListener(new ScrollListener());
    // With no item animator and a view cache size of 0, the frequent notifyItemChanged calls
    // rebind rows without animating them.
    messageList.setItemAnimator(null);
    messageList.setItemViewCacheSize(0);
    VoiceInputBar bar = (VoiceInputBar) view.findViewById(R.id.cg);
    inputBar = bar;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    bar.listener = this;
    inputBar.setInputMode(101);
    ChatMessageAdapter messageAdapter = new ChatMessageAdapter(getActivity(), oppositeUid);
    adapter = messageAdapter;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    messageAdapter.actionListener = this;
    messageList.setAdapter(messageAdapter);
    view.findViewById(R.id.gx).setBackgroundResource(R.drawable.a85);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    handler = new Handler();
    scrollTask = new ScrollToBottomTask();
    // With no uid, a toast is shown and no user lookup or history load is started.
    if ((oppositeUid = getArguments().getInt("opposite_uid", 0)) == 0) {
      ToastUtil.showToast(getContext(), R.string.oa);
    } else {
      // UserCache may return cached info right away. Either way, this fragment is registered to
      // receive the "withRelation" result later through onUserInfo.
      UserInfo2 info = UserCache.getInstance().getUserInfo(oppositeUid, this, "withRelation");
      relation = info;
      if (info != null) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageAdapter current = adapter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        current.session = info;
        current.targetUid = info.getUid();
        current.notifyDataSetChanged();
      }
      reconnect();
    }
    // The blacklist check runs for whatever uid was read, including 0.
    UserRelationManager.getInstance().checkInBlackList(oppositeUid);
  }

  public final void onInviteResponse(int id, V2TIMMessage msg) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // relation must be set before invites arrive, otherwise getNick fails with a
    // NullPointerException. The dialog is built once and reused; its buttons are rebound to the
    // current id and msg on every call.
    String nick = relation.getNick();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (this.messageDialog == null) {
      (this.messageDialog = new TipDialog(getActivity())).setGravity(Gravity.CENTER);
      // The message with the nick is set only when the dialog is first built, so later calls show
      // the nick from the first call.
      this.messageDialog.setMessage(StringUtils.formatSafe(RcApplication.getStringRes(R.string.fo), nick));
      Dialog3 dialog = this.messageDialog;
      String dialogTitle = RcApplication.getStringRes(R.string.aiw);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      dialog.cancelable = true;
      dialog.title = dialogTitle;
    }
    this.messageDialog.setPositiveButton(RcApplication.getStringRes(R.string.ab7), new MessageActionAccept(id, msg, this));
    this.messageDialog.setNegativeButton(RcApplication.getStringRes(R.string.ey), new MessageActionDecline(id, msg, this));
    this.messageDialog.show();
  }

  @Override
  public final void onKeyboardShown() {
    scrollToBottomIfNear();
  }

  @Override
  public final void onEmojiPanelShown() {
    // The gift popup that the private chat opens here is the activity's; the fragment has none.
  }

  @Override
  public final void onNoticeClick() {
    // As onEmojiPanelShown: the notice leads to the activity's gift popup.
  }

  @Override
  public final void onEmojiOpened() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  public final void onAttachOpened() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  @Override
  public final void onRefreshAction() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    CacheManager.showLoading((BaseActivity) getActivity());
  }

  /**
   * Keeps the fragment's scrolling flag and item counts in step with the RecyclerView.
   * scrollToBottomIfNear reads these values.
   */
  public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onScrollStateChanged(recyclerView, newState);
      ChatFragment fragment = ChatFragment.this;
      // Any state other than idle (0) counts as scrolling.
      if (newState != 0) {
        int zero = ChatFragment.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.scrolling = true;
      } else {
        int zero = ChatFragment.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.scrolling = false;
      }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onScrolled(recyclerView, dx, dy);
      int zero = ChatFragment.ZERO;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ChatFragment fragment = ChatFragment.this;
      int childCount = fragment.layoutManager.getChildCount();
      int childTick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      fragment.visibleCount = childCount;
      ReadTracker.readCount = ~(childTick / 13);
      int itemCount = fragment.layoutManager.getItemCount();
      int itemTick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      fragment.totalCount = itemCount;
      ReadTracker.readCount = ~(itemTick / 13);
      fragment.layoutManager.findFirstVisibleItemPosition();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
  }

  /**
   * Jumps to the last item if the adapter has any. It is posted through handler with a 300 ms
   * delay, so it runs after the layout changes that caused it.
   */
  public final class ScrollToBottomTask implements Runnable {
    @Override
    public final void run() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ChatFragment fragment = ChatFragment.this;
      if (ChatFragment.getAdapter(fragment).getDataCount() > 0) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.messageList.scrollToPosition(ChatFragment.getAdapter(fragment).getDataCount() - 1);
      }
    }
  }
}
