/*
 * Runs a one-to-one chat screen for the partner uid carried in the launching intent, built on the
 * IM SDK's V2TIMMessage objects held in a ChatMessageAdapter. History arrives in pages of 20
 * through loadHistory into onSuccess, which drops deleted messages and some custom types, skips
 * duplicates by message ID and re-sorts by client time. Live messages come in through
 * onNewMessages and EventBus3 events. Outgoing text, voice, image, gift and relation notices share
 * one sendCallback, and the most recently created message is kept in pendingMessage. The flags
 * requestSent, giftSent and reminderSent, restored from the user's own history, keep each
 * automatic notice from being produced twice, and on pause the summary gathered by
 * updateLastMessage is written into the TaskStore record for this partner.
 */
package app.chat2;

import unnamed.UrlConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import chat.ChatInputView;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.bind.ProfileActivity;

import app.runtime.AppRuntime;

import app.ui.PhotoViewerActivity;
import app.ui.WebViewActivity;

import unnamed.ApiResponse;
import unnamed.JumpUtils;
import unnamed.AudioFocusManager;
import unnamed.AuditUtils;
import app.ui.BaseActivity;
import unnamed.Dialog3;
import unnamed.RecyclerAdapter;
import unnamed.TipDialog;
import unnamed.ChatInputListener;
import unnamed.ChatMessageAdapter;
import unnamed.ChatPrefs;
import unnamed.ChatUserInfo;
import unnamed.ClickUtils;
import unnamed.CloudFile;
import unnamed.OnSelectionListener;
import unnamed.DimenUtils;
import unnamed.EditNickDialog;
import unnamed.EmojiManager;
import unnamed.EventBus3;
import unnamed.DownloadExecutors;
import unnamed.Gift;
import unnamed.GiftEffectEntity;
import unnamed.GiftEffectPlayer;
import unnamed.GiftMessage;
import unnamed.GiftPanel;
import unnamed.JsonUtils;
import unnamed.GuideState;
import unnamed.HttpCallback;
import app.core.HttpClient;
import unnamed.IMManager;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImagePicker;
import unnamed.CacheManager;
import unnamed.LocaleUtils;
import unnamed.MediaRecord;
import unnamed.PopupMenuDialog;
import unnamed.PopupMenuHelper;
import unnamed.RecordListener;
import app.bottle.ReportManager;
import unnamed.RequestParams;
import unnamed.ResultPair;
import unnamed.RoomActInfo;
import unnamed.StatusBarHelper;
import unnamed.TaskStore;
import unnamed.ThreadUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.Tracker;
import unnamed.UserCardInfo;
import unnamed.UserInfoManager;
import unnamed.UserInfoViewModel;
import unnamed.UserRelationManager;
import unnamed.ViewModelUtils;
import unnamed.ViewShotUtils;
import unnamed.WordFilter;

import app.ui2.AvatarView;
import views.ChatLayoutManager;
import app.ui2.SwipeInterceptLayout;
import app.ui2.VoiceRecordView;

import app.widget2.GiftEntryView;
import app.widget2.MediaCardView;
import androidx.lifecycle.Observer;

/**
 * 一对一私信聊天
 */
public class PrivateChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ChatInputListener,
        V2TIMValueCallback<List<V2TIMMessage>>, UserInfoManager.Callback, IMManager.MessageListener, RecordListener, View.OnClickListener, EventBus3.EventListener, ChatMessageAdapter.ChatActionListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Pull-to-refresh container: its refresh gesture calls onRefresh to page in older history, and
     * a touch-down inside it (see dispatchTouchEvent) closes the keyboard and the input panel.
     */
    public SwipeInterceptLayout inputBar;
    public RecyclerView messageList;
    public ChatInputView inputPanel;
    /**
     * Overlay shown while a voice clip is recorded; afterwards it supplies the file path, the
     * duration and the too-short and has-record checks that decide whether sendVoice runs.
     */
    public VoiceRecordView loadingView;
    /**
     * Its data list holds V2TIMMessage rows; onSuccess sorts that list in place, so positions
     * taken before a history load no longer hold after it.
     */
    public ChatMessageAdapter messageAdapter;
    public ChatLayoutManager layoutManager;
    public TextView titleText;
    public AvatarImageView avatarView;
    public RelativeLayout roomEntranceLayout;
    public ActionMenuView actionMenuView;
    public TextView2 menuActionText;
    public PopupMenuDialog menuPopup; //上浮菜单
    /**
     * Both block items carry id 2; showMoreMenu puts one of them into the third slot according to
     * relationStatus, so the click handler only has to check relationStatus for id 2.
     */
    public PopupMenuHelper.Item primaryMenuItem; //拉黑菜单项
    public PopupMenuHelper.Item secondaryMenuItem; //取消拉黑菜单项
    public TipDialog confirmDialog;
    public EditNickDialog nicknameDialog;

    /**
     * Written only by updateBlackState from userInfo.black; showMoreMenu reads it to choose both
     * the item label and whether id 2 asks for confirmation or removes the block straight away.
     */
    public int relationStatus = 1; //1 未拉黑，2 已拉黑

    /**
     * Set once a remark name has been put in the title, after which refreshUserInfo no longer
     * overwrites the title with the nickname.
     */
    public boolean nicknameSet = false;

    //消息相关
    public int extraSendGift; //发送礼物弹窗
    /**
     * 0 means the intent carried no uid, and onResume then closes the screen. The value 10000
     * takes several special paths: fixed title and avatar, no profile link or view-model load,
     * hidden custom types and messages accepted from any sender; 10000 and 10001 both get no
     * options menu.
     */
    public int oppositeUid; //对方uid
    /**
     * Relation values 0 to 3 are read throughout: 0 and 3 show the follow invitation and allow the
     * request notice, while 2 and 3 block the reminder and the gift-value notice. onNewMessages
     * and onEvent change the value locally without reloading.
     */
    public ChatUserInfo userInfo;
    /**
     * Created on the first showGiftPanel call, so its sent-gift observer is registered only once
     * for the life of the activity.
     */
    public GiftPanel giftPanelLoader;

    //最后一条消息
    public String lastMessageText;
    /**
     * Filled on a background executor by updateLastMessage and read by the background task in
     * onPause; 0 means nothing recorded yet, and that task then leaves the stored time alone.
     */
    public long lastMessageTime;

    public boolean reminderSent; //发送过提醒私聊通知
    public boolean requestSent; //发送过申请私聊通知
    public boolean giftSent; //发送过送礼提示
    /**
     * Cleared by the -400 event, which reloads history only when this flag was set by
     * loadMessages.
     */
    public boolean pendingLogin; //等待IM登录后加载消息
    public boolean chatDisabled = false;

    /**
     * Sum of price times count of non-free gifts sent from this screen while giftSent is false;
     * for example 30 x 2 = 60, then one gift of 50 brings it to 110, which reaches the threshold
     * of 100, triggers the gift notice and resets the sum to 0.
     */
    public int accumulatedGiftValue; //累计送礼价值
    public UserInfoViewModel viewModel;
    /**
     * Plays gift effect animations for both received and sent gifts; it is stopped in onDestroy,
     * and in onPause when the activity is not active.
     */
    public GiftEffectPlayer userInfoCache;

    /**
     * Created in initHandler on the thread running onCreate; it is used only to delay
     * scrollToBottomTask by 300 ms.
     */
    public Handler handler;
    public ScrollToBottomTask scrollToBottomTask;

    /**
     * Snapshot of the layout manager's attached child count and item count, refreshed on every
     * scroll and at the start of scrollToBottom.
     */
    public int visibleChildCount;
    public int totalItemCount;
    /**
     * True whenever the list is not idle; scrollToBottom does nothing while it is set, so a user
     * drag or fling is not interrupted by an automatic jump.
     */
    public boolean scrolling = false;
    /**
     * Overwritten by every send and local insert; sendCallback.onError rebinds the row of whatever
     * message it points to at that moment.
     */
    public V2TIMMessage pendingMessage; //最近创建的消息

    /**
     * Order matters: initViews builds the adapter and views that the listeners and observers below
     * touch, and initHandler runs before the header's posted runnable, which calls scrollToBottom
     * and may post onto the handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cj);
        StatusBarHelper.apply(this);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which onResume treats as an error.
        oppositeUid = intent.getIntExtra("opposite_uid", 0);
        // A value of 1 makes onResume click the gift button once.
        extraSendGift = intent.getIntExtra("extra_send_gift", 0);

        initViews();
        initHandler();

        IMManager.getInstance().addMessageListener(this);
        // The listed ids are exactly the cases handled in onEvent; the registration lasts until
        // onDestroy unregisters the activity.
        EventBus3.getDefault().register(this, -635, -630, -400, 108, 3103, 3203, 3301, 3302, -180);
        UserRelationManager.getInstance().refreshBlackState(oppositeUid);

        if (oppositeUid == 10000) {
            titleText.setText(AppRuntime.stringOf(R.string.po));
        }

        // For 10000 the view model is still created and observed but never asked to load, so no
        // profile card header is added.
        viewModel = ViewModelUtils.get(this, UserInfoViewModel.class);
        if (oppositeUid != 10000) {
            viewModel.loadUserInfo(oppositeUid);
        }
        observeViewModel();
    }

    private void initViews() {
        setSupportToolbar(getToolbar());

        findViewById(R.id.n8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.ato);
        avatarView = findViewById(R.id.t1);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oppositeUid != 10000) {
                    ProfileActivity.start(getActivity(), oppositeUid);
                }
            }
        });
        // The header's height is only known after layout, so it is read in a posted runnable; the
        // adapter gets that height plus 10 dp, e.g. a 120 px header at a density where 10 dp is 30
        // px gives 150 px.
        final View header = findViewById(R.id.a0a);
        header.post(new Runnable() {
            @Override
            public void run() {
                int headHeight = header.getMeasuredHeight();
                messageAdapter.setHeaderHeight(DimenUtils.dp2px(10.0F) + headHeight);

                scrollToBottom(true);
            }
        });

        roomEntranceLayout = findViewById(R.id.a9l);

        findViewById(R.id.ux).setOnClickListener(this);

        inputBar = findViewById(R.id.cg);
        inputBar.setOnRefreshListener(this);

        messageList = findViewById(R.id.cf);
        messageList.setHasFixedSize(true);
        layoutManager = new ChatLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        // Only the row at position 0 gets a 10 dp top gap; every other row's offsets are reset to
        // zero, so a recycled row never keeps it.
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (itemPosition == 0) {
                    outRect.set(0, DimenUtils.dp2px(10.0F), 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        messageList.setOnScrollListener(new ScrollListener());
        // With no item animator and no view cache, notifyItemChanged rebinds rows in place without
        // a change animation, and scrolled-off rows go straight to the recycled pool instead of
        // the view cache.
        messageList.setItemAnimator(null);
        messageList.setItemViewCacheSize(0);

        inputPanel = findViewById(R.id.i);
        inputPanel.setInputListener(this);
        inputPanel.setRecordListener(this);
        inputPanel.setEmojiList(EmojiManager.getEmojiList());
        inputPanel.setVoiceEnabled(AppRuntime.getInstance().isVoiceEnabled());

        messageAdapter = new ChatMessageAdapter(this, oppositeUid);
        messageAdapter.setOnItemChildClickListener(this);
        messageAdapter.setChatActionListener(this);
        messageList.setAdapter(messageAdapter);

        loadingView = findViewById(R.id.aet);

        actionMenuView = findViewById(R.id.b5);
        // Clears the menu for these two uids; onCreateOptionsMenu also skips inflating for them,
        // so the follow invitation and the more menu never exist there.
        if (oppositeUid == 10000 || oppositeUid == 10001) {
            actionMenuView.getMenu().clear();
        }

        userInfoCache = new GiftEffectPlayer(this);

        findViewById(R.id.uv).setOnClickListener(this);

        final RelativeLayout root = findViewById(R.id.a_q);
        // Reacts only when the root's bottom edge moves up (oldBottom > bottom), as when the soft
        // keyboard takes space, and then relays out and jumps the list to the end; growth and the
        // first layout do not scroll.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != -1) {
                    if (oldBottom > bottom) {
                        messageList.requestLayout();
                        messageList.scrollToPosition(messageAdapter.getDataCount());
                    }
                }
            }
        });
        // In guide mode the voice entry stays visible so the voice guide has a target;
        // showVoiceEntryGuide hides it on dismiss when voice is disabled.
        if (!GuideState.getInstance().isGuideMode() && !AppRuntime.getInstance().isVoiceEnabled()) {
            inputPanel.getVoiceEntry().setVisibility(View.GONE);
        }
    }

    /**
     * Must run before anything calls scrollToBottom with a delay, since that path posts onto this
     * handler.
     */
    private void initHandler() {
        handler = new Handler();
        scrollToBottomTask = new ScrollToBottomTask();
    }

    /**
     * 观察域
     */
    private void observeViewModel() {
        // Each emitted profile adds a new MediaCardView as an adapter header and scrolls to the
        // end. A non-empty remark wins over the nickname for the title. In guide mode the card
        // guide is posted so the card is laid out before its anchor view is highlighted, and it
        // starts the chain card, voice entry, emoji entry, more entry, follow tip.
        viewModel.getUserInfoHolder().observe(this, new Observer<UserCardInfo>() {
            @Override
            public void onChanged(final UserCardInfo userInfo) {
                final MediaCardView card = new MediaCardView(getActivity());
                card.setData(userInfo);
                messageAdapter.addHeaderView(card);

                scrollToBottom();

                //设置了备注名的直接显示备注名
                if (!TextUtils.isEmpty(userInfo.getProfile().getRemark())) {
                    nicknameSet = true;
                    titleText.setText(userInfo.getProfile().getRemark());
                }
                if (GuideState.getInstance().isGuideMode()) {
                    messageList.post(new Runnable() {
                        @Override
                        public void run() {
                            showCardGuide(card.getGuideAnchor());
                        }
                    });
                }
            }
        });
        // Any string from this holder becomes the title and sets nicknameSet, so later user-info
        // refreshes keep it.
        viewModel.getStringHolder().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String data) {
                nicknameSet = true;
                titleText.setText(data);
            }
        });
    }

    /**
     * Only the partner uid is passed, so a screen opened this way does not open the gift panel on
     * its own.
     */
    public static final void start(Context context, int opposite_uid) {
        Intent intent = new Intent(context, PrivateChatActivity.class);
        intent.putExtra("opposite_uid", opposite_uid);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * Updates the uid and the gift flag for a reused activity; the onResume that follows reloads
     * user info and history with the new uid. A null intent leaves everything as it was.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            oppositeUid = intent.getIntExtra("opposite_uid", 0);
            extraSendGift = intent.getIntExtra("extra_send_gift", 0);
            UserRelationManager.getInstance().refreshBlackState(oppositeUid);
        }
    }

    /**
     * Runs on every return to the screen: a missing uid shows a toast and closes; otherwise user
     * info is fetched (a non-null immediate result is shown at once, later results arrive in
     * onUserInfoResult) and history is reloaded from scratch.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (oppositeUid == 0) {
            ToastUtils.showRes(getApplicationContext(), R.string.lw);
            finish();
            return;
        }

        userInfo = UserInfoManager.getInstance().loadUserInfo(oppositeUid, this, "withRelation");
        if (userInfo != null) {
            refreshUserInfo();
        }

        loadMessages();

        // The flag is cleared before posting so later resumes do not open the gift panel again;
        // the click is posted so it runs after the current resume has finished.
        if (extraSendGift == 1) {
            extraSendGift = 0;
            findViewById(R.id.uv).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.uv).callOnClick();
                }
            });
        }
    }

    /**
     * A failed or empty lookup keeps the previous userInfo and leaves the screen unchanged.
     */
    @Override
    public void onUserInfoResult(boolean success, ChatUserInfo info, Object extra) {
        if (success && info != null) {
            userInfo = info;
            refreshUserInfo();
        }
    }

    /**
     * Clears the adapter first, so each call rebuilds the list. Without an IM login it only shows
     * the loading indicator and starts login; the -400 event later hides the indicator and,
     * because pendingLogin is set, calls this method again.
     */
    private void loadMessages() {
        messageAdapter.clearData();

        if (IMManager.getInstance().loggedIn) {
            loadHistory(20, null, this);
        } else {
            CacheManager.showLoading(this);
            pendingLogin = true;
            IMManager.getInstance().login();
        }
    }

    /**
     * Pages through this partner's one-to-one history count messages at a time, anchored at
     * lastMessage (null on the first load from loadMessages, the oldest shown message from
     * onRefresh). Both callers pass this activity, so onSuccess or onError receives the result.
     */
    public void loadHistory(int count, V2TIMMessage lastMessage, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID("" + oppositeUid);
        option.setCount(count);
        option.setGetType(3);
        option.setLastMsg(lastMessage);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, callback);
    }

    //历史消息拉取结果
    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        // Handles every history page, first loads and pull-to-refresh alike. Partner messages:
        // type 603 is dropped, type 1700 rows are kept and their activity state fetched unless
        // already marked 3, unread type 201 plays its gift effect, and types 205 and 1200 (plus
        // hidden types for 10000) are dropped. Own messages: type 205, and type 203 notices with
        // subtype 1, 2 or 3, are dropped while restoring the matching sent flags; subtype 0 stays
        // and sets requestSent. A JSON error in either branch keeps the message.
        for (V2TIMMessage message : messages) {
            if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                continue;
            }
            if (!message.isSelf()) {
                try {
                    if (message.getCustomElem() != null) {
                        JSONObject obj = new JSONObject(message.getCustomElem().getDescription());
                        int type = obj.optInt("type");
                        if (type == 1700 && message.getLocalCustomInt() != 3) {
                            // The local value 3 marks an activity for which the server returned no
                            // data, so such rows are not queried again on later loads.
                            loadActivityState(message, new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).optInt("actId"));
                        } else if (type == 603) {
                            continue;
                        } else if (type == 201 && !message.isRead()) {
                            // Unread gifts replay their effect on each history load that sees
                            // them, until onPause marks the conversation read; only gifts with a
                            // non-empty effect URL play.
                            GiftMessage giftPayload = JsonUtils.getGson().fromJson(new JSONObject(new String(message.getCustomElem().getData(),
                                    Charset.forName("UTF-8"))).toString(), GiftMessage.class);
                            if (!TextUtils.isEmpty(giftPayload.getEffectUrl())) {
                                Gift gift = new Gift();
                                gift.effectUrl = giftPayload.getEffectUrl();
                                gift.name = giftPayload.getGiftName();
                                gift.effectType = giftPayload.getEffectType();
                                gift.effectExtra = giftPayload.getEffectExtra();
                                gift.effectId = giftPayload.getEffectId();
                                playGiftEffect(gift);
                            }
                        } else {
                            if (oppositeUid == 10000 && IMManager.getInstance().isHiddenType(type)) {
                                continue;
                            }
                            if (type == 205 || type == 1200) {
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (message.getCustomElem() != null) {
                    try {
                        JSONObject obj = new JSONObject(message.getCustomElem().getDescription());

                        //处理已发消息历史状态
                        int type = obj.optInt("type");
                        if (type == 203) {

                            JSONObject subJson = new JSONObject(new String(message.getCustomElem().getData(), Charset.forName("UTF-8")));
                            int itemType = subJson.optInt("type");
                            if (itemType == 0) {
                                requestSent = true;
                            } else if (itemType == 1) {
                                giftSent = true;
                                continue;
                            } else if (itemType == 2) {
                                reminderSent = true;
                                continue;
                            } else if (itemType == 3) {
                                continue;
                            }
                        } else if (type == 205) {
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Duplicate check by message ID against every row already in the adapter, so a page
            // overlapping earlier rows, such as a second load from the same anchor, adds nothing
            // twice; each message costs a scan of all rows.
            boolean exists = false;
            //判断去重
            for (int i = 0; i < messageAdapter.getDataCount(); i++) {
                V2TIMMessage localMessage = (V2TIMMessage) messageAdapter.getItem(i);
                if (localMessage.getMsgID().equals(message.getMsgID())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // Position 0 is only temporary: the sort below decides the final order.
                addMessageAt(0, message);
            }
        }
        // Sorts the adapter's own list in place by the client time of the inner SDK message, so
        // rows from any page end up oldest first; notifyDataSetChanged then rebinds everything.
        Collections.sort(messageAdapter.getData(), new Comparator<V2TIMMessage>() {
            @Override
            public int compare(V2TIMMessage o1, V2TIMMessage o2) {
                return (int) (getInnerMessage(o1).getClientTime() - getInnerMessage(o2).getClientTime());
            }
        });
        messageAdapter.notifyDataSetChanged();
        if (messageAdapter.getDataCount() > 0) {
            // A pull-to-refresh load leaves the scroll position alone (the refresh flag is still
            // set here) and guide mode never jumps; only plain loads move to the newest row.
            if (!inputBar.isRefreshing()) {
                if (!GuideState.getInstance().isGuideMode()) {
                    messageList.scrollToPosition(messageAdapter.getDataCount() - 1);
                }
            }
        }
        // Replaces the touch-blocking listener set in onRefresh with one that lets touches
        // through, then stops the refresh spinner.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        inputBar.setRefreshing(false);
    }

    //下拉加载更早的消息
    @Override
    public void onRefresh() {
        // While older history loads, list touches are consumed so rows cannot be scrolled or
        // tapped; onSuccess and onError both lift the block.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Works on a copy of the adapter data. Because the data is sorted oldest first, the first
        // text, image or voice row found is the oldest such row, and custom rows are never
        // anchors. With no such row the anchor stays null and the next page starts again at the
        // newest messages, which the duplicate check then filters out.
        ArrayList list = new ArrayList<>();
        list.addAll(messageAdapter.getData());
        //以最早的一条文本、图片或语音消息为起点
        V2TIMMessage lastMessage = null;
        for (int i = 0; i < list.size(); i++) {
            V2TIMMessage message = (V2TIMMessage) list.get(i);
            if (message != null
                    && (message.getElemType() == 1 || message.getElemType() == 4 || message.getElemType() == 3)) {
                lastMessage = message;
                break;
            }
        }
        loadHistory(20, lastMessage, this);
    }

    /**
     * Posts the activity id to the RoomAct.getActInfoById API and stores the result in the
     * message's local custom int: a status of 2 or more is kept as is, otherwise 1 if joined and 0
     * if not, and 3 when the response carries no data. For example status 1 with joined true gives
     * 1, status 4 gives 4. Failures and unsuccessful responses leave the value unchanged; after an
     * update the row is rebound.
     */
    private void loadActivityState(final V2TIMMessage message, int actId) {
        HashMap<String, Object> params = RequestParams.create("Action/RoomAct.getActInfoById");
        params.put("actId", actId);
        HttpClient.post(params, new HttpCallback<ApiResponse<RoomActInfo>>() {
            @Override
            public void onSuccess(int code, ApiResponse<RoomActInfo> result, int requestId, Object tag) {
                if (result.isSuccess()) {
                    Object data = result.data;
                    if (data != null) {
                        RoomActInfo info = (RoomActInfo) data;
                        message.setLocalCustomInt(info.getStatus() >= 2 ? info.getStatus() : info.isJoined() ? 1 : 0);
                    } else {
                        message.setLocalCustomInt(3);
                    }
                    messageAdapter.notifyItemChanged(messageAdapter.getData().indexOf(message));
                }
            }

            @Override
            public void onFailure(int code, String msg, int requestId, Object tag) {}
        });
    }

    //收到新消息
    @Override
    public void onNewMessages(List<V2TIMMessage> messages, boolean success) {
        // Walks the batch from its last element to its first. For each shown message the request
        // and reminder checks run and the list scrolls to the end afterwards; updateLastMessage
        // runs for every message that passes the sender and hidden-type checks, shown or not.
        boolean updateLast = false;
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage message = messages.get(i);
            // A message from another sender is skipped, and the rest of the batch still walked; uid
            // 10000 takes messages from any sender.
            if (!message.getSender().equals("" + oppositeUid) && oppositeUid != 10000) {
                continue;
            }
            boolean showMessage;

            int msgType = 0;
            if (message.getCustomElem() != null) {
                try {
                    JSONObject obj = new JSONObject(message.getCustomElem().getDescription());
                    msgType = obj.optInt("type");
                    // A type 1200 message is never shown itself: its "msg" text is copied into a
                    // new local custom message of type 204, which is appended instead, and the
                    // msgType check further down keeps the original out.
                    if (msgType == 1200) {
                        JSONObject object = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                        String text = object.optString("msg");
                        JSONObject obj1 = new JSONObject();
                        obj1.put("type", 204);
                        JSONObject obj2 = new JSONObject();
                        obj2.put("text", text);

                        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(obj2.toString().getBytes(), obj1.toString(), null);
                        addMessage(v2TIMMessage);
                        showMessage = true;
                    } else {
                        if (oppositeUid == 10000) {
                            if (IMManager.getInstance().isHiddenType(msgType)) {
                                continue;
                            }
                        }
                        // Type 602 reloads the partner's info with relation, so relation-dependent
                        // parts such as the follow invitation refresh through onUserInfoResult;
                        // the data is parsed first, so malformed data takes the exception path and
                        // the message is still shown.
                        if (msgType == 602) {
                            new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            UserInfoManager.getInstance().loadUserInfo(oppositeUid, this, "withRelation");
                            showMessage = true;
                        } else if (msgType == 201) {
                            GiftMessage giftPayload =
                                    JsonUtils.getGson().fromJson(new JSONObject(new String(message.getCustomElem().getData(), Charset.forName("UTF-8"))).toString(), GiftMessage.class);
                            if (giftPayload != null) {
                                if (!TextUtils.isEmpty(giftPayload.getEffectUrl())) {
                                    Gift gift = new Gift();
                                    gift.effectUrl = giftPayload.getEffectUrl();
                                    gift.name = giftPayload.getGiftName();
                                    gift.effectType = giftPayload.getEffectType();
                                    gift.effectExtra = giftPayload.getEffectExtra();
                                    gift.effectId = giftPayload.getEffectId();
                                    playGiftEffect(gift);
                                }
                            }
                            showMessage = true;
                        } else if (msgType == 203) {
                            // Subtype 3 is the notice sent by sendFollowBackMessage; receiving it
                            // moves a local relation of 1 to 2 and leaves other values unchanged.
                            JSONObject subJson = new JSONObject(new String(message.getCustomElem().getData(), Charset.forName("UTF-8")));
                            int itemType = subJson.optInt("type");
                            if (itemType == 3) {
                                if (userInfo != null && userInfo.getRelation() == 1) {
                                    userInfo.setRelation(2);
                                }
                            }
                            showMessage = true;
                        } else if (msgType == 205) {
                            // Type 205 rows are hidden and only adjust the local relation: 2
                            // becomes 1 and 3 becomes 0, while 0 and 1 stay as they are.
                            if (userInfo != null && userInfo.getRelation() == 2) {
                                userInfo.setRelation(1);
                            } else if (userInfo != null && userInfo.getRelation() == 3) {
                                userInfo.setRelation(0);
                            }
                            showMessage = false;
                        } else {
                            showMessage = true;
                        }
                    }
                } catch (Exception e) {
                    // Any parsing failure falls back to showing the message as received.
                    e.printStackTrace();
                    showMessage = true;
                }
            } else {
                showMessage = true;
            }

            // Only shown messages raise the row count that the 10-row request notice and the
            // 50-row reminder check against.
            if (showMessage) {
                if (msgType != 1200) {
                    addMessage(message);
                }
                insertRequestChatMessage();
                sendReminderMessage();
                updateLast = true;
            }
            // Also runs for hidden messages; updateLastMessage only changes the summary for text,
            // image, sound and type 201 gift messages.
            updateLastMessage(message);
        }
        if (updateLast) {
            scrollToBottom();
        }
    }

    /**
     * Appends at the end and rebinds the row just before the new one; when the new message is the
     * only row, the index -1 is clamped to 0.
     */
    private void addMessage(V2TIMMessage message) {
        messageAdapter.addData(message);
        int idx = messageAdapter.getData().indexOf(message) - 1;
        if (idx < 0) idx = 0;
        messageAdapter.notifyItemChanged(idx);
    }

    /**
     * Inserts at location and rebinds the last row; onSuccess rebinds everything after its sort
     * anyway.
     */
    private void addMessageAt(int location, V2TIMMessage message) {
        messageAdapter.addData(location, message);
        messageAdapter.notifyItemChanged(messageAdapter.getDataCount() - 1);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        view.getId();
    }

    /**
     * Keeps the scrolling flag and the count snapshot current for scrollToBottom.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {
        private ScrollListener() {}

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = true;
            } else {
                scrolling = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleChildCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            layoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Delayed half of scrollToBottom: after 300 ms it jumps to the position equal to the data
     * count unless the list is empty or guide mode is on. It does not recheck the scrolling flag.
     */
    public final class ScrollToBottomTask implements Runnable {
        private ScrollToBottomTask() {}

        @Override
        public void run() {
            if (messageAdapter.getDataCount() > 0) {
                if (!GuideState.getInstance().isGuideMode()) {
                    messageList.scrollToPosition(messageAdapter.getDataCount());
                }
            }
        }
    }

    /**
     * Convenience form that always allows the delayed path.
     */
    public void scrollToBottom() {
        scrollToBottom(true);
    }

    /**
     * Decides from the current layout whether the user is near the end. Example: 8 visible rows
     * starting at position 30 of 40 gives 38 < 39, so with delay the jump is posted for 300 ms
     * later and without delay nothing happens; starting at 32 gives 40 >= 39, so the jump happens
     * at once either way. While the list is moving neither branch runs.
     */
    public void scrollToBottom(boolean delay) {
        visibleChildCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        int moveToPosition = layoutManager.findFirstVisibleItemPosition();
        if (delay && visibleChildCount + moveToPosition < totalItemCount - 1 && !scrolling) {
            handler.postDelayed(scrollToBottomTask, 300);
        } else if ((visibleChildCount + moveToPosition >= (totalItemCount - 1) && !scrolling)) {
            if (!GuideState.getInstance().isGuideMode()) {
                messageList.scrollToPosition(messageAdapter.getDataCount());
            }
        }
    }

    /**
     * 监听点击屏幕 键盘收起指令
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks every touch-down against the refresh container before normal dispatch; any
        // exception during dispatch is swallowed and the event reported as unhandled.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (DimenUtils.isTouchInView(inputBar, (int) ev.getX(), (int) ev.getY())) {
                    inputPanel.hideKeyboard();
                    inputPanel.hidePanel();
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    // 发送文本
    @Override
    public void onSendText(String text) {
        // Text from the input view is always sent as non-emoji; the report call runs even when the
        // text is empty and nothing is sent.
        sendText(text, false);
        ReportManager.reportLog(120);
    }

    /**
     * Null or empty text stops here; otherwise the text goes through the word filter, and
     * InputCallback receives the result together with the emoji flag.
     */
    private void sendText(String message, boolean emoji) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        checkAndSendText(message, emoji);
    }

    @Override
    public void onVoiceClick() {
        ReportManager.reportLog(115);
    }

    /**
     * Playback of any voice message is stopped and audio focus taken before the recording overlay
     * is used.
     */
    @Override
    public void onRecordStart() {
        loadingView.setVisibility(View.VISIBLE);
        AudioFocusManager.getInstance().requestFocus(this);
        messageAdapter.stopVoice();
    }

    /**
     * Too-short clips show a toast and are dropped; a finish without a recorded file returns
     * silently. Only a usable clip gives up audio focus, is reported and is sent.
     */
    @Override
    public void onRecordFinish() {
        loadingView.setVisibility(View.GONE);
        if (loadingView.isTooShort()) {
            showToast(R.string.qd);
            return;
        }
        if (!loadingView.hasRecord()) {
            return;
        }
        AudioFocusManager.getInstance().abandonFocus(this);
        ReportManager.reportLog(118);
        sendVoice();
    }

    //发送语音消息
    private void sendVoice() {
        // IMManager builds and sends the message; a null result means nothing was created, so
        // nothing is shown. Otherwise the message is appended at once and sendCallback later
        // rebinds its row with the final state.
        pendingMessage = IMManager.getInstance().sendVoiceMessage(oppositeUid, loadingView.getFilePath(), loadingView.getDuration(), sendCallback);
        if (pendingMessage == null) return;
        addMessage(pendingMessage);
        scrollToBottom();
    }

    //发送图片消息
    private void sendImage(File file) {
        // Same flow as sendVoice for one picked file; the report is only logged when a message was
        // created.
        pendingMessage = IMManager.getInstance().sendImageMessage(file.getAbsolutePath(), oppositeUid, sendCallback);
        if (pendingMessage == null) return;
        ReportManager.reportLog(585);
        addMessage(pendingMessage);
        scrollToBottom();
    }

    // 更多
    @Override
    public void onMoreClick() {

    }

    //发送礼物
    @Override
    public void onGiftClick() {
        showGiftPanel();
    }

    //消息发送回调
    public final V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
        // Upload progress is ignored, so file messages show no progress from this callback.
        @Override
        public void onProgress(int progress) {

        }

        // After any successful send, automatic notices included, the daily tip, request notice and
        // reminder checks run, the summary is updated and the sent row is rebound if it is in the
        // list; notices sent without a local row, such as the reminder, skip the rebind.
        @Override
        public void onSuccess(V2TIMMessage message) {
            addDailyTipMessage();
            insertRequestChatMessage();
            sendReminderMessage();
            updateLastMessage(message);
            int messageIndex = messageAdapter.getData().indexOf(message);
            if (messageIndex >= 0 && messageAdapter.getDataCount() > messageIndex) {
                messageAdapter.notifyItemChanged(messageIndex);
            }
        }

        // Error 120403 appends a local blocked tip and 120433 shows a toast; every error then
        // rebinds the row of pendingMessage so its failed state can show.
        @Override
        public void onError(int code, String desc) {
            if (code == 120403) {
                addBlockedTip();
            } else if (code == 120433) {
                ToastUtils.showText(PrivateChatActivity.this, AppRuntime.stringOf(R.string.yp));
            }
            if (pendingMessage != null) {
                final int messageIndex = messageAdapter.getData().indexOf(pendingMessage);
                int idx = messageIndex;
                messageAdapter.notifyItemChanged(idx);
            }
        }
    };

    //本地插入一条被拒收的提示
    private void addBlockedTip() {
        // Appends a display-only row of type -1900 with an empty JSON body; it is neither stored
        // nor sent, so a reload drops it.
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", -1900);
            addMessage(V2TIMManager.getMessageManager()
                    .createCustomMessage(new JSONObject().toString().getBytes(), obj.toString(), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the first image URL of every image row in list order and opens the viewer at the
     * entry whose URL equals src; if several match the last one wins, and with no match or an
     * empty src the viewer starts at 0. Nothing opens when the chat has no images.
     */
    @Override
    public void onImageClick(String src) {
        String current = src;
        //图片预览全部图片
        ArrayList<CloudFile> list = new ArrayList<>();
        int pos = 0;
        for (int i = 0; i < messageAdapter.getDataCount(); i++) {
            V2TIMMessage message = (V2TIMMessage) messageAdapter.getItem(i);
            if (message == null) {
                continue;
            }
            if (message.getImageElem() == null) continue;
            V2TIMImageElem imageElem = message.getImageElem();
            if (imageElem.getImageList() == null || imageElem.getImageList().size() <= 0) {
                continue;
            }
            CloudFile file = new CloudFile();
            file.url = imageElem.getImageList().get(0).getUrl();
            list.add(file);
            if (!TextUtils.isEmpty(current) && (!TextUtils.isEmpty(file.url) && current.equals(file.url))) {
                pos = list.indexOf(file);
            }
        }
        if (list.size() > 0) {
            Intent intent = new Intent(this, PhotoViewerActivity.class);
            intent.putExtra("photo_list", list);
            intent.putExtra("photo_position", pos);
            JumpUtils.safeStartActivity(this, intent);
        }
    }

    /**
     * Builds a fresh popup on every call. Id 0 opens the profile, 1 opens the report page (only
     * for positive uids), 4 edits the remark and 2 blocks or unblocks; id 3 only dismisses. Slot 2
     * of the built list is then swapped for the item matching relationStatus, so the label shows
     * the action id 2 will take.
     */
    private void showMoreMenu() {
        List<PopupMenuHelper.Item> items = new ArrayList<>();
        items.add(new PopupMenuHelper.Item(R.string.v_, false, 0, 0));
        items.add(new PopupMenuHelper.Item(R.string.a36, false, 0, 1));
        primaryMenuItem = new PopupMenuHelper.Item(R.string.eg, false, 0, 2);
        secondaryMenuItem = new PopupMenuHelper.Item(R.string.a30, false, 0, 2);
        items.add(primaryMenuItem);
        items.add(new PopupMenuHelper.Item(R.string.q7, false, 0, 4));
        items.add(new PopupMenuHelper.Item(R.string.hi, false, -1, 3));
        menuPopup = PopupMenuHelper.create(this, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
                int itemId = (int) id;
                if (itemId == 0) {
                    Intent intent = new Intent(PrivateChatActivity.this, ProfileActivity.class);
                    intent.putExtra("key_uid", oppositeUid);
                    startActivity(intent);
                } else if ((itemId == 1)) {
                    if (oppositeUid > 0) {
                        Intent intent = new Intent(PrivateChatActivity.this, WebViewActivity.class);
                        intent.putExtra("actionbar_title", R.string.a35);
                        intent.putExtra("base_webview_url", UrlConfig.reportUrl + oppositeUid + "&source=2");
                        startActivity(intent);
                    }
                } else if (itemId == 4) {
                    showEditNickDialog();
                } else if (itemId == 2) {
                    if (relationStatus == 1) {
                        showBlackConfirmDialog();
                    } else {
                        UserRelationManager.getInstance().removeFromBlacklist(oppositeUid);
                    }
                }
            }
        });

        // Index 2 holds the block item because it was the third one added above; a change to the
        // item order must keep these indexes in step.
        final List<PopupMenuHelper.Item> refreshItems = PopupMenuHelper.getItems(menuPopup);
        if (relationStatus == 1) {
            refreshItems.remove(2);
            refreshItems.add(2, primaryMenuItem);
        } else {
            refreshItems.remove(2);
            refreshItems.add(2, secondaryMenuItem);
        }
        PopupMenuHelper.setItems(refreshItems, menuPopup);
        menuPopup.show();
    }

    /**
     * Returns null until onCreateOptionsMenu has inflated the menu, and always for uids 10000 and
     * 10001.
     */
    public static TextView2 getMenuActionText(PrivateChatActivity activity) {
        return activity.menuActionText;
    }

    /**
     * The dialog is created once and reused; a confirmed entry goes to the view model as the new
     * remark for this uid.
     */
    private void showEditNickDialog() {
        if (nicknameDialog == null) {
            nicknameDialog = new EditNickDialog();
            nicknameDialog.setCallback(new EditNickDialog.Callback() {
                @Override
                public void onConfirm(String content) {
                    viewModel.updateRemark(oppositeUid, content);
                }
            });
        }
        nicknameDialog.show(getSupportFragmentManager(), "mEditNickDialog");
    }

    /**
     * 显示或隐藏禁聊遮罩
     */
    private void updateChatDisabledState(final int type) {
        // Type 0 re-enables chat, 1 and 2 both disable it with the same text, and any other value
        // hides the overlay without touching chatDisabled. When disabled, the screen's root layout
        // is captured after the next layout pass, blurred and shown behind the overlay text.
        // chatDisabled is what makes onPause delete the stored conversation record instead of
        // updating it.
        ThreadUtils.postOrRun(new Runnable() {
            @Override
            public void run() {
                int textRes = R.string.gk;
                boolean blackOrDisabler = false;
                if (type == 0) {
                    chatDisabled = false;
                } else if ((type == 1)) {
                    chatDisabled = true;
                    blackOrDisabler = true;
                    textRes = R.string.q5;
                } else if (type == 2) {
                    chatDisabled = true;
                    blackOrDisabler = true;
                    textRes = R.string.q5;
                }

                final View container = findViewById(R.id.a7t);
                final AvatarImageView avatar = findViewById(R.id.t6);
                TextView title = findViewById(R.id.alr);
                final RelativeLayout roomLayout = findViewById(R.id.a_q);

                if (blackOrDisabler) {
                    title.setText(AppRuntime.stringOf(textRes));
                    roomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap shot = ViewShotUtils.capture(roomLayout);
                            if (shot != null) {
                                ImageOptions options = new ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).blur(20, 2).build();
                                ImageLoader.getInstance().loadBitmap(shot, avatar, options);
                            }
                            container.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 距上次超过3天时本地插入一条提示消息
     */
    private void addDailyTipMessage() {
        // Called after every successful send; adds a local tip when no date is stored or the
        // stored day is more than 3 days old. Both day strings are parsed as integers, so they
        // must hold only digits; for instance 14 − 10 = 4 adds a tip while 13 − 10 = 3 does not.
        // During audit nothing is added and the date is not saved, so the check repeats on the
        // next send.
        String lastDate = ChatPrefs.getInstance().getLastTipDate();
        String currentDate = TimeUtils.formatDay(System.currentTimeMillis());

        if (TextUtils.isEmpty(lastDate) || Integer.parseInt(currentDate) - Integer.parseInt(lastDate) > 3) {
            if (AuditUtils.isAuditing()) {
                return;
            }

            // The date is saved before the message is built, so a failure below still waits the
            // full interval before the next try.
            ChatPrefs.getInstance().setLastTipDate(currentDate);

            try {
                JSONObject obj = new JSONObject();
                obj.put("type", 110);

                JSONObject msg = new JSONObject();

                pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.toString().getBytes(),
                        obj.toString(), null);
                // The inner SDK message is marked as sent by this user; the tip row lives only in
                // the adapter and is never stored or sent.
                Message msg2 = getInnerMessage(pendingMessage);
                if (msg2 != null) {
                    msg2.setIsMessageSender(true);
                }
                addMessage(pendingMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after each shown incoming message and each successful send. When the relation is 0 or 3
     * and the list holds at least 10 rows, it writes a type 203 subtype 0 notice into local
     * storage as sent by this user and appends it once stored. Own subtype 0 notices survive
     * history loads and set requestSent there, so a reopened chat does not insert another.
     */
    private void insertRequestChatMessage() {
        if (userInfo == null) return;
        if (userInfo.getRelation() == 0 || userInfo.getRelation() == 3) {
            if (messageAdapter.getDataCount() >= 10) {
                if (!requestSent) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("type", 203);
                        JSONObject msg = new JSONObject();
                        msg.put("text", AppRuntime.stringOf(R.string.i9));
                        msg.put("type", 0);
                        pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.toString()
                                        .getBytes(),
                                obj.toString(), null);
                        // The request notice is stored only on this device and never sent;
                        // requestSent is set as soon as the insert is requested, so a failed
                        // insert is not retried.
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(pendingMessage, oppositeUid + "",
                                AppRuntime.getInstance().getUid() + "", new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        addMessage(v2TIMMessage);
                                        requestSent = true;
                                        ReportManager.reportLog(597);
                                    }
                                });
                        requestSent = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * When the relation is neither 2 nor 3 and the list holds at least 50 rows, a type 203 subtype
     * 2 notice is really sent to the partner but never appended here, and history loads hide it
     * again. reminderSent is set right after the send call, so the sendCallback success that
     * follows cannot send a second one.
     */
    private void sendReminderMessage() {
        if (userInfo == null) return;
        if (userInfo.getRelation() != 3 && userInfo.getRelation() != 2 && messageAdapter.getDataCount() >= 50) {
            if (!reminderSent) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("type", 203);
                    JSONObject msg = new JSONObject();
                    msg.put("text", AppRuntime.stringOf(R.string.ia));
                    msg.put("type", 2);
                    pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.toString().getBytes(), obj.toString(), null);
                    V2TIMManager.getMessageManager().sendMessage(pendingMessage, oppositeUid + "", null, 0, false, null, sendCallback);
                    ReportManager.reportLog(601);
                    reminderSent = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built once and reused. Confirming asks UserRelationManager to blacklist the partner;
     * relationStatus is not changed here but follows userInfo.black, which onEvent updates.
     */
    public void showBlackConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(this);
            confirmDialog.setTitle(AppRuntime.stringOf(R.string.jd));
            confirmDialog.setMessage(AppRuntime.stringOf(R.string.eh));
            confirmDialog.setPositiveButton(AppRuntime.stringOf(R.string.zf), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    UserRelationManager.getInstance().addToBlacklist(oppositeUid);
                }
            });
            confirmDialog.setNegativeButton(AppRuntime.stringOf(R.string.hi), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Called when event 3103 succeeds; sets local value 1 on every type 203 row and rebinds it. A
     * JSON error on any row ends the walk for the rows after it.
     */
    private void markRequestMessagesDone() {
        try {
            List<V2TIMMessage> messages = (List<V2TIMMessage>) messageAdapter.getData();
            for (V2TIMMessage message : messages) {
                if (message.getCustomElem() != null) {
                    JSONObject obj = new JSONObject(message.getCustomElem().getDescription());
                    int type = obj.optInt("type");
                    if (type == 203) {
                        message.setLocalCustomInt(1);
                        int messageIndex = messageAdapter.getData().indexOf(message);
                        int idx = messageIndex;
                        messageAdapter.notifyItemChanged(idx);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //记录最后一条消息的摘要和时间
    private void updateLastMessage(final V2TIMMessage message) {
        // Runs on a background executor and writes the two fields read by onPause's task. Text
        // rows use their text, image and sound rows use fixed strings, and sound rows pick a
        // played label when the status or local value is 6 (set by onVoicePlayed), choosing by
        // sender. Of custom rows only type 201 gifts change the summary, formatted with count and
        // gift name in a string chosen by gift type; other rows keep the previous summary and
        // time.
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMTextElem textElem = message.getTextElem();
                if (textElem != null) {
                    lastMessageText = message.getTextElem().getText();
                    lastMessageTime = message.getTimestamp();
                } else if (message.getImageElem() != null) {
                    lastMessageText = AppRuntime.stringOf(R.string.xi);
                    lastMessageTime = message.getTimestamp();
                } else if (message.getSoundElem() != null) {
                    if (message.getStatus() == 6 || message.getLocalCustomInt() == 6) {
                        if (message.isSelf()) {
                            lastMessageText = AppRuntime.stringOf(R.string.qg);
                        } else {
                            lastMessageText = AppRuntime.stringOf(R.string.qh);
                        }
                    } else {
                        lastMessageText = AppRuntime.stringOf(R.string.xj);
                    }
                    lastMessageTime = message.getTimestamp();
                } else if (message.getCustomElem() != null && message.getCustomElem().getData() != null) {
                    try {
                        JSONObject obj = new JSONObject(message.getCustomElem().getDescription());
                        int type = obj.optInt("type");

                        JSONObject subJson = new JSONObject(new String(message.getCustomElem().getData()));
                        if (type == 201) {
                            GiftMessage tmp = JsonUtils.getGson().fromJson(subJson.toString(), GiftMessage.class);
                            lastMessageText = LocaleUtils.formatSafe(AppRuntime.stringOf(tmp.getGiftType() == 0 ? R.string.a7j : R.string.a7k),
                                    tmp.getCount(), tmp.getGiftName());
                            lastMessageTime = message.getTimestamp();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reaches the SDK's inner Message through a reflective call to a declared getMessage method;
     * any failure is printed and gives null. The sort in onSuccess and addDailyTipMessage use the
     * result for the client time and the sender flag.
     */
    private Message getInnerMessage(V2TIMMessage message) {
        try {
            Method method = V2TIMMessage.class.getDeclaredMethod("getMessage");
            method.setAccessible(true);
            return (Message) method.invoke(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The send itself happens only after WordFilter has checked the text and called back into
     * InputCallback, which holds this activity and the emoji flag.
     */
    private void checkAndSendText(String message, boolean emoji) {
        WordFilter.check(message, new InputCallback(this, emoji));
    }

    /**
     * Failure path of loadHistory: lifts the touch block and stops the refresh spinner, leaving
     * the list as it was.
     */
    @Override
    public void onError(int i, String s) {
        messageList.setOnTouchListener(null);
        inputBar.setRefreshing(false);
    }

    @Override
    public void onRecordCancelStateChanged(boolean cancel) {
        loadingView.setCancelState(cancel);
    }

    /**
     * Inflates into the toolbar's ActionMenuView rather than the passed menu, replacing its
     * earlier content, so invalidateOptionsMenu from refreshUserInfo rebuilds it. The follow
     * button passes 3103 to inviteFollow, the same id onEvent handles. Without userInfo the button
     * keeps its layout visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (oppositeUid == 10000 || oppositeUid == 10001) {
        } else {
            actionMenuView.getMenu().clear();
            getMenuInflater().inflate(R.menu.c, actionMenuView.getMenu());

            View v = actionMenuView.getMenu().findItem(R.id.a2a).getActionView().findViewById(R.id.ge);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
            menuActionText = actionMenuView.getMenu().findItem(R.id.a2a).getActionView().findViewById(R.id.an8);
            menuActionText.setText(AppRuntime.stringOf(R.string.na));
            menuActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportManager.reportLog(589);
                    UserRelationManager.getInstance().inviteFollow(oppositeUid, 3103);
                }
            });
            if (userInfo != null) {
                menuActionText.setVisibility((userInfo.getRelation() == 0 || userInfo.getRelation() == 3) ? View
                        .VISIBLE : View.GONE);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Effects are stopped before super runs; the IM listener and the event bus registration made
     * in onCreate are removed and the adapter released.
     */
    @Override
    public void onDestroy() {
        userInfoCache.stop();
        super.onDestroy();
        IMManager.getInstance().removeMessageListener(this);
        messageAdapter.release();
        EventBus3.getDefault().unregister(this);
    }

    /**
     * Marks every row whose ID matches as played with local value 6 and rebinds it; when such a
     * row is the last one, the stored conversation record also gets the played-voice text, written
     * with the value 0 where onPause uses -1.
     */
    @Override
    public void onVoicePlayed(String id) {
        for (int i = 0; i < messageAdapter.getMessageList().size(); i++) {
            if (((V2TIMMessage) messageAdapter.getMessageList().get(i)).getMsgID().equals(id)) {
                ((V2TIMMessage) messageAdapter.getMessageList().get(i)).setLocalCustomInt(6);
                messageAdapter.notifyItemChanged(i);

                if (i == messageAdapter.getMessageList().size() - 1) {
                    MediaRecord record = TaskStore.getOrCreateInstance(AppRuntime.getInstance()).getItemById(oppositeUid);
                    if (record != null) {
                        record.lastMessage = AppRuntime.stringOf(R.string.qh);
                        TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertOrUpdate(record, 0);
                    }
                }
            }
        }
    }

    /**
     * Stops voice playback, marks the whole conversation read (errors ignored), then on a
     * background thread updates or creates this partner's conversation record from userInfo and
     * the last summary and time. A disabled chat deletes the record instead, and a uid of 0 writes
     * nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (messageAdapter != null) {
            this.messageAdapter.stopVoice();
            this.messageAdapter.setPlayingMessage(null);
        }

        if (!isActive()) userInfoCache.stop();

        try {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(oppositeUid + "", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (oppositeUid == 0)
                    return;
                MediaRecord record = TaskStore.getOrCreateInstance(AppRuntime.getInstance()).getItemById(oppositeUid);
                if (record == null) {
                    record = new MediaRecord();
                    record.uid = oppositeUid;
                }
                if (userInfo != null) {
                    record.avatar = userInfo.avatar;
                    record.nickname = userInfo.nickname;
                }
                if (!TextUtils.isEmpty(lastMessageText)) {
                    record.lastMessage = lastMessageText;
                }
                if (lastMessageTime > 0) {
                    record.time = lastMessageTime;
                }
                if (chatDisabled) {
                    TaskStore.getOrCreateInstance(AppRuntime.getInstance()).deleteAsync(oppositeUid);
                } else {
                    TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertOrUpdate(record, -1);
                }
            }
        });

    }

    /**
     * Ignored once the activity is finishing. Cases that compare uids return early for other
     * partners; a return inside the switch has the same effect as break here because nothing
     * follows the switch.
     */
    @Override
    public void onEvent(EventBus3.Event evt) {
        if (isFinishing()) return;
        switch (evt.id) {
            // Reloads info only for this partner; a uid payload that is not an Integer is caught
            // and ignored.
            case -635:
                try {
                    if (((Integer) evt.uid).intValue() == oppositeUid) {
                        UserInfoManager.getInstance().loadUserInfo(oppositeUid, this, "withRelation");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reloads only when loadMessages started the login, so other logins just hide the
            // indicator.
            case -400:
                CacheManager.hideLoading();
                if (evt.success && pendingLogin) {
                    pendingLogin = false;
                    loadMessages();
                }
                break;
            // Appends the message carried by the event and makes it the pendingMessage that
            // sendCallback errors refer to.
            case -630:
                pendingMessage = (V2TIMMessage) evt.payload;
                addMessage(pendingMessage);
                break;
            // A successful black-state result for this partner updates userInfo.black and
            // relationStatus; independently, an Integer extra drives the chat-disabled overlay.
            case -180:
                if (evt.success && userInfo != null && Objects.equals(oppositeUid, evt.target)) {
                    boolean black = (Boolean) evt.value;
                    userInfo.black = black;
                    updateBlackState();
                }
                if (evt.extra != null) {
                    updateChatDisabledState((Integer) evt.extra);
                }
                break;
            // A successful 3203 for this partner shows the follow invitation unless a follow
            // request is pending, resets the relation to 0 and sends a follow message through
            // sendCallback; consumed events are skipped.
            case 3203:
                if (((Integer) evt.data).intValue() != oppositeUid) {
                    return;
                }
                if (evt.isConsumed()) {
                    return;
                }
                if (evt.success) {
                    View v = menuActionText;
                    if (v != null && userInfo != null && userInfo.followRequest == null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
                if (evt.success) {
                    if (userInfo != null) {
                        userInfo.setRelation(0);
                    }
                }
                if (evt.success) {
                    IMManager.getInstance().sendFollowMessage(oppositeUid, sendCallback);
                }
                break;
            // A successful 3103 turns relation 1 into 2 and any other value into 1 (so 0 and 3
            // both give 1), hides the invitation, gives every notice row the value 1 and sends a
            // follow-back notice.
            case 3103:
                if (((Integer) evt.data).intValue() != oppositeUid) {
                    return;
                }
                if (evt.isConsumed()) {
                    return;
                }
                if (evt.success) {
                    ToastUtils.showRes(this,
                            R.string.n9);
                    if (userInfo != null) {
                        userInfo.setRelation(userInfo.getRelation() == 1 ? 2 : 1);
                    }
                    View v = menuActionText;
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                    markRequestMessagesDone();
                    sendFollowBackMessage();
                }
                break;
            // 3301 and 3302 set the block flag locally at once and then ask UserRelationManager to
            // refresh it; neither compares uids.
            case 3301:
                if (userInfo != null) {
                    userInfo.black = true;
                    updateBlackState();
                }
                UserRelationManager.getInstance().refreshBlackState(oppositeUid);
                break;
            case 3302:
                if (userInfo != null) {
                    userInfo.black = false;
                    updateBlackState();
                }
                UserRelationManager.getInstance().refreshBlackState(oppositeUid);
                break;
            // Accepts only picker results for request 106 whose extra equals the image button's
            // id, the value onClick stores in ImagePicker.resultCode; each such event sends one
            // file.
            case 108:
                final int itemId = (Integer) evt.target;
                if (itemId != 106) {
                    return;
                }
                if (evt.value != null && evt.extra != null && findViewById(R.id.ux).getId() == (Integer) evt.extra) {
                    File file = (File) evt.value;
                    if (file == null) return;
                    sendImage(file);
                }
                break;
        }
    }

    /**
     * 发送关系变更提示消息
     */
    private void sendFollowBackMessage() {
        // Sends a type 203 subtype 3 notice to the partner, whose onNewMessages raises a relation
        // of 1 to 2; own copies of this subtype are hidden when history loads.
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", 203);

            JSONObject msg = new JSONObject();
            msg.put("text", AppRuntime.stringOf(R.string.ic));
            msg.put("type", 3);

            pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.toString().getBytes(),
                    obj.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(pendingMessage, oppositeUid + "", null,
                    0, false, null, sendCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示邀请关注按钮提示
    private void showFollowTip() {
        // Makes the invitation button visible so it can anchor the tip and passes its previous
        // visibility to ShowTipRunnable, posted so the button is laid out first. menuActionText
        // must already exist, which holds once onCreateOptionsMenu has run for a uid other than
        // 10000 and 10001.
        final boolean show = menuActionText.getVisibility() == View.VISIBLE;
        if (!show) {
            menuActionText.setVisibility(View.VISIBLE);
        }
        menuActionText.post(new ShowTipRunnable(this, show));
    }

    /**
     * R.id.vx, the close button inside the room entrance view, hides the entrance; R.id.a9l, the
     * entrance layout, posts event 6601 with the room id after a fast-click guard and only with
     * userInfo loaded. The image and gift buttons each send a tracking event whose labels depend
     * on whether gender parses to 1 and followState to 2, with null userInfo taking the first
     * label.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vx) {
            roomEntranceLayout.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.a9l) {
            ReportManager.reportLog(590);
            if (ClickUtils.isFastClick(v.getId())) return;
            if (userInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", userInfo.getRoomId());
                EventBus3.Event event = new EventBus3.Event(6601);
                event.data = bundle;
                EventBus3.getDefault().post(event);
                new Tracker.Builder("app_room_entrance").put("room_entrance", "1V1私聊页对方直播悬浮入口").put("room_order", "")
                        .build().send();
            }
            return;
        }
        if (v.getId() == R.id.ux) {
            Tracker.Builder clicks =
                    new Tracker.Builder("app_message1v1_click").put("message1v1_event", "图片").put("click_gender",
                            userInfo == null || LocaleUtils.parseIntOrZero(userInfo.gender) != 1 ? "男性" : "女性").put("relation",
                            userInfo == null || LocaleUtils.parseIntOrZero(userInfo.followState) != 2 ? "未互关" : "互关");
            clicks.build().send();
            ReportManager.reportLog(583);
            // The button id is stored so the 108 event can be matched back to this screen; up to 9
            // images are requested with code 106.
            ImagePicker.resultCode = v.getId();
            ImagePicker.pickImages(this, 9, 106);
        } else if (v.getId() == R.id.uv) {
            Tracker.Builder clicks =
                    new Tracker.Builder("app_message1v1_click").put("message1v1_event", "礼物按钮").put("click_gender",
                            userInfo == null || LocaleUtils.parseIntOrZero(userInfo.gender) != 1 ? "男性" : "女性").put("relation",
                            userInfo == null || LocaleUtils.parseIntOrZero(userInfo.followState) != 2 ? "未互关" : "互关");
            clicks.build().send();
            showGiftPanel();
        }
    }

    /**
     * Forwards 101 and 202 permission results to ImagePicker; other codes only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                ImagePicker.onCameraPermissionResult(grantResults, this);
                break;
            case 202:
                ImagePicker.onStoragePermissionResult(grantResults, this);
                break;
        }
    }

    /**
     * ImagePicker sees every result first, together with this screen's request code 106.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.onActivityResult(106, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the panel once, then shows it for the current partner and closes the keyboard and
     * input panel.
     */
    public void showGiftPanel() {
        if (giftPanelLoader == null) {
            giftPanelLoader = new GiftPanel(this);
            // For each sent gift the effect plays and a local gift row is inserted, then free
            // gifts stop. Once giftSent is set no more value is counted. At 100 or more, with
            // userInfo loaded and relation neither 2 nor 3, a type 203 subtype 1 notice is sent,
            // giftSent is set and the sum reset; when the relation blocks it the sum is kept.
            giftPanelLoader.getSentGift().observe(this, new Observer<Gift>() {
                @Override
                public void onChanged(final Gift gift) {
                    playGiftEffect(gift);
                    insertGiftMessage(gift);
                    if (gift == null || gift.price == 0) {
                        return;
                    }

                    if (giftSent) return;
                    accumulatedGiftValue += (gift.price * gift.count);
                    if (accumulatedGiftValue >= 100) {
                        if (userInfo == null || userInfo.getRelation() == 2 || userInfo.getRelation() == 3) {
                            return;
                        }

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("type", 203);

                            JSONObject msg = new JSONObject();
                            msg.put("text", AppRuntime.stringOf(R.string.i_));
                            msg.put("type", 1);

                            pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(msg.toString().getBytes(),
                                    obj.toString(), null);
                            V2TIMManager.getMessageManager().sendMessage(pendingMessage, oppositeUid + "", null,
                                    0, false, null, sendCallback);
                            giftSent = true;
                            ReportManager.reportLog(599);
                            accumulatedGiftValue = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        giftPanelLoader.show(oppositeUid);
        inputPanel.hideKeyboard();
        inputPanel.hidePanel();
    }

    //送礼后本地插入一条礼物消息
    private void insertGiftMessage(Gift gift) {
        // Stores a type 201 gift message in local storage as sent by this user to the partner,
        // then appends it and scrolls once the insert succeeds; a failed insert shows nothing.
        if (gift == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", 201);
            GiftMessage giftMessage = new GiftMessage();
            giftMessage.setSenderUid(AppRuntime.getInstance().getUid());
            giftMessage.setGiftId(gift.id);
            giftMessage.setReceiverUid(oppositeUid);
            giftMessage.setGiftName(gift.name);
            giftMessage.setCount(gift.count);
            // The partner's name goes in once their info has loaded.
            if (userInfo != null) {
                giftMessage.setReceiverName(userInfo.getName());
            }
            giftMessage.setGiftIcon(gift.icon);
            pendingMessage = V2TIMManager.getMessageManager().createCustomMessage(JsonUtils.getGson().toJson(giftMessage).getBytes(),
                    obj.toString(), null);
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(pendingMessage, "" + oppositeUid,
                    "" + AppRuntime.getInstance().getUid(), new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            addMessage(v2TIMMessage);
                            scrollToBottom(true);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays only when the effect URL is not blank. Effect type 10000 parses text data from the
     * extra and type 3 parses costume data from id, name and extra; the pair's first part becomes
     * the images map and the second the texts map. Other types play with no texts or images set.
     */
    public void playGiftEffect(final Gift gift) {
        if (gift == null) {
            return;
        }

        if (!LocaleUtils.isBlank(gift.effectUrl)) {
            GiftEffectEntity info = new GiftEffectEntity();
            ResultPair data = null;
            if (gift.effectType == 10000) {
                if (!LocaleUtils.isBlank(gift.effectExtra)) {
                    data = LocaleUtils.parseTextEntity(gift.effectExtra);
                }
            } else if (gift.effectType == 3) {
                if (!LocaleUtils.isBlank(gift.effectExtra)) {
                    data = LocaleUtils.parseCostumeEntity(String.valueOf(gift.effectId), gift.name, gift.effectExtra);
                }
            }
            if (data != null) {
                info.texts = (HashMap) data.second;
                info.images = (HashMap) data.first;
            }

            userInfoCache.play(gift.effectUrl, info);
            ReportManager.reportLog(588);
        }
    }

    /**
     * First step of the guide chain: highlights the profile card's anchor with rounded corners and
     * opens the voice entry guide when dismissed.
     */
    private void showCardGuide(View v) {
        final Guide.PopupBuilder builder = new Guide.PopupBuilder();
        builder.setTargetView(v).setAlpha(178).setHighlightCorner(DimenUtils.dp2px(15.0F)).setOverlayTarget(false);
        builder.setVisibilityListener(new Guide.PopupBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showVoiceEntryGuide();
            }
        });
        builder.addComponent(new Guide.Component() {
            @Override
            public int getFitPosition() {
                return 16;
            }

            @Override
            public int getAnchor() {
                return 4;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return 0;
            }

            @Override
            public View getView(LayoutInflater inflater) {
                View root = inflater.inflate(R.layout.gk, null);
                ((TextView2) root.findViewById(R.id.ah6)).setText(AppRuntime.stringOf(R.string.q8));
                return root;
            }
        });
        builder.createGuide().show(getActivity());
    }

    /**
     * Second step; on dismiss it hides the voice entry again when voice is disabled, then opens
     * the emoji guide.
     */
    private void showVoiceEntryGuide() {
        final Guide.PopupBuilder builder = new Guide.PopupBuilder();
        builder.setTargetView(inputPanel.getVoiceEntry()).setAlpha(178).setHighlightCorner(DimenUtils.dp2px(15.0F)).setOverlayTarget(false);
        builder.setVisibilityListener(new Guide.PopupBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (!AppRuntime.getInstance().isVoiceEnabled()) {
                    inputPanel.getVoiceEntry().setVisibility(View.GONE);
                }
                showEmojiEntryGuide();
            }
        });
        builder.addComponent(new Guide.Component() {
            @Override
            public int getFitPosition() {
                return 16;
            }

            @Override
            public int getAnchor() {
                return 2;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return DimenUtils.dp2px(5.0F);
            }

            @Override
            public View getView(LayoutInflater inflater) {
                View root = inflater.inflate(R.layout.gn, null);
                ((TextView2) root.findViewById(R.id.ah6)).setText(AppRuntime.stringOf(R.string.q9));
                return root;
            }
        });

        builder.createGuide().show(getActivity());
    }

    /**
     * Third step; the fit position switches between 16 and 48 for right-to-left layouts, and
     * dismissal opens the more-entry guide.
     */
    private void showEmojiEntryGuide() {
        final Guide.PopupBuilder builder = new Guide.PopupBuilder();
        builder.setTargetView(inputPanel.getEmojiEntry()).setAlpha(178).setHighlightCorner(DimenUtils.dp2px(15.0F)).setOverlayTarget(false);
        builder.setVisibilityListener(new Guide.PopupBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showMoreEntryGuide();
            }
        });
        builder.addComponent(new Guide.Component() {
            @Override
            public int getFitPosition() {
                if (LocaleUtils.isRtlLayout()) {
                    return 48;
                }
                return 16;
            }

            @Override
            public int getAnchor() {
                return 2;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return DimenUtils.dp2px(3.0F);
            }

            @Override
            public View getView(LayoutInflater inflater) {
                View root = inflater.inflate(R.layout.gq, null);
                ((TextView2) root.findViewById(R.id.ah6)).setText(AppRuntime.stringOf(R.string.q_));
                return root;
            }
        });
        builder.createGuide().show(getActivity());
    }

    /**
     * Last guide step, using the fit positions opposite to the emoji step and an x offset of -12;
     * dismissal shows the follow tip.
     */
    private void showMoreEntryGuide() {
        final Guide.PopupBuilder builder = new Guide.PopupBuilder();
        builder.setTargetView(inputPanel.getMoreEntry()).setAlpha(178).setHighlightCorner(DimenUtils.dp2px(15.0F)).setOverlayTarget(false);
        builder.setVisibilityListener(new Guide.PopupBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showFollowTip();
            }
        });
        builder.addComponent(new Guide.Component() {
            @Override
            public int getFitPosition() {
                if (LocaleUtils.isRtlLayout()) {
                    return 16;
                }
                return 48;
            }

            @Override
            public int getAnchor() {
                return 2;
            }

            @Override
            public int getXOffset() {
                return -12;
            }

            @Override
            public int getYOffset() {
                return DimenUtils.dp2px(3.0F);
            }

            @Override
            public View getView(LayoutInflater inflater) {
                View root = inflater.inflate(R.layout.gj, null);
                ((TextView2) root.findViewById(R.id.ah6)).setText(AppRuntime.stringOf(R.string.qa));
                return root;
            }
        });
        builder.createGuide().show(getActivity());
    }

    /**
     * 2 when userInfo says blocked, 1 otherwise, including when userInfo is null.
     */
    private void updateBlackState() {
        relationStatus = userInfo != null && userInfo.black ? 2 : 1;
    }

    /**
     * Expects userInfo to be non-null, which its callers check first. Shows the invitation for
     * relation 0 or 3 without a pending follow request, loads the avatar (a fixed drawable for
     * 10000), rebuilds the room entrance when a room id is set, keeps a remark title, hands the
     * info to the adapter and rebuilds the options menu.
     */
    private void refreshUserInfo() {
        View actionView = menuActionText;
        if (actionView != null) {
            actionView.setVisibility((userInfo.getRelation() == 0 || userInfo.getRelation() == 3) && userInfo.followRequest == null ?
                    View.VISIBLE : View.GONE);
        }

        if (oppositeUid == 10000) {
            ImageLoader.getInstance().load(R.drawable.qt, avatarView);
        } else {
            ImageLoader.getInstance().load(userInfo.avatar, avatarView);
        }

        if (userInfo.getRoomId() != 0) {
            roomEntranceLayout.setVisibility(View.VISIBLE);
            roomEntranceLayout.removeAllViews();
            roomEntranceLayout.addView(createRoomEntranceView());
            roomEntranceLayout.setOnClickListener(this);
        } else {
            roomEntranceLayout.setVisibility(View.GONE);
        }
        if (userInfo != null && oppositeUid != 10000 && !nicknameSet) {
            titleText.setText(userInfo.nickname);
        }
        messageAdapter.setUserInfo(userInfo);
        invalidateOptionsMenu();
    }

    /**
     * Inflated without a parent and rebuilt on each refresh; the cover, texts and close-button
     * listener are only set when userInfo is present.
     */
    public View createRoomEntranceView() {
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hg, null);
        ((GiftEntryView) root.findViewById(R.id.a1d)).play();
        ((AvatarView) root.findViewById(R.id.a8h)).setBorder(2.0F, getColor(R.color.cr));
        if (userInfo != null) {
            ImageLoader.getInstance().load(userInfo.getRoomCover(), (AvatarImageView) root.findViewById(R.id.a8h));
            ((TextView2) root.findViewById(R.id.ane)).setText(AppRuntime.stringOf(R.string.a5d));
            ((TextView2) root.findViewById(R.id.anv)).setText(AppRuntime.stringOf(R.string.ov));
            root.findViewById(R.id.vx).setOnClickListener(this);
        }
        return root;
    }
}
