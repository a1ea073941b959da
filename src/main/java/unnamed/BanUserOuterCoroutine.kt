/*
 * Builds the ban request from the profile's user id, the reason type and the days, and runs it
 * through BanUserWorker with the current login state. On success with status 1 it shows a toast
 * and reloads the user info.
 */
package unnamed

import app.runtime.AppRuntime
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope

/** Bans the profile's user for the chosen reason and number of days; status 1 is done. */
class BanUserOuterCoroutine(
    private val viewModel: UserProfileViewModel,
    private val type: Int,
    private val days: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = UserRequestBuilder.buildBanParams(viewModel.getUserId(), type, days)
        val result = BanUserWorker(AppRuntime.getInstance().isLoggedIn(), params).invoke(scope)
        // The cast runs only after isSuccess, so a failed result never reaches it. Any other
        // status shows nothing and leaves the profile as it was.
        if (result.isSuccess() && (result as Result.Success<ResetUserData>).data.status == 1) {
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.a3n))
            viewModel.loadUserInfo()
        }
    }
}
