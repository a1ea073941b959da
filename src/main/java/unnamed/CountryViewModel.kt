package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.runtime.AppRuntime as DN

/**
 * Holds the country list both flattened for the UI and grouped for later lookups; both are
 * replaced only on a successful fetch.
 */
class CountryViewModel : BaseViewModel() {
    val countries by lazy { MutableLiveData<List<CountryInfo>>() }
    val countryList: MutableList<CountryGroup> = arrayListOf()

    val regions by lazy { MutableLiveData<List<RegionInfo>>() }
    val areas by lazy { MutableLiveData<List<RegionInfo>>() }
    /**
     * Read by RegionsLoader, so set it before calling loadRegions.
     */
    var type = 1

    fun fetchCountries() {
        viewModelScope.launch {
            val params = CommonParams.params()
            val isLoggedIn = DN.getInstance().isLoggedIn()

            // Logged-in users get the encrypted request; everyone else gets the plain one.
            val result = if (isLoggedIn) {
                supervisorScope { fetchCountriesOnIo(true, params) }
            } else {
                supervisorScope { fetchCountriesFallback(false, params) }
            }

            // On an error result nothing is updated, so observers keep the previous list.
            if (result is Result.Success) {
                // Groups with a null country list add nothing to the flattened list.
                val flatList = mutableListOf<CountryInfo>()
                for (group in result.data) {
                    group.countries?.let { flatList.addAll(it) }
                }
                // Set the LiveData before refilling countryList, so observers notified here still
                // see the old groups.
                countries.value = flatList
                countryList.clear()
                countryList.addAll(result.data)
            }
        }
    }

    fun loadRegions(isProvince: Boolean) {
        viewModelScope.launch(block = RegionsLoader(isProvince, this))
    }

    // Version B's country picker (app.country2.CountryPickerFragment): the hot strip, the grid's pages.
    val hotCountries by lazy { MutableLiveData<List<CountryInfo>>() }
    val searchResults by lazy { MutableLiveData<List<CountryInfo>>() }

    /** The hot strip: the first group of the country list. */
    fun loadCountries() {
        viewModelScope.launch {
            val params = CommonParams.params()
            val result = if (DN.getInstance().isLoggedIn()) {
                supervisorScope { fetchCountriesOnIo(true, params) }
            } else {
                supervisorScope { fetchCountriesFallback(false, params) }
            }
            if (result is Result.Success) {
                hotCountries.value = result.data.firstOrNull()?.countries ?: emptyList()
            }
        }
    }

    /** The grid's first page (refresh) is the whole country list; the server sends it at once, so a next page is empty. */
    fun setLoading(refresh: Boolean) {
        if (refresh) {
            fetchCountries()
        } else {
            searchResults.value = emptyList()
        }
    }

    /** The countries of the picker dialog: the list last fetched. */
    fun getPendingState(): List<CountryInfo> = countries.value ?: emptyList()
}
