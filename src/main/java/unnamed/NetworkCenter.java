/*
 * Connects the app to the Tencent IM SDK, sends chat messages through it, and turns each incoming
 * message into local records, UI events and listener callbacks. login2 stores the user ID,
 * signature and group ID, registers this object as the SDK's message listener and starts the
 * login. A failed login either fetches a new signature through fetchUserSig or posts to
 * retryHandler, which calls login2 again with the stored fields; a successful login registers
 * offline push and leaves and rejoins the stored group. Each send helper builds an SDK message
 * addressed to the receiver's uid written as a decimal string, and custom messages carry a JSON
 * "type" in their description. onRecvNewMessage filters each message and picks a handler by that
 * type. It stores a MediaRecord when the handler set a uid, and then passes the message to every
 * registered MessageListener unless that handler cleared dispatch.
 */
package unnamed;

import app.bottle.StringUtils;

import app.core.HttpClient;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.ui.PrivateChatActivity;
import app.bottle.ReportManager;

/**
 * IM 消息中心：登录腾讯云 IM SDK、收发消息，并把收到的消息分发给监听者
 */
public final class NetworkCenter extends V2TIMAdvancedMsgListener
{
    /**
     * Builds retryHandler on the main looper, so every retry runs on the main thread. Any message
     * posted to it, whatever its what value, calls login2 with the userId, userSig and groupId
     * fields as they are when the message is handled. login2 returns early when a login for the
     * same app uid is already in progress or AppRuntime.lastState is not 1, so a delivered retry
     * can end up doing nothing.
     */
    public NetworkCenter()
    {
        retryHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Replaces the shared static CallCounter.readCount with the bitwise complement of
                // its value divided by 13, so 26 becomes ~2 = -3 and 5 becomes ~0 = -1. Nearly
                // every method and callback in this class begins with this same step, and none of
                // their results depend on it.
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.handleMessage(msg);
                // Reuses the last stored credentials and does not fetch a new signature. A retry
                // queued after an expired-signature error therefore repeats the same signature.
                login2(userId, userSig, groupId);
            }
        };
    }

    /**
     * Filled lazily by getInstance. The field is public and not final, so any code can read it or
     * assign it directly.
     */
    public static NetworkCenter instance;

    /**
     * userId, userSig and groupId are written inside this class only by login2, which the retry
     * handler replays.
     */
    public String userId;
    public String userSig;
    /**
     * The app uid that was current when login2 last started. Together with loggingIn it blocks a
     * second login for the same account while the first is still running.
     */
    public int loginUid;
    /**
     * Set to true when login2 passes its guard. It is cleared by either login callback and by
     * logout2, so a failed login never leaves later retries blocked.
     */
    public boolean loggingIn = false;
    /**
     * Becomes true only in the login success callback. It is cleared by a failed login, by a
     * successful logout, or by setLoggedIn.
     */
    public boolean loggedIn = false;

    /**
     * Double-checked lazy creation. The unsynchronized check avoids taking the class lock once
     * instance is set, and the second check inside the lock stops two threads that both saw null
     * from each creating an object.
     */
    public static NetworkCenter getInstance()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (instance == null)
        {
            synchronized (NetworkCenter.class)
            {
                if (instance == null)
                {
                    instance = new NetworkCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Caches the reflected method so the lookup happens only on the first call; accessibility is
     * still set again on each call.
     */
    public static Method getMessageMethod;

    /**
     * Reads the element list that onRecvNewMessage needs by calling the no-argument method
     * "getMessage" that V2TIMMessage declares, through reflection. The cast expects that method to
     * return the SDK's internal Message type. Any failure, including a missing method or an
     * invocation error, is printed, and null is returned.
     */
    private static com.tencent.imsdk.message.Message getMessage(V2TIMMessage message)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try
        {
            if (getMessageMethod == null)
            {
                //noinspection JavaReflectionMemberAccess
                getMessageMethod = V2TIMMessage.class.getDeclaredMethod("getMessage");
            }
            getMessageMethod.setAccessible(true);

            return (com.tencent.imsdk.message.Message) getMessageMethod.invoke(message);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true for exactly 13 fixed integers. onRecvNewMessage calls it with a custom
     * message's "type" value, not with an error code. A match sends that message's data to
     * MainDispatcher.onRoomEvent and to RoomEventHandler; for example, type 11800 matches and type
     * 11805 does not.
     */
    private boolean isRetryableError(int code)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return code == 14003
                || code == 24003
                || code == 11800
                || code == 11801
                || code == 11802
                || code == 11804
                || code == 21804
                || code == 14300
                || code == 11803
                || code == 14400
                || code == 14700
                || code == 24700
                || code == 21800;
    }

    /**
     * Builds a CacheUser from the JSON keys uid, nick and avatar, and shows it with the "resource"
     * and "content" strings through MainDispatcher. "nick" fills both the nickname and the name.
     * Missing keys fall back to the opt defaults, 0 for uid and an empty string for the others.
     * Malformed JSON is printed and nothing is shown.
     */
    private void handleGlobalHorn(String jsonData)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try
        {
            JSONObject o = new JSONObject(jsonData);
            CacheUser user = new CacheUser();

            user.setUid(o.optInt("uid"));
            user.setNickname(o.optString("nick"));
            user.setName(o.optString("nick"));

            CacheUser.Avatar avatar = new CacheUser.Avatar();
            avatar.setUrl(o.optString("avatar"));
            user.setAvatar(avatar);

            MainDispatcher.getInstance().showGlobalHorn(o.optString("resource"), user, o.optString("content"));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Tag for the Logger and Log calls in this class; the literal "SE" used in a few error logs is
     * the same value.
     */
    public final String logTag = "SE";
    /**
     * Receivers of incoming and revoked messages. addListener keeps duplicates out, and a
     * successful logout empties the list. onRecvNewMessage also reads its size: with no listeners,
     * the stored record gets one extra unread count.
     */
    public final ArrayList<MessageListener> listeners = new ArrayList<>();

    /**
     * Ignores null, and ignores a listener already present according to equals, so one listener is
     * never called twice for the same message.
     */
    public void addListener(MessageListener listener)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (listener != null)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes the first equal entry; removing a listener that is not registered leaves the list
     * unchanged.
     */
    public void removeListener(MessageListener listener)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        listeners.remove(listener);
    }

    /**
     * Goes through getInstance, so the signature is fetched for the shared singleton even when
     * this method is called on another NetworkCenter object.
     */
    public void refreshUserSig()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        getInstance().fetchUserSig();
    }

    //发送自定属性
    public V2TIMMessage sendCustomObjectMessage(final CustomPayload object, final int opposite_uid, V2TIMSendCallback<V2TIMMessage> callback)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Serializes the object with Gson into UTF-8 bytes that become the custom data. The
        // description {"type":1500} is the value a receiving onRecvNewMessage reads as "type". The
        // message is returned as soon as sending starts, and the outcome arrives through the
        // callback. If building the message throws, the exception is swallowed, null is returned,
        // and the callback is never called.
        try
        {
            JSONObject extParam = new JSONObject();
            extParam.put("type", 1500);
            String jsonData = JsonUtils.getGson().toJson(object);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonData.getBytes("utf-8"), extParam.toString(), null);
            // The arguments after the receiver mean: no group ID, priority 0, not online-only, and
            // no offline push info, so the SDK's default push settings apply. The other send
            // helpers use the same arguments.
            V2TIMManager.getMessageManager().sendMessage(message, opposite_uid + "", null, 0, false, null, callback);
            return message;
        } catch (Exception e)
        {

        }
        return null;
    }

    //发送个人信息
    public V2TIMMessage sendProfileMessage(final ProfileCard profile, final int opposite_uid, V2TIMSendCallback<V2TIMMessage> callback)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try
        {
            // The profile goes through Gson and is then parsed into a JSONObject and written out
            // again. The bytes sent are therefore that object's toString form, marked with type
            // 700. On the receiving side, type 700 reads the "shareText" key and treats a missing
            // key as a parse failure.
            JSONObject extParam = new JSONObject();
            extParam.put("type", 700);
            String _json_Data = JsonUtils.getGson().toJson(profile);
            JSONObject o = new JSONObject(_json_Data);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(o.toString().getBytes("utf-8"), extParam.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, opposite_uid + "", null, 0, false, null, callback);
            return message;
        } catch (Exception e)
        {

        }
        return null;
    }

    //发送房间邀请
    public V2TIMMessage sendRoomInviteMessage(final String roomName, final String roomAvatar, final String comment,
                                       final int roomId, final int roomType, final int opposite_uid, int roomKind, V2TIMSendCallback callback)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try
        {
            // Type 105 invite. The JSON keys are sent exactly as spelled here, including
            // "roomAvater", so any reader must use the same spelling. A receiving onRecvNewMessage
            // only takes the sender uid from a type 105 message and reads none of these keys.
            JSONObject extParam = new JSONObject();
            extParam.put("type", 105);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomName", roomName);
            jsonObject.put("roomAvater", roomAvatar);
            jsonObject.put("comment", comment);
            jsonObject.put("roomId", roomId);
            jsonObject.put("roomType", roomType);
            jsonObject.put("roomKind", roomKind);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes("utf-8"), extParam.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, opposite_uid + "", null, 0, false, null, callback);
            return message;
        } catch (Exception e)
        {

        }
        return null;
    }

    //插入本地消息
    public V2TIMMessage insertLocalTextMessage(final int opposite_uid, String content, V2TIMSendCallback<V2TIMMessage> callback)
    {
        // Creates a text message and writes it only to the local C2C conversation with
        // opposite_uid, with the current app uid as sender; nothing goes over the network.
        // Incoming type 1600 messages use it to add a line to another conversation.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, StringUtils.concat("", opposite_uid), "" + AppRuntime.getInstance().getUid(), callback);
        return message;
    }

    //发送空消息
    public V2TIMMessage sendEmptyCustomMessage(final int opposite_uid, V2TIMSendCallback<V2TIMMessage> callback)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try
        {
            // Type 205 with an empty JSON object as its body, so the bytes sent are "{}".
            JSONObject extParam = new JSONObject();
            extParam.put("type", 205);
            JSONObject jsonObject = new JSONObject();

            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes("utf-8"), extParam.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, opposite_uid + "", null, 0, false, null, callback);
            return message;
        } catch (Exception e)
        {

        }
        return null;
    }

    //发备注+角色信息
    public V2TIMMessage sendTextMessageWithRelation(boolean iskuaijie, UserInfo3 user, final int opposite_uid, final String content
            , V2TIMSendCallback<V2TIMMessage> callback)
    {
        // Sends plain text with cloud custom data holding two labels. "msgType" depends on the
        // iskuaijie flag. "relation" is "没有关注" when the user is null or friendStatus converts to 0
        // or 2, and "单方关注" otherwise; for example, friendStatus "1" gives "单方关注". If building that
        // JSON fails, the error is logged and the message is still sent without custom data.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        try
        {
            JSONObject jsonextParam = new JSONObject();

            jsonextParam.put("msgType", iskuaijie ? "快捷消息" : "自定义消息");
            jsonextParam.put("relation", user == null ||
                    StringFormatter.toInt(user.friendStatus) == 0 ||
                    StringFormatter.toInt(user.friendStatus) == 2 ? "没有关注" : "单方关注");
            message.setCloudCustomData(jsonextParam.toString());
        } catch (Exception e)
        {
            Logger.error("", e);
        }
        V2TIMManager.getMessageManager().sendMessage(message, StringUtils.concat("", opposite_uid), null, 0, false, null, callback);
        return message;
    }

    //发文本消息
    public V2TIMMessage sendTextMessage(final int opposite_uid, String content, V2TIMSendCallback<V2TIMMessage> callback)
    {
        // Creates a text message and sends it straight away, with no custom data attached.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().sendMessage(message, StringUtils.concat("", opposite_uid), null, 0, false, null, callback);
        return message;

    }

    //发语音消息
    public V2TIMMessage sendSoundMessage(final int opposite_uid, final int soundDuration, final String soundPath,
                                  V2TIMSendCallback<V2TIMMessage> callback)
    {
        // Takes a local file path and a duration, and passes both to the SDK unchanged.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(soundPath, soundDuration);
        V2TIMManager.getMessageManager().sendMessage(message, StringUtils.concat("", opposite_uid), null, 0, false, null, callback);
        return message;
    }

    //发图片消息
    public V2TIMMessage sendImageMessage(String imagePath, final int opposite_uid,
                                  V2TIMSendCallback<V2TIMMessage> callback)
    {
        // Sends the local image file at imagePath; the SDK builds the message from that path.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        V2TIMManager.getMessageManager().sendMessage(message, StringUtils.concat("", opposite_uid), null, 0, false, null, callback);
        return message;
    }

    //登录
    public void login2(final String userId, final String userSig, String groupId)
    {
        // The condition is grouped as (a login is in progress AND it was started for the current
        // app uid) OR AppRuntime.lastState is not 1. So even with loggingIn false, a lastState of
        // 2 stops the call. A login still running for a different uid does not block a new one.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if ((loggingIn && (loginUid == AppRuntime.getInstance().getUid()) ||
                AppRuntime.getInstance().lastState != 1))
        {
            return;
        }

        // Loads the IM native library when it is not loaded yet. A load failure is only logged,
        // and the login attempt goes on.
        if (!SystemUtil.isLibraryLoaded())
        {
            try
            {
                LibraryLoader.load(LibraryLoader.Library.IM_SDK);
            } catch (Exception e)
            {
                Logger.error("SE", e);
            }
        }
        // The flags and credentials are stored before the asynchronous SDK call. A second login2
        // for the same uid is then rejected at once, and retryHandler can replay the stored
        // credentials.
        loginUid = AppRuntime.getInstance().getUid();
        loggingIn = true;
        this.userId = userId;
        this.userSig = userSig;
        this.groupId = groupId;
        // Removing this listener before adding it keeps exactly one registration no matter how
        // many times login2 runs.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);

        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback()
        {
            @Override
            public void onError(int code, String errorMsg)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "login failed. code: " + code + " errmsg: " + errorMsg);
                // Codes 70001, 70013, 70014 and 70052 request a new signature from the server,
                // which then calls login2 again. Code 70050 schedules a retry in 60 s, and any
                // other code schedules one in 10 s. Both retry paths also post
                // RoomUpdateEvent(-400) with connected false. For example, code 6014 falls into
                // the 10-second branch.
                if (code == 70001 || code == 70013
                        || code == 70014 || code == 70052)
                {
                    fetchUserSig();
                } else if (code == 70050)
                {
                    retryHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                    EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-400);
                    event.connected = false;
                    EventBus3.getDefault().post(event);
                } else
                {
                    retryHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                    EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-400);
                    event.connected = false;
                    EventBus3.getDefault().post(event);
                }

                // Runs after every error branch, so the replayed login2 is not turned away by its
                // loggingIn guard.
                loggingIn = false;
                loggedIn = false;
            }

            @Override
            public void onSuccess()
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                loggingIn = false;
                loggedIn = true;
                Logger.debug(logTag, "login succ");
                // Cancels every pending retry so that a delayed login2 cannot run again after this
                // success. Listeners then get connected true through the same -400 event that
                // failures post.
                retryHandler.removeCallbacksAndMessages(null);
                EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-400);
                event.connected = true;
                EventBus3.getDefault().post(event);
                registerOfflinePush();
                // Leaves the stored group and then rejoins it, whether or not the leave succeeds.
                // Nothing happens when groupId is empty, and that is the case after a login
                // started by fetchUserSig.
                quitGroup3(true);
            }
        });
    }

    /**
     * Does nothing until ApiConfig.pushToken holds a non-empty token. When it does, the token and
     * ApiConfig.pushBusinessId are sent to the SDK's offline push manager, and the outcome is only
     * logged.
     */
    public void registerOfflinePush()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final String token = ApiConfig.pushToken;
        if (TextUtils.isEmpty(token))
        {
            return;
        }
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(ApiConfig.pushBusinessId, token);
        V2TIMManager.getInstance();
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback()
        {
            @Override
            public void onError(int code, String desc)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "set offline info filed---id:" + ApiConfig.pushBusinessId);
            }

            @Override
            public void onSuccess()
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "set offline info succ---id:" + ApiConfig.pushBusinessId);
            }
        });
    }

    /**
     * The order matters. The group is left without rejoining, pending retries are cancelled so no
     * delayed login2 can log back in, and this listener is detached before logout so no more
     * messages arrive. Listeners and loggedIn are cleared only if logout succeeds; after a failure
     * both stay as they were.
     */
    public void logout2()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        loggingIn = false;
        quitGroup3(false);
        retryHandler.removeCallbacksAndMessages(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getInstance().logout(new V2TIMCallback()
        {
            @Override
            public void onError(int code, String desc)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Log.d(logTag, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess()
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                listeners.clear();
                loggedIn = false;
            }
        });
    }

    /**
     * Lets outside code override the login state without any SDK call; loggingIn and the SDK
     * session are left unchanged.
     */
    public void setLoggedIn(boolean loggedIn)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.loggedIn = loggedIn;
    }

    /**
     * Joins the stored group with an empty request message. Nothing happens when groupId is null
     * or empty, and both outcomes are only logged.
     */
    private void joinGroup3()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (TextUtils.isEmpty(groupId))
        {
            return;
        }
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback()
        {
            @Override
            public void onError(int code, String desc)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "joinGroup onError");
            }

            @Override
            public void onSuccess()
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "joinGroup Success");
            }
        });
    }

    /**
     * With quitAfter true, the group is rejoined after the quit finishes, whether it succeeded or
     * failed. That way the join also happens when the account was not a member. logout2 passes
     * false so the group is only left.
     */
    private void quitGroup3(final boolean quitAfter)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (TextUtils.isEmpty(groupId))
        {
            return;
        }
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback()
        {
            @Override
            public void onError(int code, String desc)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.debug(logTag, "quitGroup onError");
                if (quitAfter)
                {
                    joinGroup3();
                }
            }

            @Override
            public void onSuccess()
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (quitAfter)
                {
                    joinGroup3();
                }
                Logger.debug(logTag, "quitGroup Success");
            }
        });
    }

    /**
     * The chain of filters drops messages sent by the current uid, group messages from any group
     * other than groupId, and anything from sender "9999". What is left becomes one MediaRecord. A
     * custom element picks a handler by its description "type". A plain message from a user fills
     * in text or a placeholder. The record is stored when its uid is non-zero, and the message is
     * then passed to the listeners.
     */
    @Override
    public void onRecvNewMessage(final V2TIMMessage message)
    {
        String tag = logTag;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Compares the sender string with the app uid after converting it to an int, so a message
        // this account sent from elsewhere is ignored here.
        if (StringFormatter.toInt(message.getSender()) == AppRuntime.getInstance().getUid())
        {
            //过滤自己
            return;
        }
        boolean flag = false;
        // A message with no group ID, which is a one-to-one chat, always passes. A group message
        // passes only when its group ID equals groupId; with groupId null, a message from any
        // group is dropped.
        if (!TextUtils.isEmpty(message.getGroupID()) && !message.getGroupID().equals(groupId))
        {
            flag = true;
        }
        if (!flag)
        {
            if (!"9999".equals(message.getSender()))
            {
                final MediaRecord msg = new MediaRecord();
                msg.timestamp = message.getTimestamp();
                // Reads the internal element list through the reflective getMessage. The scan
                // below looks only at messages with more than one element whose local custom int
                // is still 0.
                List<MessageBaseElement> messageElemList = getMessage(message).getMessageBaseElements();
                if (messageElemList.size() > 1 && message.getLocalCustomInt() == 0)
                {
                    for (int i = 0; i < messageElemList.size(); i++)
                    {
                        if (messageElemList.get(i) instanceof CustomElement)
                        {
                            CustomElement customElement = (CustomElement) messageElemList.get(i);
                            break;
                        }
                    }
                }

                // Every message from sender "10000" marks that whole C2C conversation as read,
                // before any parsing.
                if (message.getSender().equals("10000"))
                {//系统消息特殊处理
                    V2TIMManager.getMessageManager().markC2CMessageAsRead("10000", null);
                }

                // show is passed to listeners. dispatch decides whether they are called at all.
                // Both are cleared by the catch below when parsing throws.
                JSONObject jsonObject = null;
                // show 传给监听者；dispatch 为 false 时不通知监听者
                boolean show = true;
                boolean dispatch = true;
                try
                {
                    // The custom element's description must be JSON with an int "type". If it is
                    // not, getInt throws, the catch clears show and dispatch, and msg.uid usually
                    // stays 0, so nothing is stored or passed on.
                    if (message.getCustomElem() != null)
                    {
                        jsonObject = new JSONObject(message.getCustomElem().getDescription());
                        int type = jsonObject.getInt("type");
                        Logger.info(tag, "im type:" + type);
                        // Type 1840 takes the sender as the record uid and the data's "msg" as
                        // content. A sender that is not a number throws and is handled by the
                        // catch.
                        if (type == 1840)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            String fromNick = data.optString("fromNick");
                            String fromUid = data.optString("fromUid");
                            String txt = data.optString("msg");
                            int gid = data.optInt("gid");
                            msg.uid = Integer.parseInt(message.getSender());
                            msg.content = txt;
                            msg.timestamp = message.getTimestamp();
                        } else if (type == 1830 || type == 1831)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            String fromNick = data.optString("fromNick");
                            String fromUid = data.optString("fromUid");
                            msg.uid = Integer.parseInt(message.getSender());
                            msg.type = 3000;
                            String format = AppRuntime.getStringById(type == 1830 ? R.string.a_s : R.string.aay);
                            msg.content = StringFormatter.format(format, fromNick, fromUid);
                            msg.timestamp = message.getTimestamp();
                        } else if (type == 1821)
                        {
                            // Types 1821 and 1820 collect the "urls" strings. They start a
                            // PreloadTask or a DownloadTask, in that order, with "sn" only when
                            // the list is non-empty. The record uid stays 0, so nothing is stored,
                            // but listeners are still called with show true.
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            int sn = data.optInt("sn");
                            JSONArray urls = data.optJSONArray("urls");
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < urls.length(); i++)
                            {
                                list.add((String) urls.get(i));
                            }
                            if (list.size() > 0)
                            {
                                new PreloadTask(sn, list).start();
                            }
                        } else if (type == 1820)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            int sn = data.optInt("sn");
                            JSONArray urls = data.optJSONArray("urls");
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < urls.length(); i++)
                            {
                                list.add((String) urls.get(i));
                            }
                            if (list.size() > 0)
                            {
                                new DownloadTask(sn, list).start();
                            }
                        } else if (type == 1800)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            // Type 1800 only sets the HeadMessageState pending flag; the data is
                            // parsed but not read.
                            HeadMessageState.setPending(true);
                        } else if (type == 1600)
                        {
                            // Type 1600 writes the data's "text" as a local text line into the
                            // conversation with the uid in "touid". After the write succeeds, a
                            // separate record with the current time is stored for that uid, unless
                            // it is 0. The outer record keeps uid 0.
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            final int gift_id = data.getInt("touid");
                            final String gift_name = data.getString("text");
                            getInstance().insertLocalTextMessage(gift_id, gift_name, new V2TIMSendCallback<V2TIMMessage>()
                            {
                                @Override
                                public void onError(int code, String desc)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }

                                @Override
                                public void onProgress(int progress)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }

                                @Override
                                public void onSuccess(V2TIMMessage message)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    MediaRecord msg = new MediaRecord();
                                    msg.uid = gift_id;
                                    msg.timestamp = System.currentTimeMillis();
                                    msg.content = gift_name;
                                    if (msg.uid != 0)
                                    {
                                        TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertMessage(msg, 0);
                                    }
                                }
                            });
                        } else if (type == 1501)
                        {
                            // Type 1501 only posts RoomUpdateEvent(-632). Nothing is stored, and
                            // listeners are still called with show true.
                            EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-632);
                            EventBus3.getDefault().post(event);
                        } else if (type == 1200)
                        {
                            // Type 1200 makes fromUid the record uid, with the "msg" text as
                            // content. It also writes a type 204 custom message with {"text": …}
                            // into that user's local conversation. That body is encoded with the
                            // platform default charset, not explicitly as UTF-8, and the result of
                            // the write is ignored.
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            int fromUid = data.optInt("fromUid");
                            String text = data.optString("msg");
                            msg.uid = fromUid;
                            msg.content = text;
                            JSONObject jsonExt = new JSONObject();
                            jsonExt.put("type", 204);
                            JSONObject secData = new JSONObject();
                            secData.put("text", text);
                            V2TIMMessage message2 = V2TIMManager.getMessageManager().createCustomMessage(secData.toString().getBytes(), jsonExt.toString(), null);
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message2, "" + fromUid, "" + AppRuntime.getInstance().getUid(), new V2TIMSendCallback<V2TIMMessage>()
                            {
                                @Override
                                public void onError(int code, String desc)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }

                                @Override
                                public void onProgress(int progress)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }

                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }
                            });
                        } else if (type == 700)
                        {
                            // Type 700 requires a "shareText" key, because getString throws when
                            // it is missing. An empty value is replaced by a fixed string
                            // resource.
                            String shareText = new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).getString("shareText");
                            msg.uid = Integer.valueOf(message.getSender());
                            msg.content = TextUtils.isEmpty(shareText) ? AppRuntime.getStringById(R.string.a81) : shareText;
                        } else if (type == 603)
                        {
                            // Type 603 keeps the record uid at 0, so the common store below is
                            // skipped. The record goes through insertCpMessage as type 4000
                            // instead. hasCp is read before markCourted runs, so this message uses
                            // the CP state from before it. Its unread count is the stored
                            // type-4000 count when hasCp is true, and 1 otherwise.
                            boolean hasCp = CpManager.getInstance().getCpType(message.getSender()) == 2;
                            msg.uid = 0;
                            msg.content = AppRuntime.getStringById(R.string.x9);
                            msg.type = 4000;
                            if (hasCp)
                            {
                                msg.unreadCount = TaskStore.getOrCreateInstance(AppRuntime.getInstance()).getUnreadCount(4000);
                            } else
                            {
                                msg.unreadCount = 1;
                            }
                            JSONObject cpData = new JSONObject();
                            cpData.put("Sender", message.getSender());
                            cpData.put("isHasCp", hasCp);
                            cpData.put("isHasCpType", CpManager.getInstance().getCpType(message.getSender()));
                            ReportManager.reportLog("user_cp_courting", cpData.toString());
                            msg.senderUid = Integer.valueOf(message.getSender());
                            TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertCpMessage(msg, 4000, hasCp);
                            CpManager.getInstance().markCourted(message.getSender());
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            MainDispatcher.getInstance().onCpCourting(data);
                        } else if (type == 602)
                        {
                            // Types 602 and 500 both file the text under uid 10000. Type 602 reads
                            // "msg_content" from the data, and type 500 reads "text" from the
                            // description.
                            msg.uid = 10000;
                            msg.content = new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).getString("msg_content");
                        } else if (type == 500)
                        {
                            msg.uid = 10000;
                            msg.content = jsonObject.getString("text");
                        } else if (type == 1101)
                        {
                            // Type 1101 shows a dialog with the description's "text" as title and
                            // the data's "msg" as body. show is cleared, but listeners are still
                            // called because dispatch stays true.
                            String title = jsonObject.getString("text");
                            String msg2 = new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).getString("msg");
                            AppNavigator.showDialog(AppRuntime.getInstance(), title, msg2);
                            show = false;
                        } else if (type == 1701)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            int roomId = data.optInt("rid");
                            String content = data.optString("topic");
                            String csl = data.optString("image");
                            RoomVehicleEvent roomViewerVehicleEvent = new RoomVehicleEvent(roomId, content, csl);
                            // "expire" is multiplied by 1000 and compared with the current time in
                            // milliseconds. A missing or zero expire becomes 0, which is always in
                            // the past, so the banner is not shown. show is cleared in every case.
                            long expire = data.optLong("expire") * 1000L;
                            if (System.currentTimeMillis() < expire)
                            {
                                VehicleNotifier.show(roomViewerVehicleEvent);
                            }
                            show = false;
                        } else if (type == 1700)
                        {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            final int from = data.optInt("from");
                            final int to = data.optInt("to");
                            // Type 1700 writes the received message itself into the local
                            // conversation with "to", with "from" as the sender. After that
                            // succeeds, a record is stored for whichever of the two is not the
                            // current user. Its unread count goes up only when the current user is
                            // not "from".
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, "" + to, "" + from, new V2TIMValueCallback<V2TIMMessage>()
                            {
                                @Override
                                public void onError(int i, String s)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                }

                                @Override
                                public void onSuccess(V2TIMMessage localMessage)
                                {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    MediaRecord msg = new MediaRecord();
                                    msg.timestamp = message.getTimestamp();
                                    msg.uid = AppRuntime.getInstance().getUid() == from ? to : from;
                                    if (AppRuntime.getInstance().getUid() != from)
                                    {
                                        msg.unreadCount++;
                                    }
                                    msg.content = AppRuntime.getStringById(R.string.gb);
                                    TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertMessage(msg, 1);
                                }
                            });
                            show = false;
                        } else if (type == 402)
                        {
                            // Type 402 passes the data's "code" and "reason" to
                            // AccountStatusHandler, with defaults of 0 and an empty string when a
                            // key is missing. show is cleared.
                            int code;
                            String reason = "";
                            if (message.getCustomElem() != null)
                            {
                                JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                                code = data.has("code") ? data.getInt("code") : 0;
                                if (data.has("reason"))
                                {
                                    reason = data.optString("reason", "");
                                }
                            } else
                            {
                                code = 0;
                            }
                            AccountStatusHandler.onStatus(code, reason);
                            show = false;
                        } else if (type == 105)
                        {
                            // Type 105 sets only the record uid from the sender, so the stored
                            // record keeps MediaRecord's default content.
                            msg.uid = Integer.valueOf(message.getSender());
                        } else if (type == 200)
                        {
                            // Type 200 builds a SystemImMessage from the data's "msgType" and
                            // saves it, then posts RoomUpdateEvent(-210). The record uid stays 0,
                            // so nothing is inserted into TaskStore. A required key that is
                            // missing makes getX throw, and then nothing is saved. An unknown
                            // msgType saves only the optional window fields.
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), "utf-8"));
                            SystemImMessage systemIMMessage = new SystemImMessage();
                            if (data.has("window_content"))
                            {
                                systemIMMessage.windowContent = data.getString("window_content");
                            }

                            if (data.has("window_type"))
                            {
                                systemIMMessage.windowType = data.getInt("window_type");
                            }

                            switch (data.getInt("msgType"))
                            {
                                case 5:
                                    systemIMMessage.giftName = data.getString("gift_name");
                                    systemIMMessage.giftId = data.getInt("gid");
                                    systemIMMessage.giftNum = data.getInt("num");
                                    systemIMMessage.charm = data.getInt("charm");
                                    // For msgType 5 the time comes from the received message's
                                    // timestamp. The other cases read a "time" or "sc_time" field
                                    // and multiply it by 1000.
                                    systemIMMessage.time = msg.timestamp;
                                    systemIMMessage.usid = data.getInt("usid");
                                    systemIMMessage.fromUid = data.getInt("uid");
                                    systemIMMessage.toUid = data.getInt("touid");
                                    systemIMMessage.nick = data.getString("nick");
                                    systemIMMessage.avatar = data.getString("avatar");
                                    systemIMMessage.msgType = 5;
                                    break;
                                case 3://关注
                                    systemIMMessage.time = data.getLong("time") * 1000;
                                    systemIMMessage.fromUid = data.getInt("fromUid");
                                    systemIMMessage.toUid = data.getInt("toUid");
                                    systemIMMessage.nick = data.getString("nick");
                                    systemIMMessage.avatar = data.getString("avatar");
                                    systemIMMessage.msgType = 3;
                                    msg.type = 2456;
                                    msg.content = systemIMMessage.nick + AppRuntime.getStringById(R.string.ib);
                                    //被关注事件
                                    if (systemIMMessage.toUid == AppRuntime.getInstance().getUid())
                                    {
                                        UserInfo3 user3 = new UserInfo3();
                                        user3.setUid(systemIMMessage.fromUid);
                                        user3.setNickname(systemIMMessage.nick);
                                        user3.setAvatar(systemIMMessage.avatar);
                                        FollowNotifier.onFollowed(user3);
                                    }
                                    break;
                                case 2://头衔变更
                                    systemIMMessage.titleType = data.getInt("type");
                                    systemIMMessage.title = AppRuntime.getStringById(R.string.pk);
                                    // Title types 0 and 2 use the same content string. Any other
                                    // value leaves content unset, while the rest of the fields are
                                    // still filled.
                                    switch (systemIMMessage.titleType)
                                    {
                                        case 0:
                                            systemIMMessage.content = AppRuntime.getStringById(R.string.abx);
                                            break;
                                        case 1:
                                            systemIMMessage.content = AppRuntime.getStringById(R.string.aby);
                                            break;
                                        case 2:
                                            systemIMMessage.content = AppRuntime.getStringById(R.string.abx);
                                            break;
                                        default:
                                    }
                                    systemIMMessage.time = data.getLong("time") * 1000;
                                    systemIMMessage.fromUid = data.getInt("fromUid");
                                    systemIMMessage.toUid = data.getInt("toUid");
                                    systemIMMessage.nick = data.getString("nick");
                                    systemIMMessage.usid = data.getInt("usid");
                                    systemIMMessage.avatar = data.getString("avatar");
                                    systemIMMessage.msgType = 2;
                                    break;
                                case 4://点歌
                                    int model = data.getInt("model");
                                    // Model 1 leaves the title unset. Models 2 and 3 each pick
                                    // their own string, and any other model also leaves it unset.
                                    // The content always formats songName into one resource.
                                    switch (model)
                                    {
                                        case 1:
                                            break;
                                        case 2:
                                            systemIMMessage.title = AppRuntime.getStringById(R.string.wx);
                                            break;
                                        case 3:
                                            systemIMMessage.title = AppRuntime.getStringById(R.string.ww);
                                            break;
                                    }
                                    String content = data.getString("songName");
                                    systemIMMessage.content = StringFormatter.format(AppRuntime.getStringById(R.string.abz), content);
                                    systemIMMessage.time = data.getLong("time") * 1000;
                                    systemIMMessage.fromUid = data.getInt("fromUid");
                                    systemIMMessage.toUid = data.getInt("toUid");
                                    systemIMMessage.nick = data.getString("nick");
                                    systemIMMessage.usid = data.getInt("usid");
                                    systemIMMessage.avatar = data.getString("avatar");
                                    systemIMMessage.msgType = 4;
                                    break;
                                case 1:
                                    int ty = data.getInt("type");
                                    systemIMMessage.scType = ty;
                                    // scType 0 gives an empty title and scType 1 a fixed string;
                                    // any other value leaves the title unset. The content is
                                    // prefixed with one space.
                                    if (ty == 0)
                                    {
                                        systemIMMessage.title = "";
                                    } else if (ty == 1)
                                    {
                                        systemIMMessage.title = AppRuntime.getStringById(R.string.a_g);
                                    }
                                    systemIMMessage.content = " " + data.getString("sc_content");
                                    systemIMMessage.time = data.getLong("sc_time") * 1000;
                                    systemIMMessage.fromUid = data.getJSONObject("from_info").getInt("uid");
                                    // A non-zero "to_sc_id" wins. Otherwise a non-zero "id" is
                                    // used, and if both are absent or 0, scId stays at its
                                    // default; for example, to_sc_id 0 with id 7 gives scId 7.
                                    if (data.has("to_sc_id") && data.getInt("to_sc_id") != 0)
                                    {// 优先取 to_sc_id，没有时取 id
                                        systemIMMessage.scId = data.getInt("to_sc_id");
                                    } else if (data.has("id") && data.getInt("id") != 0)
                                    {
                                        systemIMMessage.scId = data.getInt("id");
                                    }
                                    systemIMMessage.usid = data.getInt("sc_usid");
                                    systemIMMessage.toUid = data.getInt("touid");
                                    systemIMMessage.nick = data.getJSONObject("from_info").getString("nick");
                                    systemIMMessage.avatar = data.getJSONObject("from_info").getString("avatar");
                                    systemIMMessage.msgType = 1;
                                    break;

                                default:
                                    break;
                            }

                            SystemMessageStore.getInstance(AppRuntime.getInstance()).save(systemIMMessage);
                            EventBus3.getDefault().post(new EventBus3.RoomUpdateEvent(-210));
                        } else if (type == 201)
                        {
                            // Type 201 maps the data onto CpNotice with Gson. When that gives a
                            // result, its uid becomes the record uid, and nick and text are
                            // formatted into the content.
                            CpNotice notice = JsonUtils.getGson().fromJson(new JSONObject(new String(message.getCustomElem().getData(), "utf-8")).toString(), CpNotice.class);
                            if (notice != null)
                            {
                                msg.uid = notice.getUid();
                                msg.content = StringFormatter.format(AppRuntime.getStringById(R.string.a7i), notice.getNick(), notice.getText());
                            }
                        } else
                        {
                            // 以下类型只做各自处理：不展示，除 2000、1850 外也不通知监听者
                            show = false;
                            // Every type not matched above lands here and is never shown. Only
                            // 2000 and 1850 turn dispatch back on, and a type matched by none of
                            // the checks below is dropped without any effect.
                            dispatch = false;
                            // Types 14006 and 24006 post RoomUpdateEvent(-641) with the raw data,
                            // and isGlobal is true only for 24006. Nothing is posted when notices
                            // are disabled in AppRuntime.
                            if (type == 14006 || type == 24006)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info("14006:", data);
                                EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-641);
                                event.data = data;
                                if (type == 24006)
                                {
                                    event.isGlobal = Boolean.TRUE;
                                } else
                                {
                                    event.isGlobal = Boolean.FALSE;
                                }
                                if (AppRuntime.getInstance().isNoticeEnabled())
                                {
                                    EventBus3.getDefault().post(event);
                                }
                            } else if (type == 14001 || type == 24001)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info("14001:", data);
                                EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-645);
                                event.data = data;
                                EventBus3.getDefault().post(event);
                            } else if (type == 1900)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-642);
                                event.data = data;
                                EventBus3.getDefault().post(event);
                            } else if (isRetryableError(type))
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                MainDispatcher.getInstance().onRoomEvent(new JSONObject(data), type);
                                RoomEventHandler.INSTANCE.handle(new JSONObject(data), type);
                            } else if (type == 2000)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info(tag, "2000:" + data);
                                JSONObject jsonO = new JSONObject(data);
                                // The server flag is set only when the "type" key is present.
                                // {"type":1} sets it to true. {"type":0}, or a value that is not a
                                // number (optInt then returns the default 2), sets it to false. A
                                // body without "type" leaves it unchanged.
                                if (jsonO.has("type"))
                                {
                                    if (jsonO.optInt("type", 2) == 1)
                                    {
                                        AppRuntime.getInstance().setServerFlag(true);
                                    } else
                                    {
                                        AppRuntime.getInstance().setServerFlag(false);
                                    }
                                }
                                dispatch = true;
                            } else if (type == 1850)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info(tag, "1850:" + data);
                                JSONObject jsonO = new JSONObject(data);
                                if (jsonO.has("bagType"))
                                {
                                    // Type 1850 only logs its data and turns dispatch back on; the
                                    // bagType value is read but not used.
                                    jsonO.optInt("bagType", 0);
                                }
                                dispatch = true;
                            } else if (type == 2010 || type == 12010)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info(tag, "2010:" + data);
                                JSONObject jsonO = new JSONObject(data);
                                // Types 2010 and 12010 report a level-up only when "level" is
                                // present. Types 2011 and 12011 always report a gift notice, with
                                // "name", an empty image and a count of 1 as the defaults for
                                // missing keys.
                                if (jsonO.has("level"))
                                {
                                    MainDispatcher.getInstance().onLevelUp(jsonO.optInt("level", 1));
                                }
                            } else if (type == 2011 || type == 12011)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.info(tag, "2010:" + data);
                                JSONObject jsonO = new JSONObject(data);
                                String giftName = jsonO.optString("gift_name", "name");
                                String img = jsonO.optString("img", "");
                                int count = jsonO.optInt("count", 1);
                                MainDispatcher.getInstance().onGiftNotice(count, giftName, img);
                            } else if (type == 11700 || type == 21700)
                            {
                                // Types 11700 and 21700 go to MainDispatcher as a common message,
                                // and types 11300 and 21300 go to handleGlobalHorn; both pass the
                                // data on as is.
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.debug(tag, "onMsgCommon type=$type data=$jsonData");
                                MainDispatcher.getInstance().onCommonMessage(new JSONObject(data));
                            } else if (type == 11300 || type == 21300)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.debug(tag, "onGlobalHorn type=$type data=$jsonData");
                                handleGlobalHorn(data);
                            } else if (type == 2013)
                            {
                                String data = new String(message.getCustomElem().getData(), "utf-8");
                                Logger.debug(tag, "2013:" + data);
                                // Type 2013 turns non-empty data into a GlobalNotice with Gson and
                                // shows it; empty data is skipped.
                                if (!TextUtils.isEmpty(data))
                                {
                                    GlobalNotice notice = JsonUtils.getGson().fromJson(data, GlobalNotice.class);
                                    GlobalNoticeHandler.INSTANCE.show(notice, false);
                                }
                            }
                        }
                    } else if (message.getSender().equals(groupId))
                    {
                        return;
                    } else if (!"@TIM#SYSTEM".equals(message.getSender()))
                    {
                        msg.uid = Integer.valueOf(message.getSender());
                        if (message.getTextElem() != null)
                        {
                            msg.content = message.getTextElem().getText();
                        } else if (message.getImageElem() != null)
                        {
                            ReportManager.notifyUid(586);
                            msg.content = AppRuntime.getStringById(R.string.xi);
                        } else if (message.getSoundElem() != null)
                        {
                            msg.content = AppRuntime.getStringById(R.string.xj);
                        }
                    }
                } catch (Exception e)
                {
                    // After an exception nothing is shown or passed on. A uid set before the
                    // failure still causes the record to be stored below.
                    Logger.error("SE", e);
                    show = false;
                    dispatch = false;
                }
                // Only a record with a non-zero uid goes into the private chat list. When no
                // listener is registered, the unread count goes up once here, since the client
                // itself is responsible for counting unread messages.
                if (msg.uid != 0)
                {
                    if (listeners.size() == 0)
                    {
                        //客户端主动增加未读数量
                        msg.unreadCount++;
                    }
                    //加入到私聊列表
                    TaskStore.getOrCreateInstance(AppRuntime.getInstance()).insertMessage(msg, 1);
                    //App在后台运行且消息允许推送时弹出通知
                    if (!AppRuntime.getInstance().isForeground()
                            && message.getOfflinePushInfo() != null
                            && !message.getOfflinePushInfo().isDisablePush())
                    {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("opposite_uid", msg.uid);
                        final String url = NotificationHelper.buildRoute(PrivateChatActivity.class.getCanonicalName(), map);
                        // The notification is built asynchronously once the sender's profile
                        // loads, and nothing is shown when loading fails. A blank title or body is
                        // still shown, and it is also reported as a "push_fail_logs" entry with
                        // type 2.
                        UserInfoCache.getInstance().fetchUser(msg.uid, new UserInfoCache.Callback()
                        {
                            @Override
                            public void onUserLoaded(boolean succ, UserInfo3 user, Object extra)
                            {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                if (succ && user != null)
                                {
                                    String title = user.getNickname();
                                    String content = msg.content;
                                    NotificationHelper.showNotification(user.getAvatar(), title, content, null,
                                            url, msg.uid, "", 0L);
                                    if (StringFormatter.isBlank(title) || StringFormatter.isBlank(content))
                                    {
                                        JSONObject obj = new JSONObject();
                                        try
                                        {
                                            obj.put("title", title);
                                            obj.put("body", content);
                                            obj.put("type", 2);
                                        } catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        ReportManager.reportLog("push_fail_logs", obj.toString());
                                    }
                                }
                            }
                        }, null);
                    }
                }
                // Every listener gets the same one-element list and the same show flag. Messages
                // from "@TIM#SYSTEM", and messages whose handler left dispatch false, reach no
                // listener.
                ArrayList<V2TIMMessage> messages = new ArrayList<>();
                messages.add(message);
                for (MessageListener listener : listeners)
                {
                    if (!"@TIM#SYSTEM".equals(message.getSender()) && dispatch)
                    {
                        listener.onMessagesReceived(messages, show);
                    }
                }
            }
        }
    }

    /**
     * Returns true for exactly 15 fixed custom message types, and false for any other value,
     * including 603 and 700. onRecvNewMessage does not call it.
     */
    public boolean isSystemMessageType(int msgType)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return msgType == 1820
                || msgType == 1821
                || msgType == 1600
                || msgType == 1501
                || msgType == 1101
                || msgType == 1200
                || msgType == 1700
                || msgType == 1701
                || msgType == 200
                || msgType == 1900
                || msgType == 2010
                || msgType == 12010
                || msgType == 2011
                || msgType == 12011
                || msgType == 2013;
    }

    /**
     * 收到消息被撤回的回调
     */
    @Override
    public void onRecvMessageRevoked(String msgID)
    {
        // The superclass handler runs first. Then every registered listener gets the revoked
        // message ID, with no sender or type filtering.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRecvMessageRevoked(msgID);
        for (MessageListener listener : listeners)
        {
            listener.onMessageRevoked(msgID);
        }
    }

    /**
     * Sends jsonString to WordFilter.fetchProhibitedWords. The result goes to a
     * ProhibitedWordsCallback that holds this object and the given uid, and no IM login or
     * signature request starts here.
     */
    public void fetchUserSigFor(int uid, String jsonString)
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WordFilter.fetchProhibitedWords(jsonString, new ProhibitedWordsCallback(this, uid));
    }

    /**
     * Requests Action/Api.GetUserSig. onResponse casts the result to a String and passes it on to
     * handleResponse. With status 200, login2 runs with the "identifier" and "userSig" from
     * "response_data" and an empty group ID, which replaces the stored group.
     */
    public void fetchUserSig()
    {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.get(RequestParams.buildRequest("Action/Api.GetUserSig"), new HttpClient.RequestCallback()
        {
            public void handleResponse(int status, String result, final int id, Object e)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (status == 200)
                {
                    try
                    {
                        // When "response_data" is missing, optJSONObject returns null and the
                        // getString call throws. That error ends up in the catch below, the same
                        // as a missing key.
                        JSONObject response_data = new JSONObject(result).optJSONObject("response_data");

                        login2(response_data.getString("identifier"), response_data.getString("userSig"), "");

                    } catch (Exception e2)
                    {
                        e2.printStackTrace();
                        // Posts connected false and schedules a retry in 60 s. That retry calls
                        // login2 with the stored credentials, not this fetch; the non-200 branch
                        // below does the same.
                        EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-400);
                        event.connected = false;
                        EventBus3.getDefault().post(event);
                        retryHandler.sendEmptyMessageDelayed(0, 1 * 60 * 1000);
                    }
                } else
                {
                    EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-400);
                    event.connected = false;
                    EventBus3.getDefault().post(event);
                    retryHandler.sendEmptyMessageDelayed(0, 1 * 60 * 1000);
                }
            }

            @Override
            public void onResponse(Object result, int code, int id, Object e)
            {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleResponse(code, (String) result, id, e);
            }
        });
    }

    /**
     * Gets every new message that passes the filters, together with a show flag that is false for
     * handlers that consume the message themselves, and gets the ID of every revoked message.
     * Listeners are called on whatever thread the SDK or the revoke callback uses.
     */
    public interface MessageListener
    {
        void onMessagesReceived(List<V2TIMMessage> msgs, boolean show);

        void onMessageRevoked(String msgID);
    }

    /**
     * Set only by login2 within this class, and null until the first login. The group join and
     * quit steps and the filter on incoming group messages all read it.
     */
    public String groupId = null;
    /**
     * Created once in the constructor. Login failures and fetchUserSig queue delayed retries on
     * it, and a successful login and logout2 both clear every pending message.
     */
    public final Handler retryHandler;
}
