/*
 * Two-argument Kotlin callback for a ChatFragment that receives a message text and a Boolean flag.
 * When the flag is false, it sends the text to the chat's opposite user, stores the result as
 * lastMessage, appends it and scrolls down if the list is already near the bottom. It always
 * returns null.
 */
package unnamed;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function2;

public final class DenialHandler implements Function2 {
    public final ChatFragment fragment;

    public DenialHandler(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The text is sent only when no sensitive word was found.
        if (!booleanValue) {
            fragment.appendMessage(fragment.lastMessage = MessageListener.sendTextMessage(ChatFragment.getOppositeUid(fragment), fragment.sendCallback, str));
            fragment.scrollToBottomIfNear();
        }
        return null;
    }
}
