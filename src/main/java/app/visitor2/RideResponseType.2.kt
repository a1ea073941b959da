/*
 * Gson type token that lets RideRequestBody read response_data as CarFrameResult.
 */
package app.visitor2

import app.im.CarFrameResult
import com.google.gson.reflect.TypeToken

class RideResponseType : TypeToken<CarFrameResult>()
