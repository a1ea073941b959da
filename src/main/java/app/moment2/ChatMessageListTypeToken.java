package app.moment2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.ChatMessage2;

/**
 * Keeps the full generic response type for Gson deserialization.
 */
class ChatMessageListTypeToken extends TypeToken<ApiResponse<List<ChatMessage2>>> {
    public ChatMessageListTypeToken() {
    }
}
