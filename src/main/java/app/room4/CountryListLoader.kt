/*
 * Fetches the country list for a RankingViewModel over one of two request paths, chosen by whether
 * the app runs in its production environment. Only a Result.Success changes the view model, so an
 * Error leaves countryData and countryList as they were. Success data is read as CountryGroup
 * items: their countries are flattened into one list, and the groups themselves replace
 * countryList.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import app.core.RequestSigner
import kotlinx.coroutines.withContext
import unnamed.ApiParams
import kotlinx.coroutines.coroutineScope
import unnamed.CountryGroup
import unnamed.CountryInfo
import unnamed.RankingViewModel
import unnamed.LiveDataBase
import unnamed.Logger4
import unnamed.Result
import kotlinx.coroutines.Dispatchers
suspend fun CountryListLoader(viewModel: RankingViewModel): Unit {
  ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
  ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
  val params: HashMap<String, Any?> = ApiParams.buildActionParams("room.getCountryListV2")
  var result: Result<*>
  if (RcApplication.getInstance().isProductionEnv()) {
    RequestSigner.plainRetrofit
    result = coroutineScope CapacityUtil@{
      return@CapacityUtil countryPostCoroutine(true, params)
    }
  } else {
    RequestSigner.plainRetrofit
    // Outside production, any throwable from the IO request becomes Error -1 with the a5n string
    // instead of propagating to the caller.
    result = coroutineScope CapacityUtil@{
      ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
      try {
        return@CapacityUtil withContext(Dispatchers.IO) CountryAltRequest@{
          return@CountryAltRequest countryAltRequest(false, params)
        }
      } catch (throwable: Throwable) {
        Logger4.error("BWU", throwable)
        val message: String = RcApplication.getStringRes(R.string.a5n)
        return@CapacityUtil Result.Error<Any>(-1, message)
      }
    }
  }
  if (result is Result.Success<*>) {
    val countries: MutableList<CountryInfo?> = ArrayList<CountryInfo?>()
    val success: Result.Success<*> = result
    // Groups with null countries add nothing. For example, A [x, y], B null and C [z] give
    // countries [x, y, z], while countryList becomes [A, B, C].
    for (loaderItem in success.data as Iterable<CountryGroup>) {
      val list: List<CountryInfo?>? = loaderItem.countries
      if (list != null) {
        countries.addAll(list)
      }
    }
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    viewModel.countryData.value.value = countries
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    viewModel.countryList.clear()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    viewModel.countryList.addAll(result.data as Collection<CountryGroup>)
  }
}
