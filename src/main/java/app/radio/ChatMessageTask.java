/*
 * Turns one incoming room chat payload into a ChatMessage for a RadioRoomPresenter, running as a
 * Runnable. The text is cleaned first, and then the optional JSON extras pick a msgType. Some
 * types divert the message to a notice or an action handler, and others set a subtype, a user list
 * or a colored nickname. What remains is built by RadioRoomPresenter.buildContent and queued with
 * enqueueMessage. A type "4" message aimed at the current user may add a second message through
 * postMessage.
 */
package app.radio;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.List;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.AccountState;
import unnamed.ActionMessage;
import unnamed.ChatMessage;
import unnamed.JsonUtils;
import unnamed.PresenceCallback;
import unnamed.UserCache;

public final class ChatMessageTask implements Runnable {

    public final String content;
    public final AccountState receiver;
    public final AccountState sender;
    /**
     * Optional JSON extras; null means the message is queued as plain text with subtype 0.
     */
    public final JSONObject payload;
    public final RadioRoomPresenter room;

    public ChatMessageTask(RadioRoomPresenter roomPresenter, String rawContent, AccountState senderState, AccountState targetState, JSONObject extraData) {
        this.room = roomPresenter;
        this.content = rawContent;
        this.sender = senderState;
        this.receiver = targetState;
        this.payload = extraData;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RadioRoomPresenter P = this.room;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        String plainText = this.content;
        CharSequence displayText = plainText;
        if (displayText != null) {
            // Removes left-to-right marks and right-to-left overrides, then collapses repeated
            // line breaks. CRLF runs go first because "\r\n\r\n" has no two equal characters in a
            // row, so the \r and \n rules alone would keep it; the first rule turns it into
            // "\r\n".
            plainText = plainText.replaceAll("\u200e","").replaceAll("\u202e","").replaceAll("(\r\n){2,}","\r\n").replaceAll("\r{2,}","\r").replaceAll("\n{2,}","\n");
            displayText = plainText;
        }

        ChatMessage NOTE = new ChatMessage(this.sender, this.receiver, "", 0);

        int mtIndex;
        JSONObject extData = this.payload;
        boolean hasExtData = extData != null;
        List mUserList = null;
        String msgType = "0";

        // A failure while reading the extra data still shows the message with whatever was parsed.
        parse:
        {
            if (hasExtData) {
                try {
                    msgType = extData.optString("msgType", "0");

                    // Type "7" becomes a notice with code 200 and the sanitized text, and nothing
                    // is queued.
                    if ("7".equals(msgType)) {
                        String cleanContent = StringUtils.sanitize(plainText);
                        P.onNotice(200, cleanContent, this.sender);
                        return;
                    }
                    if ("2".equals(msgType)) {
                        // Type "2" carries an ActionMessage in the text itself. When the sender's
                        // uid is a key of userById, it goes to the main handler as message 1265,
                        // with uid and actionresult as its two ints; otherwise it goes straight to
                        // gameHolder. Nothing is queued, even after a failed parse.
                        ActionMessage actionBean = (ActionMessage) JsonUtils.parseJsonClass(ActionMessage.class, plainText);
                        if (actionBean != null) {
                            int actionResult = extData.optInt("actionresult");

                            if (P.userById.indexOfKey(this.sender.getUid()) >= 0) {
                                Message actionMsg = Message.obtain(P.mainHandler, 1265, this.sender.getUid(), actionResult, actionBean);
                                actionMsg.sendToTarget();
                                return;
                            }
                            P.gameHolder.onActionMessage(this.sender.getUid(), actionBean, actionResult);
                        }
                        return;
                    }
                    String usersArr = extData.optString("users");
                    // An exception up to here leaves the labelled block at once, so none of the
                    // subtype rules below run and the message is queued with subtype 0.
                    mUserList = (List) JsonUtils.parseJsonType(usersArr, new UserListTypeToken().getType());
                } catch (Exception exc) {
                    break parse;
                }
                // Errors in this block keep whatever subtype, extra and text were set before them,
                // and the message is still queued.
                try {
                    // A non-empty users list sets subtype 15 and is stored as extra; types "3",
                    // "5" and "6" then overwrite the subtype.
                    if (mUserList != null && !mUserList.isEmpty()) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        mtIndex = 15;
                        NOTE.subType = mtIndex;
                        NOTE.extra = mUserList;
                    }

                    if ("3".equals(msgType)) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        mtIndex = 31;
                        NOTE.subType = mtIndex;

                        // Replaces the placeholder with the sender's nick and colors the first
                        // occurrence. For example, "Hi #NICKNAME#!" with nick "Ann" gives "Hi
                        // Ann!" with the span from 3 to 6. Without a placeholder, tagPos is -1 and
                        // setSpan throws, which keeps the plain text with subtype 31.
                        int tagPos = plainText.indexOf("#NICKNAME#");
                        String nickName = this.sender.getNick();
                        String targetContent = plainText.replace("#NICKNAME#", nickName);

                        SpannableStringBuilder styledContent = SpannableStringBuilder.valueOf(targetContent);

                        int tagColor = Color.parseColor("#90DC86");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(tagColor);
                        int endPos = nickName.length() + tagPos;
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        styledContent.setSpan(colorSpan, tagPos, endPos, 33);
                        displayText = styledContent;

                    } else if ("5".equals(msgType) || "6".equals(msgType)) {
                        if ("6".equals(msgType)) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            mtIndex = 42;
                            NOTE.subType = mtIndex;
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            mtIndex = 40;
                            NOTE.subType = mtIndex;
                        }

                        // The element's own users list replaces mUserList for buildContent, while
                        // NOTE.extra keeps the list set above.
                        String elementStr = extData.optString("element", null);

                        if (!TextUtils.isEmpty(elementStr)) {
                            JSONObject elementJson = new JSONObject(elementStr);
                            String elementUsersStr = elementJson.optString("users");
                            List elementUserList = (List) JsonUtils.parseJsonType(elementUsersStr, new ElementUserListTypeToken().getType());
                            mUserList = elementUserList;
                        }
                    }
                } catch (Exception exc) {
                }
            }
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int msgType_val = NOTE.subType;
        NOTE.content = RadioRoomPresenter.buildContent(displayText, msgType_val, mUserList);
        P.enqueueMessage(NOTE);

        // Only a type "4" message sent to the current user's uid adds a second message: subtype
        // 17, built from the resource template and the sender's nick. It is posted when the cached
        // user info is null or its friend value is neither "1" nor "2".
        if ("4".equals(msgType) &&
            this.receiver != null &&
            this.receiver.getUid() == RcApplication.getInstance().getUid()) {

            String tplContent = RcApplication.getStringRes(R.string.ad1);
            String nickName2 = this.sender.getNick();
            String formatContent = StringUtils.formatSafe(tplContent, nickName2);

            ChatMessage chat = new ChatMessage(this.sender, this.receiver, SpannableStringBuilder.valueOf(formatContent), 17);

            UserInfo2 bbu = UserCache.getInstance().getUserInfo(this.sender.getUid(), new PresenceCallback(chat), "");
            boolean isFriend = false;
            if (bbu != null) {
                isFriend = "1".equals(bbu.friend) || "2".equals(bbu.friend);
            }

            if (!isFriend) {
                P.postMessage(chat);
            }
        }
    }
}
