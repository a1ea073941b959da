/*
 * Gson type token for Object, captured through subclassing.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

public final class RoomGetResponseObjectType extends TypeToken<Object> {
    public RoomGetResponseObjectType() {
    }
}
