/*
 * Gson type token for Object; the subclass records the type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

public final class RoomPostResponseObjectType extends TypeToken<Object> {
    public RoomPostResponseObjectType() {
    }
}
