/*
 * Answers a relation request shown in a chat when the user picks the decline option in a dialog.
 * It shows a loading indicator, sends answer code 1 for the chat partner, and hides the indicator
 * whether the request succeeds or fails. When the answer succeeds with state 1, it saves a local
 * notice built from string ez, and it stamps the original IM message with local custom value 1. It
 * then redraws that message's row and reloads the partner in UserCache.
 */
package app.moment2;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ChatFragment;
import unnamed.ChatMessageInfo;
import unnamed.Dialog3;
import unnamed.ConversationStore;
import unnamed.OnSelectionListener;
import unnamed.RelationResult;
import unnamed.RequestParams;
import unnamed.UserCache;

public final class MessageActionDecline implements OnSelectionListener {
    public final ChatFragment fragment;
    /**
     * IM message whose local custom int becomes 1 after a successful decline.
     */
    public final V2TIMMessage message;
    /**
     * Row of that message in the chat adapter, set once at construction.
     */
    public final int position;

    public MessageActionDecline(int position, V2TIMMessage message, ChatFragment fragment) {
        this.fragment = fragment;
        this.message = message;
        this.position = position;
    }

    /**
     * The position passed by the dialog is ignored; the constructor's position decides which row
     * is refreshed.
     */
    @Override
    public final void onSelected(Dialog3 dialog, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatFragment chatFragment = this.fragment;
        CacheManager.showLoading(chatFragment.getActivity());
        // Code 1 is the declining answer here, and the same value is later written to the
        // message's local custom int.
        HttpClient.request(RequestParams.relationAnswer(ChatFragment.getOppositeUid(chatFragment), 1), new ResponseParser<ApiResponse<RelationResult>>() {
            @Override
            public final void onSuccess(ApiResponse<RelationResult> data, int code, int arg, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse result = (ApiResponse) data;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.hideLoading();
                // A state other than 1, or a failed response, only hides the loader and leaves the
                // message and list as they were.
                if (result.isSuccess() && ((RelationResult) result.data).state == 1) {
                    ChatMessageInfo chatMessage = new ChatMessageInfo();
                    // The notice is built locally with the current time and handed to
                    // ConversationStore.
                    chatMessage.time = System.currentTimeMillis();
                    // The notice body is string ez, saved with msgType 0, sendStatus 0 and an
                    // empty extra.
                    chatMessage.body = RcApplication.getStringRes(R.string.ez);
                    MessageActionDecline decline = MessageActionDecline.this;
                    chatMessage.userId = ChatFragment.getOppositeUid(decline.fragment);
                    chatMessage.msgType = 0;
                    chatMessage.sendStatus = 0;
                    chatMessage.extra = "";
                    ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessage, 0);
                    // This local value is what the refreshed row reads when it is rebound below.
                    decline.message.setLocalCustomInt(1);
                    ChatFragment chatFragment = decline.fragment;
                    ChatFragment.getAdapter(chatFragment).notifyItemChanged(decline.position);
                    UserCache cache = UserCache.getInstance();
                    int oppUid = ChatFragment.getOppositeUid(chatFragment);
                    // The partner's cached data is reloaded with withRelation, followed by a
                    // refresh call with a null argument.
                    cache.refreshUser(oppUid, chatFragment, "withRelation");
                    UserCache.getInstance().refresh(null);
                }
            }

            @Override
            public final void onError(int code, int arg, Object data, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.hideLoading();
            }
        });
    }
}
