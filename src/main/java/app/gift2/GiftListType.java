/*
 * Gson TypeToken subclass that captures List<? extends GiftItem>, so the generic element type
 * survives erasure.
 */
package app.gift2;

import java.util.List;

import unnamed.GiftItem;
import com.google.gson.reflect.TypeToken;

public final class GiftListType extends TypeToken<List<? extends GiftItem>> {

}
