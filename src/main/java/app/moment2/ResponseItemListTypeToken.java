/*
 * Captures the generic type List<ResponseItem> for Gson deserialization.
 */
package app.moment2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ResponseItem;

class ResponseItemListTypeToken extends TypeToken<List<ResponseItem>> {
    public ResponseItemListTypeToken() {
    }
}
