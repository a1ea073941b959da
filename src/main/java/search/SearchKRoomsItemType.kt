package search

import com.google.gson.reflect.TypeToken
import unnamed.RecordList

/**
 * Subclassing keeps the RecordList type argument available to Gson at runtime.
 */
class SearchKRoomsItemType : TypeToken<RecordList>() {
    
}
