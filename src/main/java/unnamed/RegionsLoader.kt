/*
 * A suspend block that builds a region-list request for the view model's type and runs it blocking
 * on the IO dispatcher. It maps the response_data array to RegionInfo items, then stores the list
 * in one of the view model's two holders.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * CountryViewModel.loadRegions' block: the regions of the view model's type, into its areas (isProvince) or its
 * regions; a failed request leaves both as they are.
 */
class RegionsLoader(private val isProvince: Boolean, private val viewModel: CountryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = ApiParams.buildActionParams("countryZone.getRegionList")
        params["type"] = viewModel.type
        params["is_province"] = if (isProvince) 1 else 0
        val list = try {
            withContext(Dispatchers.IO) {
                // A missing body or a missing array yields null, which reaches the same early
                // return as an exception.
                val body = ApiClient.getService().post(params).execute().body()?.string() ?: return@withContext null
                val data = JSONObject(body).optJSONArray("response_data") ?: return@withContext null
                (0 until data.length()).map { RegionInfo(data.getJSONObject(it).optInt("id"), data.getJSONObject(it).optString("name")) }
            }
        } catch (e: Exception) {
            // Any exception, including a JSONException from a malformed body, is logged and turned
            // into null.
            Logger.d("BWU", e)
            null
        } ?: return
        // This runs after withContext returns, so it is back on the scope's dispatcher, not on IO.
        if (isProvince) viewModel.areas.value = list else viewModel.regions.value = list
    }
}
