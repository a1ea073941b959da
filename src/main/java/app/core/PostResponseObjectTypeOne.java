package app.core;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Object, used where the response body has no fixed model.
 */
public final class PostResponseObjectTypeOne extends TypeToken<Object> {
    public PostResponseObjectTypeOne() {
    }
}
