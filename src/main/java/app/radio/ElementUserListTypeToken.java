/*
 * Gson type token for List<UserInfo2>, used to parse an element's user list.
 */
package app.radio;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.UserInfo2;

class ElementUserListTypeToken extends TypeToken<List<UserInfo2>> {
    public ElementUserListTypeToken() {}
}
