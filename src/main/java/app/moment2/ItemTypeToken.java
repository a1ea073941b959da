/*
 * Captures the ItemInfo type as a Gson TypeToken so JSON can be parsed into it.
 */
package app.moment2;

import com.google.gson.reflect.TypeToken;

import unnamed.ItemInfo;

class ItemTypeToken extends TypeToken<ItemInfo> {
    public ItemTypeToken() {
    }
}
