/*
 * Parses a response into an ApiResponse holding a list of SongPlaceholder. Neither handler passes
 * anything on to a loader or a view.
 */
package app.moment3;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.SongPlaceholder;

/** 占位回调，返回 ApiResponse<List<SongPlaceholder>>；成功和失败时都抛出 NullPointerException。 */
class SongListPlaceholderCallback extends ResponseParser<ApiResponse<List<SongPlaceholder>>> {
    @Override
    public final void onSuccess(ApiResponse<List<SongPlaceholder>> response, int serviceCode, int start, Object userData) {
        List<SongPlaceholder> list = response.data;
        throw null;
    }

    @Override
    public final void onFailure(int httpCode, int serviceCode, Object rawData, String msg) {
        // A rawData that is neither a String nor null fails this cast with a ClassCastException.
        String raw = (String) rawData;
        throw null;
    }
}
