package app.room.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.Bulletin;

/**
 * Gson type token for deserializing a List of Bulletin.
 */
class BulletinListTypeToken extends TypeToken<List<Bulletin>> {
    public BulletinListTypeToken() {
    }
}
