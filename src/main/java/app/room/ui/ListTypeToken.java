/*
 * Captures List<ListItem> as a generic type for Gson deserialization.
 */
package app.room.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ListItem;

/**
 * Gson 反序列化列表用的类型标记
 */
class ListTypeToken extends TypeToken<List<ListItem>> {
    public ListTypeToken() {}
}
