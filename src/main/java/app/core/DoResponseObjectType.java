/*
 * Gson type token for Object, captured by this subclass's generic superclass.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

public final class DoResponseObjectType extends TypeToken<Object> {
    public DoResponseObjectType() {
    }
}
