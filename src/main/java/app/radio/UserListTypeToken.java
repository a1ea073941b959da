/*
 * Gson type token for List<UserInfo2>, used to parse a chat message's users list.
 */
package app.radio;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.UserInfo2;

class UserListTypeToken extends TypeToken<List<UserInfo2>> {
    public UserListTypeToken() {}
}
