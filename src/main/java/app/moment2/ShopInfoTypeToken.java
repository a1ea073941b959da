package app.moment2;

import com.google.gson.reflect.TypeToken;

import unnamed.ShopInfo;

/**
 * Keeps the generic type ShopInfo for Gson.
 */
class ShopInfoTypeToken extends TypeToken<ShopInfo> {
    public ShopInfoTypeToken() {
    }
}
