/*
 * Gson type for a whole reply whose data is a string-keyed map.
 */
package app.room.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import unnamed.ApiResponse;

public final class DrawGuessResponseToken extends TypeToken<ApiResponse<Map<String, ? extends Object>>> {
}
