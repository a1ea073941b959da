/*
 * Handles the reply to a voice prize request. When the reply carries a payload, the current time
 * is stored under a chat preference key; a null reply or payload returns without storing anything.
 */
package chat;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ChatPrefs;
import unnamed.VoicePrize;

public final class QuickVoicePrizeCallback extends ResponseParser<ApiResponse<VoicePrize>> {
    @Override
    public final void onResponse(ApiResponse<VoicePrize> response, int requestId, int status, Object extra) {
        ApiResponse<VoicePrize> resp = response;
        if (resp == null || resp.data == null) {
            return;
        }
        // Here putLong takes the value first and the key second.
        ChatPrefs.getInstance().putLong(System.currentTimeMillis(), "ysl__chat_first_add_voice");
        throw null;
    }

    @Override
    public final void onError(int requestId, int status, Object extra, String message) {
        throw null;
    }
}
