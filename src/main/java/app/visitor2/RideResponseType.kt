/*
 * Captures CarFrameResult as a Gson TypeToken so the ride loader can fetch its adapter.
 */
package app.visitor2

import com.google.gson.reflect.TypeToken
import app.im.CarFrameResult

class RideResponseType : TypeToken<CarFrameResult>() {

}
