package search

import com.google.gson.reflect.TypeToken
import unnamed.KRoomSearchData

/**
 * Subclassing keeps the KRoomSearchData type argument available to Gson at runtime.
 */
class SearchKRoomsItemType : TypeToken<KRoomSearchData>() {
    
}
