/*
 * Loads a user's profile for a uid and publishes it through userInfoHolder, choosing a multipart
 * post for logged-in users and a plain post for guests. fetchUserInfo launches on viewModelScope,
 * one of the two suspend helpers runs fetchUserInfoCall on Dispatchers.IO, and that call executes
 * the Retrofit request and streams the JSON through parseUserInfo. Along the way it fills the
 * RequestRecord tag attached to the request with codes, message and duration, reports it, and
 * posts toast runnables. The tag is shared with those runnables through an AtomicReference, and
 * any thrown error ends as Result.Error(-1, ...).
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime

/**
 * 用户信息ViewModel
 */
internal class UserInfoViewModel : BaseViewModel() {
    val stringHolder: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Set only from fetchUserInfo on viewModelScope, so it is written on the main thread after the
     * IO work returns.
     */
    val userInfoHolder: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }

    fun fetchUserInfo(checkUid: Int) {
        viewModelScope.launch {
            val requestParams = RequestParams.buildRequest("user.getUinfoV2")
            requestParams["check_uid"] = checkUid.toString()
            val result = if (AppRuntime.getInstance().isLoggedIn) {
                loggedInUserInfo(requestParams)
            } else {
                guestUserInfo(requestParams)
            }
            // Failures and profiles whose uid is null or empty leave the previous value in place,
            // so observers are not notified.
            if (result.isSuccess() && (result as Result.Success<UserInfo>).data.profile?.uid
                    .isNullOrEmpty().not()
            ) {
                userInfoHolder.value = result.data
            }
        }
    }


    fun updateAlias(uid: Int, alias: String) {
        viewModelScope.launch {
            updateAliasCoroutine(uid, alias, this@UserInfoViewModel)
        }
    }


    /**
     * 获取用户信息，已登录用户
     */
    private suspend fun loggedInUserInfo(params: MutableMap<String, Any>): Result<UserInfo> =
        supervisorScope {
            // Catches errors raised outside fetchUserInfoCall's own try, such as while building
            // the multipart body, and maps them to the generic ye message with code -1.
            try {
                withContext(Dispatchers.IO) {
                    fetchUserInfoCall(
                        ApiClient.getService().post(RequestParams.buildMultipartParams(params)), true
                    )
                }
            } catch (th: Throwable) {
                Logger.d("BWU", th)
                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }

    /**
     * 获取用户信息，未登录用户
     */
    private suspend fun guestUserInfo(params: MutableMap<String, Any>): Result<UserInfo> =
        supervisorScope {
            try {
                withContext(Dispatchers.IO) {
                    fetchUserInfoCall(ApiClient.getService().post(params), false)
                }
            } catch (th: Throwable) {
                Logger.d("BWU", th)
                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }

    /**
     * 获取用户信息，具体请求实现
     */
    private fun fetchUserInfoCall(
        call: Call<ResponseBody>, isLogged: Boolean
    ): Result<UserInfo> {
        // The tag may be null when the request carries no RequestRecord; then nothing is recorded
        // or reported, and a toast follows only an HTTP failure.
        val tag = call.request()?.tag(RequestRecord::class.java)
        // The holder lets the toast runnables, run later on the UI thread, read the status and
        // errorMessage that parseUserInfo writes into the same RequestRecord.
        val objectHolder = AtomicReference<RequestRecord?>(tag)
        tag?.silent = isLogged
        try {
            val response = call.execute()
            // For a non-2xx reply the body is not parsed: a 404 gives Result.Error(404, rh) and
            // records httpCode 404.
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                tag?.httpCode = exception.code()
                tag?.errMsg = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                // use closes the body after parsing, even when the reader throws.
                response.body().use {
                    if (isLogged) {
                        parseUserInfo(it, objectHolder, UserInfoTypeToken())
                    } else {
                        parseUserInfo(it, objectHolder, GuestUserInfoTypeToken())
                    }
                }
            }
            // timeStart is read from the record, so duration is the elapsed time since the record
            // was stamped, on the same elapsedRealtime clock.
            tag?.run { duration = SystemClock.elapsedRealtime() - timeStart }
            CacheHelper.reportHttpResult(tag)
            // 请求失败或状态码为 34567 时弹出提示
            if (tag?.resCode == 34567 || !response.isSuccessful) {
                if (isLogged) {
                    ThreadUtils.postOrRun(
                        SuccessToastRunnable(
                            response,
                            objectHolder
                        )
                    )
                } else {
                    ThreadUtils.postOrRun(
                        GuestSuccessToastRunnable(
                            response,
                            objectHolder
                        )
                    )
                }
            }
            return result
        } catch (th: Throwable) {
            // Reached on network errors or malformed JSON: the record gets resCode -1 and is still
            // reported before the generic toast is posted.
            Logger.d("BWU", th)
            tag?.run {
                errMsg = th.message
                resCode = -1
                duration =
                    SystemClock.elapsedRealtime() - timeStart
                CacheHelper.reportHttpResult(this)
                ThreadUtils.postOrRun(
                    if (isLogged) ErrorToastRunnable(this) else GuestErrorToastRunnable(this)
                )
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * 解析用户信息
     */
    private fun parseUserInfo(
        body: ResponseBody?, objectHolder: AtomicReference<RequestRecord?>, typeToken: TypeToken<UserInfo>
    ): Result<UserInfo> {

        // Reads the top-level object key by key, so the order of response_status and response_data
        // does not matter.
        val newJsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
        newJsonReader.beginObject()
        var errorMessage = ""
        var userInfo: UserInfo? = null
        // Starts at -1, so a body without response_status becomes Result.Error(-1, "").
        var status = -1
        while (newJsonReader.hasNext()) {
            val nextName = newJsonReader.nextName()
            when (nextName) {
                "response_status" -> {
                    val read =
                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(newJsonReader)
                    // If the status object reads as null, status stays -1 and the call counts as
                    // failed.
                    if (read != null) {
                        status = read.code
                        errorMessage = read.error
                    }
                }

                "response_data" -> {
                    userInfo =
                        JsonUtils.getGson().getAdapter(typeToken).read(newJsonReader)
                }

                else -> {
                    // Unknown keys are skipped so the reader stays positioned on the next name.
                    newJsonReader.skipValue()
                }
            }
        }
        newJsonReader.endObject()
        // Written before the status check so fetchUserInfoCall can test for 34567 and the toasts
        // can read errMsg.
        objectHolder.get()?.resCode = status
        // Only 0 is success: status 34567 with error "x" returns Error(34567, "x") and stores "x"
        // as errMsg.
        if (status != 0) {
            objectHolder.get()?.errMsg = errorMessage
            return Result.Error(status, errorMessage)
        }
        // A missing response_data still succeeds with a reflectively built UserInfo, which needs a
        // no-argument constructor.
        return if (userInfo == null) {
            Result.Success(UserInfo::class.java.newInstance())
        } else {
            Result.Success(userInfo)
        }
    }
    /**
     * Both token classes capture the same UserInfo type, so each branch parses response_data the
     * same way.
     */
    internal class UserInfoTypeToken : TypeToken<UserInfo>()

    internal class GuestUserInfoTypeToken : TypeToken<UserInfo>()

    /**
     * On a 2xx reply it shows the record's errMsg, which parseUserInfo set from the server status;
     * otherwise it shows the rh string.
     */
    internal class SuccessToastRunnable(
        private val response: Response<*>,
        private val objectHolder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            ToastUtils.show(
                AppRuntime.getInstance(), if (response.isSuccessful) {
                    objectHolder.get()?.errMsg
                } else AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Always shows the generic ye string.
     */
    internal class ErrorToastRunnable(tag: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Same behaviour as SuccessToastRunnable, used on the guest path.
     */
    internal class GuestSuccessToastRunnable(
        private val response: Response<*>,
        private val objectHolder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            ToastUtils.show(
                AppRuntime.getInstance(), if (response.isSuccessful) {
                    objectHolder.get()?.errMsg
                } else AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    internal class GuestErrorToastRunnable(tag: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }
    /**
     * Captures the nullable AliasResult type so Gson can build an adapter for it.
     */
    internal class AliasTypeToken : TypeToken<AliasResult?>()

    /**
     * Shows the record's errMsg after a 2xx reply, or the rh string otherwise.
     */
    internal class AliasSuccessToastRunnable(
        private val response: Response<*>,
        private val objectHolder: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            ToastUtils.show(
                AppRuntime.getInstance(), if (response.isSuccessful) {
                    objectHolder.get()?.errMsg
                } else AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Always shows the generic ye string.
     */
    internal class AliasErrorToastRunnable(tag: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

}
