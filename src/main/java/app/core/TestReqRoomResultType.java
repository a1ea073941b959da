/*
 * Gson type token for UserFlags, read from the generic superclass.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import unnamed.UserFlags;

public final class TestReqRoomResultType extends TypeToken<UserFlags> {
    public TestReqRoomResultType() {
    }
}
