/*
 * Send callback for the private chat: sensitive text is dropped, and other text is sent to the
 * opposite user, stored as the last message, appended and scrolled into view.
 */
package app.ui

import unnamed.MessageListener

class ConsumeTouchListener(private val activity: PrivateChatActivity) : (String?, Boolean) -> Unit {
    override fun invoke(text: String?, sensitive: Boolean) {
        if (sensitive) return
        val message = MessageListener.sendTextMessage(activity.oppositeUid, activity.sendCallback, text)
        activity.lastMessage = message
        activity.appendMessage(message)
        activity.scrollToBottom()
    }
}
