/*
 * Receives incoming one-to-one IM messages, turns them into conversation entries and
 * notifications, and runs the IM login. onRecvNewMessage skips the user's own messages, group
 * messages and sender "9999". It reads custom messages by the integer "type" in their description
 * JSON and runs per-type side effects (dialogs, local inserts, diagnostics tasks, notice records).
 * It then upserts the conversation, may show a system notification while the app is in the
 * background, and hands the raw message to every registered MessageCallback. Login goes from
 * fetchUserSig over HTTP to login2 and the SDK; failures post a -400 event with success false and
 * arm retryHandler, which calls login2 again with the stored credentials.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.bottle.NotificationHelper;
import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.tencent.imsdk.common.SystemUtil;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import app.im.UserInfo2;

import app.config.ConfigManager;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PrivateChatActivity;
import app.ui.BaseActivity;

import app.evrovia.GiftBagChecker;
import app.evrovia.PingTask;
import app.evrovia.TracerouteTask;

import app.moment2.BagDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The SDK calls this object back with new messages once login2 registers it. getInstance hands out
 * one shared object, though the public constructor still lets callers create others.
 */
public final class MessageListener extends V2TIMAdvancedMsgListener {
    /**
     * Created lazily by getInstance and reused by every static helper that needs the listener.
     */
    public static MessageListener instance;
    /**
     * Cached reflective handle for the SDK's private getMessage, looked up on first use and shared
     * by all later calls.
     */
    public static Method messageMethod;
    public final String tag = "SE";
    /**
     * Receivers for every accepted incoming message. addListener keeps it free of null and of
     * duplicates, and onRecvNewMessage walks it twice per message.
     */
    public final ArrayList<MessageCallback> listeners = new ArrayList<>();
    /**
     * Saved by login2 together with userSig, so retryHandler can log in again without a new HTTP
     * fetch.
     */
    public String userId;
    public String userSig;
    /**
     * True from the moment login2 calls the SDK until its callback runs. Together with loginUserId
     * it blocks a second login for the same app user.
     */
    public boolean loggingIn = false;
    /**
     * Set true by the success callback and false by the error callback; nothing in this class
     * reads it.
     */
    public boolean loggedIn = false;
    /**
     * The app uid that started the running login. If the app user changes mid-login, the guard in
     * login2 lets a new login through.
     */
    public int loginUserId;
    // Retries the IM login with the last known credentials.
    public final Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(msg);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Ignores the message content, so any queued message (fetchUserSig and login2 use what
            // = 0) triggers a new login. Before any login2 call both fields are still null.
            MessageListener.this.login2(MessageListener.this.userId, MessageListener.this.userSig);
        }
    };

    /**
     * Gets each accepted message in a one-element list. The flag says whether the message type
     * should count as notifying.
     */
    public interface MessageCallback {
        void onMessages(ArrayList messages, boolean notification);
    }

    /**
     * Returns true only for the thirteen codes listed here; every other value, including other
     * handled types such as 1800 or 402, gives false.
     */
    public static boolean isSupportedType(int type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return type == 1820 || type == 1821 || type == 1600 || type == 1501 || type == 1101 || type == 1200 || type == 609 || type == 1700 || type == 1701 || type == 608 || type == 200 || type == 606 || type == 607;
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    public static MessageListener getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (instance == null) {
            synchronized (MessageListener.class) {
                if (instance == null) {
                    instance = new MessageListener();
                }
            }
        }
        return instance;
    }

    public MessageListener() {
    }

    // The SDK keeps the underlying message private, so it is read through reflection.
    public static com.tencent.imsdk.message.Message getInternalMessage(V2TIMMessage v2Message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        com.tencent.imsdk.message.Message message = null;
        try {
            // The Method lookup runs once; later calls reuse the cached handle and only repeat
            // setAccessible and invoke.
            if (messageMethod == null) {
                messageMethod = V2TIMMessage.class.getDeclaredMethod("getMessage", new Class[0]);
            }
            messageMethod.setAccessible(true);
            return (com.tencent.imsdk.message.Message) messageMethod.invoke(v2Message, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup or invoke failure is printed and yields null instead of an exception.
            return message;
        }
    }

    @Override
    public final void onRecvNewMessage(V2TIMMessage msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Messages this user sent are ignored. parseIntOrZero turns a non-numeric sender into 0
        // before it is compared with the app uid.
        if (StringUtils.parseIntOrZero(msg.getSender()) == RcApplication.getInstance().getUid()) {
            return;
        }
        // Only one-to-one messages (empty group ID) from senders other than "9999" are handled;
        // all others return without touching listeners or conversations.
        if (StringUtils.isEmpty(msg.getGroupID()) && !"9999".equals(msg.getSender())) {
            // Passed on to the listeners; false for the types that must not raise a notification.
            boolean notification = false;
            // Gathers the conversation entry. userId stays 0 unless a branch sets it, and 0 later
            // means no conversation update and no system notification.
            final ChatMessageInfo chatMsg = new ChatMessageInfo();
            chatMsg.time = msg.getTimestamp();
            List<MessageBaseElement> list = getInternalMessage(msg).getMessageBaseElements();
            if (list.size() > 1 && msg.getLocalCustomInt() == 0) {
                CustomElement customElem;
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        break;
                    } else if (list.get(i) instanceof CustomElement) {
                        customElem = (CustomElement) list.get(i);
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // Messages from sender "10000" are marked read at once, with no callback.
            if (msg.getSender().equals("10000")) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead("10000", null);
            }
            try {
                if (msg.getCustomElem() != null) {
                    // Custom messages carry the routing type in the description JSON and the
                    // per-type payload as UTF-8 JSON in the data bytes. A missing "type" throws
                    // into the catch below.
                    JSONObject root = new JSONObject(msg.getCustomElem().getDescription());
                    // Custom messages count as notifying by default; the branches for 1101, 608,
                    // 609, 1701, 1700, 402 and unknown types set it back to false.
                    notification = true;
                    int type = root.getInt("type");
                    // Uses the payload's "msg" text as the body for the sender's conversation. The
                    // other parsed fields are not used.
                    if (type == 1840) {
                        JSONObject obj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                        String nick = obj.optString("fromNick");
                        String uid = obj.optString("fromUid");
                        String msgContent = obj.optString("msg");
                        int channelId = obj.optInt("gid");
                        chatMsg.userId = Integer.parseInt(msg.getSender());
                        chatMsg.body = msgContent;
                        chatMsg.time = msg.getTimestamp();
                        notification = true;
                    } else if (type == 1830 || type == 1831) {
                        JSONObject obj2 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                        String nick2 = obj2.optString("fromNick");
                        String uid2 = obj2.optString("fromUid");
                        chatMsg.userId = Integer.parseInt(msg.getSender());
                        chatMsg.msgType = 3000;
                        chatMsg.body = StringUtils.formatSafe(RcApplication.getStringRes(type == 1830 ? R.string.ajx : R.string.als), new Object[]{nick2, uid2});
                        chatMsg.time = msg.getTimestamp();
                    } else if (type == 1821) {
                        JSONObject obj3 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                        int waybillId = obj3.optInt("sn");
                        JSONArray urls = obj3.optJSONArray("urls");
                        ArrayList<String> urlList = new ArrayList<>();
                        for (int i2 = 0; i2 < urls.length(); i2++) {
                            urlList.add((String) urls.get(i2));
                        }
                        if (urlList.size() > 0) {
                            new TracerouteTask(waybillId, urlList).start();
                        }
                    } else if (type == 1820) {
                        JSONObject obj4 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                        int waybillId2 = obj4.optInt("sn");
                        JSONArray urls2 = obj4.optJSONArray("urls");
                        ArrayList<String> urlList2 = new ArrayList<>();
                        for (int i3 = 0; i3 < urls2.length(); i3++) {
                            urlList2.add((String) urls2.get(i3));
                        }
                        if (urlList2.size() > 0) {
                            new PingTask(waybillId2, urlList2).start();
                        }
                    } else if (type == 1801) {
                        // Opens the bottom balance dialog on the top activity; its completion
                        // callback does nothing. If the top activity is not a BaseActivity, the
                        // cast throws into the catch below.
                        BalanceDialog.showBottom((BaseActivity) JumpUtils.getTopActivity(), 2, Integer.MAX_VALUE, new kotlin.jvm.functions.Function2() {
                            @Override
                            public final Object invoke(Object paid, Object count) {
                                return null;
                            }
                        });
                    } else if (type == 1810) {
                    } else {
                        // bagType picks the UI: 1 to 3 list the items, 4 shows a confirm dialog
                        // with GroupJoinCallback, 5 shows rewards, and any other kind shows
                        // nothing. GiftBagChecker.refresh(true) runs whatever the kind.
                        if (type == 1800) {
                            JSONObject obj5 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            int kind = obj5.optInt("bagType");
                            BagItem bag = (BagItem) JsonUtils.parseJsonClass(BagItem.class, obj5.toString());
                            switch (kind) {
                                case 1:
                                case 2:
                                case 3:
                                    // The item dialog appears only when the parsed bag has at
                                    // least one item.
                                    if (!(bag == null || bag.getItems() == null || bag.getItems().size() <= 0)) {
                                        BagDialogFragment.newInstance(kind).showWithItems(((BaseActivity) JumpUtils.getTopActivity()).getSupportFragmentManager(), bag.getItems(), bag.getType());
                                    }
                                    break;
                                case 4:
                                    new Dialog2().show(((BaseActivity) JumpUtils.getTopActivity()).getSupportFragmentManager().beginTransaction(), RcApplication.getStringRes(R.string.rb), RcApplication.getStringRes(R.string.i0), false, RcApplication.getStringRes(R.string.te), new GroupJoinCallback());
                                    break;
                                case 5:
                                    if (!(bag == null || bag.getItems() == null || bag.getItems().size() <= 0)) {
                                        BagDialogFragment.newInstance(kind).showRewards(((BaseActivity) JumpUtils.getTopActivity()).getSupportFragmentManager(), bag.getItems(), bag.getType());
                                    }
                                    break;
                            }
                            GiftBagChecker.refresh(true);
                        } else if (type == 1600) {
                            // Stores the payload text as a local text message in the chat with
                            // "touid", sent as the current user. userId stays 0, so this message
                            // itself updates no conversation.
                            JSONObject obj6 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            int ouid = obj6.getInt("touid");
                            String msgBody = obj6.getString("text");
                            getInstance();
                            MessageSendCallback sendCallback = new MessageSendCallback(ouid, msgBody);
                            insertLocalText(ouid, sendCallback, msgBody);
                        } else if (type == 1501) {
                            // Only posts event -632; no payload is read.
                            EventBus.getInstance().post(new EventBus.Event(-632));
                        } else if (type == 1200) {
                            // Stores the "msg" text locally as a type 204 custom message in the
                            // chat with "fromUid", and also uses that uid and text for the
                            // conversation entry.
                            JSONObject obj7 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            int ouid3 = obj7.optInt("fromUid");
                            String msgBody2 = obj7.optString("msg");
                            chatMsg.userId = ouid3;
                            chatMsg.body = msgBody2;
                            JSONObject root2 = new JSONObject();
                            root2.put("type", 204);
                            JSONObject obj8 = new JSONObject();
                            obj8.put("text", msgBody2);
                            V2TIMMessage v2Message3 = V2TIMManager.getMessageManager().createCustomMessage(obj8.toString().getBytes(), root2.toString(), null);
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2Message3, ouid3 + "", RcApplication.getInstance().getUid() + "", new SimpleSendCallback());
                        } else if (type == 700) {
                            // getString throws if "shareText" is missing; if it is present but
                            // empty, a fixed resource string is used instead.
                            String shareText = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).getString("shareText");
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            if (TextUtils.isEmpty(shareText)) {
                                shareText = RcApplication.getStringRes(R.string.ag6);
                            }
                            chatMsg.body = shareText;
                            notification = true;
                        } else if (type == 601) {
                            // Reads "ring_name" from the payload and formats it into the body for
                            // the sender's conversation.
                            String ringName = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).getString("ring_name");
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            chatMsg.body = StringUtils.formatSafe(RcApplication.getStringRes(R.string.afb), ringName);
                            notification = true;
                        } else if (type == 600) {
                            // Four texts, chosen by time_slot == 1 and cart_status == 0. For
                            // example time_slot 1, cart_status 0, score 80 uses a3t filled with
                            // 80, while time_slot 2, cart_status 1 uses a4y.
                            JSONObject jsonObject = new JSONObject(new String(msg.getCustomElem().getData(), Charset.forName("UTF-8")));
                            int timeSlot = jsonObject.getInt("time_slot");
                            int cart_status = jsonObject.getInt("cart_status");
                            int score = jsonObject.getInt("score");
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            if (cart_status == 0) {
                                chatMsg.body = StringUtils.formatSafe(RcApplication.getStringRes(timeSlot == 1 ? R.string.a3t : R.string.a4w), new Object[]{Integer.valueOf(score)});
                            } else {
                                chatMsg.body = StringUtils.formatSafe(RcApplication.getStringRes(timeSlot == 1 ? R.string.a3v : R.string.a4y), new Object[]{Integer.valueOf(score)});
                            }
                        } else if (type == 603) {
                            int askId2 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).getInt("ask_id");
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            // Body is a fixed string; ask_id must still be present, or getInt
                            // throws.
                            chatMsg.body = RcApplication.getStringRes(R.string.ll);
                            ReportManager.noop();
                            notification = true;
                        } else if (type == 602) {
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            // The result code is written into the received message's local custom
                            // int. ret 2 also refreshes the user cache and picks a different text
                            // than any other value.
                            int ret = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).getInt("ret");
                            msg.setLocalCustomInt(ret);
                            int resId;
                            if (ret == 2) {
                                UserCache.getInstance().refresh(null);
                                resId = R.string.ro;
                            } else {
                                resId = R.string.nf;
                            }
                            chatMsg.body = RcApplication.getStringRes(resId);
                            notification = true;
                        } else if (type == 607) {
                            JSONObject cancelObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            // Text choice: ret 1 gives f0 if the current user sent the request and
                            // ez otherwise; ret 3 gives ab0 or aaz the same way; any other ret
                            // passes 0 as the resource id.
                            final int ret2 = cancelObj.optInt("ret");
                            int from_uid = cancelObj.optInt("from_uid");
                            int to_uid = cancelObj.optInt("to_uid");
                            int ask_id = cancelObj.optInt("ask_id");
                            chatMsg.body = RcApplication.getStringRes(ret2 != 1 ? ret2 != 3 ? 0 : from_uid == RcApplication.getInstance().getUid() ? R.string.ab0 : R.string.aaz : from_uid == RcApplication.getInstance().getUid() ? R.string.f0 : R.string.ez);
                            // The conversation belongs to the other party: to_uid when the current
                            // user is from_uid, else from_uid. Round-tripping through a string
                            // leaves the int unchanged.
                            chatMsg.userId = Integer.parseInt((from_uid == RcApplication.getInstance().getUid() ? to_uid : from_uid) + "");
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add(ChatPrefs.getInstance().getCancelAskId(ask_id));
                            // Looks up the earlier message saved under this ask id and writes ret
                            // into the first match's local custom int. Lookup errors are ignored.
                            V2TIMManager.getMessageManager().findMessages(ids, new V2TIMValueCallback<List<V2TIMMessage>>() {
                                @Override
                                public final void onError(int code, String msg) {
                                }

                                @Override
                                public final void onSuccess(List<V2TIMMessage> messages) {
                                    if (messages.size() > 0) {
                                        messages.get(0).setLocalCustomInt(ret2);
                                    }
                                }
                            });
                            UserCache.getInstance().refresh(null);
                        } else if (type == 606) {
                            JSONObject courtingObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            final int ret3 = courtingObj.optInt("ret");
                            final int from_uid2 = courtingObj.optInt("from_uid");
                            final int to_uid2 = courtingObj.optInt("to_uid");
                            int ask_id2 = courtingObj.optInt("ask_id");
                            // ret 1 gives ku; any other ret gives li when the current user sent
                            // the request and lh otherwise. The other party is chosen the same way
                            // as for 607.
                            chatMsg.body = RcApplication.getStringRes(ret3 == 1 ? R.string.ku : from_uid2 == RcApplication.getInstance().getUid() ? R.string.li : R.string.lh);
                            chatMsg.userId = Integer.parseInt((from_uid2 == RcApplication.getInstance().getUid() ? to_uid2 : from_uid2) + "");
                            notification = true;
                            // On ret 1, an empty type 605 custom message is also stored locally in
                            // the chat with the other party, sent as the current user.
                            if (ret3 == 1) {
                                JSONObject root3 = new JSONObject();
                                root3.put("type", 605);
                                JSONObject jsonObject2 = new JSONObject();
                                V2TIMMessage chatMsg2 = V2TIMManager.getMessageManager().createCustomMessage(jsonObject2.toString().getBytes(), root3.toString(), null);
                                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(chatMsg2, "" + (from_uid2 == RcApplication.getInstance().getUid() ? to_uid2 : from_uid2), "" + RcApplication.getInstance().getUid(), new SilentSendCallback());
                            } else {
                                ReportManager.noop();
                            }
                            ArrayList<String> ids2 = new ArrayList<>();
                            // createCourtingMessage stores message IDs in this same ChatPrefs
                            // object keyed by ask id. Here the last found message, not the first,
                            // gets ret3.
                            ids2.add(ChatPrefs.getInstance().getCourtingAskId(ask_id2));
                            V2TIMManager.getMessageManager().findMessages(ids2, new V2TIMValueCallback<List<V2TIMMessage>>() {
                                @Override
                                public final void onError(int code, String msg) {
                                }

                                @Override
                                public final void onSuccess(List<V2TIMMessage> messages) {
                                    if (messages.size() > 0) {
                                        messages.get(messages.size() - 1).setLocalCustomInt(ret3);
                                    }
                                }
                            });
                            UserCache.getInstance().refresh(null);
                        } else if (type == 500) {
                            // Goes to the fixed conversation 10000, with its text taken from the
                            // description JSON rather than the data bytes.
                            chatMsg.userId = 10000;
                            chatMsg.body = root.getString("text");
                        } else if (type == 1101) {
                            JSONObject dataObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            // Title comes from the description's "text" and content from the
                            // payload's "msg". Only an alert page is shown; userId stays 0.
                            String title = root.getString("text");
                            String content = dataObj.getString("msg");
                            JumpUtils.showAlertPage(RcApplication.getInstance(), title, content);
                            notification = false;
                        } else if (type == 608) {
                            JSONObject jsonObject3 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            final UserLevelInfo levelInfo = new UserLevelInfo();
                            levelInfo.setAvatar(jsonObject3.optString("avatar"));
                            levelInfo.setNick(jsonObject3.optString("nick"));
                            levelInfo.setLevel(jsonObject3.optInt("level"));
                            levelInfo.setLevelName(jsonObject3.optString("level_name"));
                            levelInfo.setToUid(jsonObject3.optInt("touid"));
                            levelInfo.setMyAvatar(UserCache.getInstance().getCurrentUser().avatar);
                            // Only a real level change (level_old differs from level) shows the
                            // upgrade dialog and stores a type 610 local message with the new
                            // level in the chat with touid.
                            if (jsonObject3.optInt("level_old") != levelInfo.getLevel()) {
                                RcApplication.getInstance();
                                JumpUtils.showUpgradeDialog();
                                JSONObject root4 = new JSONObject();
                                root4.put("type", 610);
                                JSONObject obj9 = new JSONObject();
                                obj9.put("level", levelInfo.getLevel());
                                V2TIMMessage v2Message4 = V2TIMManager.getMessageManager().createCustomMessage(obj9.toString().getBytes(), root4.toString(), null);
                                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2Message4, levelInfo.getToUid() + "", RcApplication.getInstance().getUid() + "", new ChatNotificationCallback(levelInfo));
                            }
                            notification = false;
                        } else if (type == 609) {
                            int from2 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).optInt("from");
                            // Stores the received message itself into the local chat with payload
                            // uid "from", with the current user as sender.
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, from2 + "", RcApplication.getInstance().getUid() + "", new TimestampSendCallback(msg, from2));
                            notification = false;
                        } else if (type == 1701) {
                            JSONObject topicObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            RoomTopic topic = new RoomTopic(topicObj.optInt("rid"), topicObj.optString("topic"), topicObj.optString("image"));
                            // "expire" is in seconds. For example expire 120 becomes 120000 ms,
                            // which is already past, so nothing shows. A missing expire reads as 0
                            // and never shows.
                            long expireAt = topicObj.optLong("expire") * 1000L;
                            if (System.currentTimeMillis() < expireAt) {
                                RoomTopicPrompt.show(topic);
                            }
                            notification = false;
                        } else if (type == 1700) {
                            JSONObject readObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                            final int fromUid = readObj.optInt("from");
                            final int to_uid3 = readObj.optInt("to");
                            // Stores the received message under conversation "to" with "from" as
                            // sender, the reverse pairing from the 609 case.
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, to_uid3 + "", fromUid + "", new ReadStateCallback(msg, fromUid, to_uid3));
                            notification = false;
                        } else if (type == 402) {
                            // code and reason default to 0 and "" when the payload lacks them, and
                            // are passed on to LoginRequests.handleResult as is.
                            String reason = "";
                            int result = 0;
                            if (msg.getCustomElem() != null) {
                                JSONObject jsonObject4 = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                                if (jsonObject4.has("code")) {
                                    result = jsonObject4.getInt("code");
                                }
                                if (jsonObject4.has("reason")) {
                                    reason = jsonObject4.optString("reason", "");
                                }
                            }
                            LoginRequests.handleResult(result, reason);
                            notification = false;
                        } else if (type != 105) {
                            // Builds a NoticeInfo record from the payload's msgType (1 to 5),
                            // stores it, and posts event -210. chatMsg.userId is never set here,
                            // so no conversation entry is written.
                            if (type == 200) {
                                JSONObject noticeObj = new JSONObject(new String(msg.getCustomElem().getData(), "utf-8"));
                                int msgType = noticeObj.getInt("msgType");
                                final NoticeInfo notice = new NoticeInfo();
                                if (noticeObj.has("window_content")) {
                                    notice.windowContent = noticeObj.getString("window_content");
                                }
                                if (noticeObj.has("window_type")) {
                                    notice.windowType = noticeObj.getInt("window_type");
                                }
                                // scType 0 clears the title and 1 sets it. content gets a leading
                                // space, and sc_time is turned from seconds into milliseconds
                                // (×1000).
                                if (msgType == 1) {
                                    notice.scType = noticeObj.getInt("type");
                                    switch (notice.scType) {
                                        case 0:
                                            notice.title = "";
                                            break;
                                        case 1:
                                            notice.title = RcApplication.getStringRes(R.string.ajo);
                                            break;
                                    }
                                    notice.content = " " + noticeObj.getString("sc_content");
                                    notice.time = noticeObj.getLong("sc_time") * 1000;
                                    notice.uid = noticeObj.getJSONObject("from_info").getInt("uid");
                                    // scId prefers a non-zero to_sc_id, then a non-zero id; if
                                    // both are missing or zero, it keeps its default.
                                    if (noticeObj.has("to_sc_id") && noticeObj.getInt("to_sc_id") != 0) {
                                        notice.scId = noticeObj.getInt("to_sc_id");
                                    } else if (noticeObj.has("id") && noticeObj.getInt("id") != 0) {
                                        notice.scId = noticeObj.getInt("id");
                                    }
                                    notice.usid = noticeObj.getInt("sc_usid");
                                    notice.touid = noticeObj.getInt("touid");
                                    notice.nick = noticeObj.getJSONObject("from_info").getString("nick");
                                    notice.avatar = noticeObj.getJSONObject("from_info").getString("avatar");
                                    notice.type = msgType;
                                } else if (msgType == 2) {
                                    // kinds 0 and 2 share the anb text and kind 1 uses anc; any
                                    // other kind leaves content unset.
                                    notice.kind = noticeObj.getInt("type");
                                    notice.title = RcApplication.getStringRes(R.string.ue);
                                    switch (notice.kind) {
                                        case 0:
                                            notice.content = RcApplication.getStringRes(R.string.anb);
                                            break;
                                        case 1:
                                            notice.content = RcApplication.getStringRes(R.string.anc);
                                            break;
                                        case 2:
                                            notice.content = RcApplication.getStringRes(R.string.anb);
                                            break;
                                    }
                                    notice.time = noticeObj.getLong("time") * 1000;
                                    notice.uid = noticeObj.getInt("fromUid");
                                    notice.touid = noticeObj.getInt("toUid");
                                    notice.nick = noticeObj.getString("nick");
                                    notice.usid = noticeObj.getInt("usid");
                                    notice.avatar = noticeObj.getString("avatar");
                                    notice.type = msgType;
                                } else if (msgType == 3) {
                                    notice.time = noticeObj.getLong("time") * 1000;
                                    notice.uid = noticeObj.getInt("fromUid");
                                    notice.touid = noticeObj.getInt("toUid");
                                    notice.nick = noticeObj.getString("nick");
                                    notice.avatar = noticeObj.getString("avatar");
                                    notice.type = msgType;
                                    // Sets a msgType and body on chatMsg, but userId stays 0, so
                                    // these take no effect there. The user prompt shows only when
                                    // the notice is addressed to the current user.
                                    chatMsg.msgType = 2456;
                                    chatMsg.body = notice.nick + RcApplication.getStringRes(R.string.j3);
                                    if (notice.touid == RcApplication.getInstance().getUid()) {
                                        UserInfo2 ui = new UserInfo2();
                                        ui.setUid(notice.uid);
                                        ui.setNick(notice.nick);
                                        ui.setAvatar(notice.avatar);
                                        UserPrompt.show(ui);
                                    }
                                } else if (msgType == 4) {
                                    int model = noticeObj.getInt("model");
                                    // Models 2 and 3 set different titles; other models leave the
                                    // title unset.
                                    if (model == 2) {
                                        notice.title = RcApplication.getStringRes(R.string.a39);
                                    } else if (model == 3) {
                                        notice.title = RcApplication.getStringRes(R.string.a38);
                                    }
                                    String songName = noticeObj.getString("songName");
                                    notice.content = StringUtils.formatSafe(RcApplication.getStringRes(R.string.and), new Object[]{songName});
                                    notice.time = noticeObj.getLong("time") * 1000;
                                    notice.uid = noticeObj.getInt("fromUid");
                                    notice.touid = noticeObj.getInt("toUid");
                                    notice.nick = noticeObj.getString("nick");
                                    notice.usid = noticeObj.getInt("usid");
                                    notice.avatar = noticeObj.getString("avatar");
                                    notice.type = msgType;
                                } else if (msgType == 5) {
                                    notice.giftName = noticeObj.getString("gift_name");
                                    notice.gid = noticeObj.getInt("gid");
                                    notice.num = noticeObj.getInt("num");
                                    notice.charm = noticeObj.getInt("charm");
                                    // Unlike the other kinds, the time is copied unscaled from the
                                    // incoming message's timestamp.
                                    notice.time = chatMsg.time;
                                    notice.usid = noticeObj.getInt("usid");
                                    notice.uid = noticeObj.getInt("uid");
                                    notice.touid = noticeObj.getInt("touid");
                                    notice.nick = noticeObj.getString("nick");
                                    notice.avatar = noticeObj.getString("avatar");
                                    notice.type = msgType;
                                }
                                RcApplication.getInstance();
                                // Stored whatever msgType is, so an unknown msgType still saves a
                                // record holding only its window fields.
                                StorageRepository.getInstance().insertRecord(notice);
                                EventBus.getInstance().post(new EventBus.Event(-210));
                                notification = true;
                            } else if (type == 201) {
                                // Fields come from parsing the data JSON into CustomMessageData.
                                // If parsing returns null, the conversation stays untouched, but
                                // notification is still true.
                                CustomMessageData sysMsg = (CustomMessageData) JsonUtils.parseJsonClass(CustomMessageData.class, new JSONObject(new String(msg.getCustomElem().getData(), "utf-8")).toString());
                                if (sysMsg != null) {
                                    chatMsg.userId = sysMsg.getUid();
                                    chatMsg.body = StringUtils.formatSafe(RcApplication.getStringRes(R.string.afm), sysMsg.getName(), sysMsg.getText());
                                }
                                notification = true;
                            } else {
                                // Unknown custom types reach the listeners only, flagged as not
                                // notifying.
                                notification = false;
                            }
                        } else {
                            chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                            notification = true;
                        }
                    }
                } else {
                    // Plain messages: text is used as is, image and sound get fixed placeholder
                    // strings, and any other element kind leaves the body unset.
                    chatMsg.userId = Integer.valueOf(msg.getSender()).intValue();
                    if (msg.getTextElem() != null) {
                        chatMsg.body = msg.getTextElem().getText();
                    } else if (msg.getImageElem() != null) {
                        ReportManager.noop();
                        chatMsg.body = RcApplication.getStringRes(R.string.a41);
                    } else if (msg.getSoundElem() != null) {
                        chatMsg.body = RcApplication.getStringRes(R.string.a42);
                    }
                    notification = true;
                }
            } catch (Exception e) {
                // Any JSON, parsing, number or cast failure is logged and forced to notify. Fields
                // set before the throw stay on chatMsg.
                Logger4.error("SE", e);
                notification = true;
            }
            // Only branches that set a user id update the conversation store and may raise a
            // system notification.
            if (chatMsg.userId != 0) {
                // Unread unless the chat with the sender is open (MainActivity listens too, for its badge).
                boolean shown = false;
                for (MessageCallback listener : this.listeners) {
                    // |= makes one open chat with that user enough to suppress the unread
                    // increment, even when other listeners don't match.
                    shown |= listener instanceof PrivateChatActivity && ((PrivateChatActivity) listener).oppositeUid == chatMsg.userId;
                }
                if (!shown) {
                    chatMsg.unreadNum++;
                }
                ConversationStore.forUser(RcApplication.getInstance()).upsert(chatMsg, 1);
                // A system notification needs all three: the app is not in the foreground, the
                // message carries push info, and that push info is not disabled.
                if (!RcApplication.getInstance().isForeground() && msg.getOfflinePushInfo() != null && !msg.getOfflinePushInfo().isDisablePush()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("opposite_uid", Integer.valueOf(chatMsg.userId));
                    // The tap target is a control JSON that opens PrivateChatActivity with
                    // opposite_uid set to the sender.
                    final String jump = NotificationHelper.buildControlJson(PrivateChatActivity.class.getCanonicalName(), params);
                    // The user lookup is asynchronous. When the user isn't found, the notification
                    // still shows, with null nick and avatar.
                    UserCache.getInstance().getUserInfo(chatMsg.userId, new UserCache.UserInfoListener() {
                        @Override
                        public final void onUserInfo(boolean exists, UserInfo2 userInfo) {
                            if (exists) {
                                NotificationHelper.showMessageNotification(RcApplication.getInstance(), chatMsg, userInfo.nick, userInfo.avatar, jump);
                            } else {
                                NotificationHelper.showMessageNotification(RcApplication.getInstance(), chatMsg, null, null, jump);
                            }
                        }
                    }, null);
                }
            }
            // Every listener gets the raw message, even when no conversation entry was written.
            ArrayList<V2TIMMessage> list2 = new ArrayList<>();
            list2.add(msg);
            Iterator<MessageCallback> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onMessages(list2, notification);
            }
        }
    }

    /**
     * Writes a text message into local storage only, in the chat with uid and sent as the current
     * user; nothing goes over the network.
     */
    public static void insertLocalText(int uid, MessageSendCallback callback, String content) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2Message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2Message, StringUtils.concat("", uid), RcApplication.getInstance().getUid() + "", callback);
    }

    /**
     * Sends to the C2C receiver uid with no group, priority 0 and no offline push info. The
     * message is returned at once, before the callback reports the outcome.
     */
    public static V2TIMMessage sendTextMessage(int uid, V2TIMSendCallback callback, String content) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2Message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().sendMessage(v2Message, StringUtils.concat("", uid), null, 0, false, null, callback);
        return v2Message;
    }

    /**
     * Builds a type 603 custom message from the letter and ring fields and stores it locally in
     * the chat with uid, without sending it. Any exception returns null.
     */
    public static V2TIMMessage createCourtingMessage(int uid, int askId, String letter, int ringId, int flash, int charm, int love, String ringUrl, V2TIMSendCallback callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            JSONObject root = new JSONObject();
            root.put("type", 603);
            JSONObject data = new JSONObject();
            data.put("ask_id", askId);
            data.put("ringId", ringId);
            data.put("ringUrl", ringUrl);
            data.put("flash", flash);
            data.put("charmValue", charm);
            data.put("loveValue", love);
            data.put("letterText", letter);
            V2TIMMessage v2Message = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes("utf-8"), root.toString(), null);
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2Message, uid + "", RcApplication.getInstance().getUid() + "", callback);
            PrefsConfig prefs = ChatPrefs.getInstance();
            String msgID = v2Message.getMsgID();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Saves the message ID under a key built from askId, so a later reply that carries the
            // same ask id can find this message.
            prefs.putString("ysl__cp_courting_askid_" + askId, msgID);
            return v2Message;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a type 205 custom message whose data is an empty JSON object; any failure is silently
     * dropped.
     */
    public static void sendEmptyCustom(int uid, V2TIMSendCallback callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            JSONObject root = new JSONObject();
            root.put("type", 205);
            JSONObject data = new JSONObject();
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes("utf-8"), root.toString(), null), uid + "", null, 0, false, null, callback);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a type 601 custom message with the ring fields. MessageSendCallback gets the uid and
     * ring name, and exceptions while building are ignored.
     */
    public static void sendRingCustom(int uid, int ringId, String ringName, String ringUrl, int charmValue, int loveValue, int flash) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            JSONObject root = new JSONObject();
            root.put("type", 601);
            JSONObject data = new JSONObject();
            data.put("ringId", ringId);
            data.put("ringName", ringName);
            data.put("ringUrl", ringUrl);
            data.put("charmValue", charmValue);
            data.put("loveValue", loveValue);
            data.put("flash", flash);
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes("utf-8"), root.toString(), null), uid + "", null, 0, false, null, new MessageSendCallback(uid, ringName));
        } catch (Exception e) {
        }
    }

    public final void addListener(MessageCallback listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null and duplicates (by equals) are ignored, so a message is never delivered twice to
        // the same listener.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(MessageCallback listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Removes the first equal entry; removing an absent listener does nothing.
        this.listeners.remove(listener);
    }

    public final void fetchUserSig() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Requests a fresh identifier and signature from the server and passes them to login2.
        HttpClient.request(ApiParams.buildActionParams("Action/Api.GetUserSig"), new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(Object object, int flags, int count, Object tag) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String data = (String) object;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // flags is treated as the HTTP status. Only 200 with a parsable response_data
                // leads to login.
                if (flags == 200) {
                    try {
                        JSONObject response = new JSONObject(data).optJSONObject("response_data");
                        MessageListener.this.login2(response.getString("identifier"), response.getString("userSig"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.Event event = new EventBus.Event(-400);
                        event.success = false;
                        EventBus.getInstance().post(event);
                        // The retry after 60 s calls login2 with the previously stored
                        // credentials, not another fetch.
                        MessageListener.this.retryHandler.sendEmptyMessageDelayed(0, 60000);
                    }
                } else {
                    EventBus.Event event = new EventBus.Event(-400);
                    event.success = false;
                    EventBus.getInstance().post(event);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MessageListener.this.retryHandler.sendEmptyMessageDelayed(0, 60000);
                }
            }
        });
    }

    public final void login2(final String identifier, final String userSig) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Skips the call while a login for the same app user is still waiting on the SDK.
        if (this.loggingIn && this.loginUserId == RcApplication.getInstance().getUid()) {
            return;
        }
        // The login runs only when pendingCount is exactly 1. Otherwise the call does nothing, and
        // no retry is scheduled.
        if (RcApplication.getInstance().pendingCount == 1) {
            // If the SDK's native library isn't loaded yet, an init task with the configured app
            // id is handed to BackgroundRunner first; init errors are logged and the login
            // continues.
            if (!SystemUtil.isLibraryLoaded()) {
                try {
                    int sdkAppId = ConfigManager.currentConfig.imAppId;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.run(new ImSdkInitTask(sdkAppId));
                } catch (Exception e) {
                    Logger4.error("SE", e);
                }
            }
            // The guard state and credentials are saved before calling the SDK, so a concurrent
            // login2 or a later retry sees them.
            this.loginUserId = RcApplication.getInstance().getUid();
            this.loggingIn = true;
            this.userId = identifier;
            this.userSig = userSig;
            // Removing before adding keeps repeated logins from registering this listener twice.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
            V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
            V2TIMManager.getInstance().login(identifier, userSig, new V2TIMCallback() {
                @Override
                public final void onSuccess() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MessageListener.this.loggingIn = false;
                    MessageListener.this.loggedIn = true;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Logger4.info(MessageListener.this.tag, "login succ");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A successful login cancels any pending retry, posts -400 with success true,
                    // then registers offline push.
                    MessageListener.this.retryHandler.removeCallbacksAndMessages(null);
                    EventBus.Event event = new EventBus.Event(-400);
                    event.success = true;
                    EventBus.getInstance().post(event);
                    MessageListener.this.setOfflinePushInfo();
                }

                @Override
                public final void onError(int problemCode, String s) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Logger4.info(MessageListener.this.tag, "login failed. code: " + problemCode + " errmsg: " + s);
                    // Four fixed codes trigger a fresh signature fetch. Code 70050 retries in 60
                    // s, and any other code retries in 10 s with the stored credentials.
                    if (problemCode == 70001 || problemCode == 70013 || problemCode == 70014 || problemCode == 70052) {
                        MessageListener.this.fetchUserSig();
                    } else if (problemCode == 70050) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        MessageListener.this.retryHandler.sendEmptyMessageDelayed(0, 60000);
                        EventBus.Event event = new EventBus.Event(-400);
                        event.success = false;
                        EventBus.getInstance().post(event);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        MessageListener.this.retryHandler.sendEmptyMessageDelayed(0, 10000);
                        EventBus.Event event2 = new EventBus.Event(-400);
                        event2.success = false;
                        EventBus.getInstance().post(event2);
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Both flags are cleared on every error path, so the next login2 (from a retry
                    // or a new fetch) passes the guard.
                    MessageListener.this.loggingIn = false;
                    MessageListener.this.loggedIn = false;
                }
            });
        }
    }

    public final void setOfflinePushInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The push token comes from UrlConfig.cacheKey; when it is empty, no push config is sent.
        final String token = UrlConfig.cacheKey;
        if (!TextUtils.isEmpty(token)) {
            // UrlConfig.timestamp is the config's first argument and the cached key its token.
            // Both outcomes are only logged.
            V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(UrlConfig.timestamp, token);
            V2TIMManager.getInstance();
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                @Override
                public final void onSuccess() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Logger4.info(MessageListener.this.tag, "set offline info succ---id:" + UrlConfig.timestamp + ",token:" + token);
                }

                @Override
                public final void onError(int problemCode, String s) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Logger4.info(MessageListener.this.tag, "set offline info filed---id:" + UrlConfig.timestamp + ",token:" + token);
                }
            });
        }
    }
}
