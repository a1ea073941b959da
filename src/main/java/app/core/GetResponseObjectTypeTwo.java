/*
 * Gson type token for Object; the subclass fixes the type argument.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

public final class GetResponseObjectTypeTwo extends TypeToken<Object> {
}
