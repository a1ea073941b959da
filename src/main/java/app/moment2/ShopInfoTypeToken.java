/*
 * Gives Gson the type it parses a ShopGoodsResponse into.
 */
package app.moment2;

import com.google.gson.reflect.TypeToken;

import unnamed.ShopGoodsResponse;

class ShopInfoTypeToken extends TypeToken<ShopGoodsResponse> {
    public ShopInfoTypeToken() {
    }
}
