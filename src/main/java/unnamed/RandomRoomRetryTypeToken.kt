/*
 * A named Gson TypeToken that captures RandomRoomData as the target type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RandomRoomRetryTypeToken : TypeToken<RandomRoomData>()
