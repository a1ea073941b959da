/*
 * Builds a short preview of an IM message and stores it on the private chat activity as sourceTag,
 * with the message timestamp as sourceId. Text messages use their own text, and image and sound
 * messages use fixed string resources. Custom messages are previewed only when their description
 * JSON has type 201; the data bytes are then parsed into CustomMessageData and formatted with its
 * title and content. Any other message, and any JSON error, leaves the activity's fields as they
 * were.
 */
package unnamed;

import app.bottle.StringUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.PrivateChatActivity;

public final class MessagePreviewTask implements Runnable {
    public final V2TIMMessage message;
    public final PrivateChatActivity target;

    public MessagePreviewTask(PrivateChatActivity privateChatActivity, V2TIMMessage v2TIMMessage) {
        this.target = privateChatActivity;
        this.message = v2TIMMessage;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2TIMMessage = this.message;
        // The element checks run in order, so a message carrying text is previewed as text even if
        // it also has an image or sound.
        if (v2TIMMessage.getTextElem() != null) {
            String text = v2TIMMessage.getTextElem().getText();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceTag = text;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceId = v2TIMMessage.getTimestamp();
            return;
        }
        if (v2TIMMessage.getImageElem() != null) {
            String stringRes = RcApplication.getStringRes(R.string.a41);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceTag = stringRes;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceId = v2TIMMessage.getTimestamp();
            return;
        }
        if (v2TIMMessage.getSoundElem() != null) {
            String stringRes2 = RcApplication.getStringRes(R.string.a42);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceTag = stringRes2;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.sourceId = v2TIMMessage.getTimestamp();
            return;
        }
        // Custom messages without a data payload are skipped.
        if (v2TIMMessage.getCustomElem() == null || v2TIMMessage.getCustomElem().getData() == null) {
            return;
        }
        try {
            // The type comes from the description JSON while the payload comes from the data
            // bytes. optInt yields 0 when "type" is missing, which does not match 201.
            int optInt = new JSONObject(v2TIMMessage.getCustomElem().getDescription()).optInt("type");
            JSONObject jSONObject = new JSONObject(new String(v2TIMMessage.getCustomElem().getData()));
            if (optInt == 201) {
                CustomMessageData messageData = (CustomMessageData) JsonUtils.parseJsonClass(CustomMessageData.class, jSONObject.toString());
                // State 0 picks one template and any other state picks the other. Title and
                // content fill the template's placeholders in that order.
                String preview = StringUtils.formatSafe(RcApplication.getStringRes(messageData.getState() == 0 ? R.string.afn : R.string.afo), messageData.getTitle(), messageData.getContent());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.target.sourceTag = preview;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.target.sourceId = v2TIMMessage.getTimestamp();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
