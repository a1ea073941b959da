/*
 * Gson type token for plain Object, read from the generic superclass.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

public final class GetResponseObjectTypeOne extends TypeToken<Object> {
}
