/*
 * Puts the room id, and a passwd entry when the password is non-empty, into a map, turns it into
 * JSON with the shared Gson and passes it with the app instance to the native startVerifyPrimary
 * call.
 */
package unnamed

import android.text.TextUtils
import com.cyrivik.standard.jni.TamiJni
import kotlinx.coroutines.CoroutineScope
import app.runtime.AppRuntime
import app.runtime.CallCounter

class EnterRoomCoroutine(
   private val roomId: Int,
   private val password: String?
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      val params: MutableMap<String, Any> = HashMap()
      params["id"] = roomId
      if (!TextUtils.isEmpty(password)) {
         params["passwd"] = password!!
      }

      TamiJni.instance.startVerifyPrimary(AppRuntime.getInstance(), JsonUtils.getGson().toJson(params));
   }
}
