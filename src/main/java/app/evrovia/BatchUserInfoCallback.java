/*
 * Takes the batch user-info reply and saves each returned entry into the conversation store. It
 * then posts the whole list on the event bus as event -636, so listeners can refresh. A failed
 * reply, or one with no data, posts no event.
 */
package app.evrovia;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.ConversationStore;
import unnamed.EventBus;
import unnamed.ChatMessageInfo;

class BatchUserInfoCallback extends ResponseParser<ApiResponse<List<ChatMessageInfo>>> {

    @Override
    public final void onSuccess(ApiResponse<List<ChatMessageInfo>> response, int statusCode, int requestId, Object token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (response.isSuccess() && response.data != null) {
            // Every entry is saved before the event is posted, and the event's data is the same
            // list that was saved.
            for (int i = 0; i < response.data.size(); i++) {
                ChatMessageInfo user = response.data.get(i);
                //更新到会话列表
                ConversationStore.getInstance(RcApplication.getInstance()).save(user,0);
            }
            EventBus.Event temp = new EventBus.Event(-636);
            temp.data = response.data;
            EventBus.getInstance().post(temp);
        }
    }

    @Override
    public final void onFailure(int statusCode, int requestId, Object response, String rawResponse) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

}
