/*
 * Fetches the gift list from the server and exposes it through LiveData, and also builds a fixed
 * list of three rocket entries. loadGiftData launches in viewModelScope and picks one of two
 * request wrappers by login state. Each wrapper runs giftRequestWork on the IO dispatcher with a
 * different call factory. giftRequestWork executes the call synchronously, streams the JSON body,
 * records the outcome on the request's RequestRecord tag, reports it, and turns everything into a
 * Result. Only a Success updates giftData; any error leaves its previous value in place.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.runtime.AppRuntime
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.bottle.ReportManager

class GiftViewModel : BaseViewModel() {

    /**
     * The MutableLiveData is created on the first read of giftData, and every later read returns
     * that same instance.
     */
    private val giftDataLazy = lazy { MutableLiveData<List<GiftInfo>>() }
    val giftData get() = giftDataLazy.value

    /**
     * loadRockets appends to this list and nothing clears it, so calling loadRockets twice leaves
     * six entries.
     */
    val rockets = mutableListOf<RocketItem>()

    var selectedGift: GiftInfo? = null

    /**
     * Every entry uses the current user's avatar, and only the LV1 entry passes true as its last
     * argument.
     */
    fun loadRockets() {
        val myAvatar = UserManager.getInstance().getMyUserInfo().avatar
        rockets.add(RocketItem("svga/rocket/hel_rocket1.svga", "LV1", myAvatar, true))
        val myAvatar2 = UserManager.getInstance().getMyUserInfo().avatar
        rockets.add(RocketItem("svga/rocket/hel_rocket2.svga", "LV2", myAvatar2, false))
        val myAvatar3 = UserManager.getInstance().getMyUserInfo().avatar
        rockets.add(RocketItem("svga/rocket/hel_rocket3.svga", "LV3", myAvatar3, false))
    }

    /**
     * The parameters are built once per call; the logged-in path sends them as multipart parts,
     * and the other path posts the map as is.
     */
    fun loadGiftData() {
        viewModelScope.launch {
            val params = RequestParams.buildRequest(ApiConfig2.getParams())
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope { giftRequestCoroutine(true, params) }
            } else {
                coroutineScope { giftRequestCoroutine2(false, params) }
            }
            // An Error result is ignored at this point, so the UI sees no new value on failure.
            if (result is Result.Success) { giftData.value = result.data }
        }
    }

    // Logged-in requests send the parameters encrypted
    private suspend fun giftRequestCoroutine(loginType: Boolean, params: Map<String, Any>): Result<List<GiftInfo>> =
        try { withContext(Dispatchers.IO) { giftRequestWork(loginType) { ApiClient.getService().post(RequestParams.buildMultipartParams(params)) } } }
        catch (th: Throwable) { Logger.d("BWU", th); Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net)) }

    /**
     * Its catch matches the logged-in variant: any throwable escaping the IO work becomes
     * Error(-1) with the no-network text.
     */
    private suspend fun giftRequestCoroutine2(loginType: Boolean, params: Map<String, Any>): Result<List<GiftInfo>> =
        try { withContext(Dispatchers.IO) { giftRequestWork(loginType) { ApiClient.getService().post(params) } } }
        catch (th: Throwable) { Logger.d("BWU", th); Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net)) }

    /**
     * Returns Error with the HTTP code for an unsuccessful response, Error with the server status
     * for a nonzero response_status, and otherwise Success, where a missing response_data gives an
     * empty list.
     */
    private suspend fun giftRequestWork(loginType: Boolean, callFactory: () -> Call<ResponseBody>): Result<List<GiftInfo>> {
        var log: RequestRecord? = null
        return try {
            val call = callFactory()
            // log stays null when the request carries no RequestRecord tag, and every log?. update
            // below is then skipped.
            log = call.request()?.tag(RequestRecord::class.java)
            log?.silent = loginType
            val response = call.execute()
            (if (!response.isSuccessful) {
                val ex = HttpException(response); log?.httpCode = ex.code(); log?.errMsg = ex.message()
                Result.Error(ex.code(), AppRuntime.getStringById(R.string.request_failed))
            } else {
                // code starts at -1, so a body without response_status yields Error(-1) with the
                // empty msg.
                var msg = ""; var code = -1; var data: List<GiftInfo>? = null
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    // Fields may come in any order, and unknown keys are skipped so that the
                    // reader stays on the object's next name.
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            "response_status" -> { val rs = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader); if (rs != null) { code = rs.code; msg = rs.error } }
                            "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<List<GiftInfo>>() {}).read(jsonReader)
                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                }
                log?.resCode = code
                // For example, status 34567 returns Error(34567, msg), and the toast below then
                // shows that server message.
                if (code != 0) { log?.errMsg = msg; Result.Error(code, msg) }
                else Result.Success(data ?: mutableListOf())
            }).also {
                // Reporting runs on both the HTTP-error path and the parsed path. `startTime`
                // comes from the request's RequestRecord tag, so timing is skipped when the request
                // has no tag.
                log?.run { duration = SystemClock.elapsedRealtime() - timeStart }
                // This call runs on every non-throwing path, with log possibly null.
                ReportManager.reportHttpResult(log)
                // Toast on HTTP failure or on the special status 34567
                if (log?.resCode == 34567 || !response.isSuccessful) {
                    // postOrRun hands the toast off the IO thread. An HTTP failure shows the
                    // generic request-failed text, while status 34567 shows the recorded errMsg.
                    ThreadUtils.postOrRun { ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) log?.errMsg else AppRuntime.getStringById(R.string.request_failed)) }
                }
            }
        } catch (th: Throwable) {
            // Any exception thrown before or during parsing ends up here, including a null body or
            // malformed JSON. The no-network toast and report are only sent when a RequestRecord tag
            // was found.
            Logger.d("BWU", th); log?.run { errMsg = th.message; resCode = -1; duration = SystemClock.elapsedRealtime() - timeStart; ReportManager.reportHttpResult(this); ThreadUtils.postOrRun { ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.hel_no_net)) } }
            // Both callers receive this same no-network Error, whether or not the tag was present.
            Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
    }
}
