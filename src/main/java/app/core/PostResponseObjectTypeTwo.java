package app.core;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for Object, kept as a separate class from PostResponseObjectTypeOne.
 */
public final class PostResponseObjectTypeTwo extends TypeToken<Object> {
    public PostResponseObjectTypeTwo() {
    }
}
