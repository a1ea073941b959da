package unnamed

/**
 * Named subclass fixing the generic type RoomListData<LiveRoom> for the gson adapter.
 */
class LiveRecommendTypeToken : e04<RoomListData<LiveRoom>>()
