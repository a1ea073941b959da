/*
 * Gson type token that captures CustomMessageData so JSON can be parsed into it.
 */
package app.channel;

import com.google.gson.reflect.TypeToken;

import unnamed.CustomMessageData;

class ChatMessageAdapter$4 extends TypeToken<CustomMessageData> {
    public ChatMessageAdapter$4() {
    }
}
