package unnamed

import com.google.gson.annotations.SerializedName

/** A page of version B's live room search (LiveRoomSearchFetch, SearchLiveRoomsTask): the rooms found. */
class BaseResponse<out T> {
    @SerializedName("list")
    val list: List<T & Any>? = null
}
