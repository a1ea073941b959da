/*
 * Fills a chat fragment's title and timestamp from a message, using the first element kind
 * present. Text uses the message text, while image and sound use fixed string resources. A custom
 * element is used only when its data is non-null and its description JSON has type 201; its state
 * picks one of two patterns, which are filled with two arguments from the data. The checks run in
 * that order, so a message with several elements is summarised by the first match. A message that
 * matches nothing, or a custom message of any other type, leaves the fragment untouched.
 */
package unnamed;

import app.bottle.StringUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class LastMessagePreviewTask implements Runnable {
    /**
     * The fragment's title and timestamp fields are written directly, without any callback.
     */
    public final ChatFragment fragment;

    public LastMessagePreviewTask(ChatFragment chatFragment, V2TIMMessage v2TIMMessage) {
        this.fragment = chatFragment;
        this.message = v2TIMMessage;
    }

    public final V2TIMMessage message;

    @Override
    public final void run() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Text is checked first, so a message carrying text and an image shows the text.
        if (this.message.getTextElem() != null) {
            ChatFragment chatFragment = this.fragment;
            String text = this.message.getTextElem().getText();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // The text is stored as is, including null or empty text.
            chatFragment.title = text;

            ChatFragment chatFragment2 = this.fragment;
            long timestamp = this.message.getTimestamp();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            chatFragment2.timestamp = timestamp;
        } else if (this.message.getImageElem() != null) {
            ChatFragment chatFragment3 = this.fragment;
            // Image messages get a fixed resource string instead of content.
            String stringRes = RcApplication.getStringRes(R.string.a41);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            chatFragment3.title = stringRes;

            ChatFragment chatFragment4 = this.fragment;
            long timestamp2 = this.message.getTimestamp();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            chatFragment4.timestamp = timestamp2;
        } else if (this.message.getSoundElem() != null) {
            ChatFragment chatFragment5 = this.fragment;
            // Sound messages likewise get their own fixed resource string.
            String stringRes2 = RcApplication.getStringRes(R.string.a42);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            chatFragment5.title = stringRes2;

            ChatFragment chatFragment6 = this.fragment;
            long timestamp3 = this.message.getTimestamp();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            chatFragment6.timestamp = timestamp3;
        } else if (this.message.getCustomElem() != null && this.message.getCustomElem().getData() != null) {
            try {
                // The type comes from the description, not the data; a missing key gives 0 from
                // optInt, which is not handled.
                int optInt = new JSONObject(this.message.getCustomElem().getDescription()).optInt("type");
                // The data bytes are decoded with the platform default charset before parsing.
                JSONObject jSONObject = new JSONObject(new String(this.message.getCustomElem().getData()));
                if (optInt == 201) {
                    // The parsed object is turned back into text so JsonUtils can map it onto
                    // CustomMessageData.
                    CustomMessageData customMessage = (CustomMessageData) JsonUtils.parseJsonClass(CustomMessageData.class, jSONObject.toString());
                    int state = customMessage.getState();
                    // State 0 selects afn; every other state, negative ones included, selects afo.
                    int i = state == 0 ? R.string.afn : R.string.afo;

                    ChatFragment chatFragment7 = this.fragment;
                    // formatSafe fills the chosen pattern with the two arguments taken from the
                    // custom data.
                    String formatSafe = StringUtils.formatSafe(RcApplication.getStringRes(i), customMessage.getFirstArg(), customMessage.getSecondArg());

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    chatFragment7.title = formatSafe;

                    ChatFragment chatFragment8 = this.fragment;
                    long timestamp4 = this.message.getTimestamp();

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    chatFragment8.timestamp = timestamp4;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
