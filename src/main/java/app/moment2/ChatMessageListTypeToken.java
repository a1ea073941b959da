/*
 * Gives Gson the full generic type of an ApiResponse holding a list of ChatMessageInfo.
 */
package app.moment2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.ChatMessageInfo;

class ChatMessageListTypeToken extends TypeToken<ApiResponse<List<ChatMessageInfo>>> {
    public ChatMessageListTypeToken() {
    }
}
