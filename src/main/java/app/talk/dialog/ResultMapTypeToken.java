/*
 * A Gson type token that keeps ApiResponse's HashMap<String, Integer> type for parsing.
 */
package app.talk.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import unnamed.ApiResponse;

class ResultMapTypeToken extends TypeToken<ApiResponse<HashMap<String, Integer>>> {
    public ResultMapTypeToken() {}
}
