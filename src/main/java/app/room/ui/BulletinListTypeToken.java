package app.room.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApplyMicItem;

/**
 * Gson type token for deserializing a List of ApplyMicItem.
 */
class BulletinListTypeToken extends TypeToken<List<ApplyMicItem>> {
    public BulletinListTypeToken() {
    }
}
