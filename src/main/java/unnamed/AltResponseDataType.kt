package unnamed

import com.google.gson.reflect.TypeToken

/**
 * response_data object type
 */
class AltResponseDataType : TypeToken<MicApplyEvent.ResponseData>()
