/*
 * Gson type token capturing DataResponse<RegionInfo> so a generic region response can be
 * deserialized.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RegionListTypeToken : TypeToken<DataResponse<RegionInfo>>()
