/*
 * Builds request parameters from the view model's sourceId, loads the theme product list, and on
 * success publishes its products to the model's themeList.
 */
package app.room.ui

import app.common.ReadTracker
import app.common.RcApplication
import app.core.RequestSigner
import kotlinx.coroutines.coroutineScope
import unnamed.RequestParams
import unnamed.Result
import unnamed.MallProductList

/*
* 换肤-更多界面
* */
class ThemeLoadDatasCoroutine(private val model: ThemeMoreFragment.ThemeMoreViewModel) {

    suspend fun invokeSuspend() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params = RequestParams.create(3, model.sourceId)

        // Production runs the cached variant with fromCache true, and other environments run the
        // network variant with fromCache false. That flag is written onto the request's
        // RequestRecord.
        val deferred: Result<Any>? = if (RcApplication.getInstance().isProductionEnv()) {
            val plainRetrofit = RequestSigner.plainRetrofit
            coroutineScope {
                ThemeCachedLoadCoroutine(true, params).invokeSuspend()
            }
        } else {
            val plainRetrofit = RequestSigner.plainRetrofit
            coroutineScope {
                ThemeNetworkLoadCoroutine(false, params).invokeSuspend()
            }
        }

        // Only a Success updates themeList, and an Error leaves it unchanged. Null products
        // publish an empty list.
        deferred?.takeIf { it is Result.Success }?.let {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            val theme = (it as Result.Success).data as MallProductList
            val items = theme.products ?: emptyList()
            model.themeList.setValue(items)
        }
    }
}
