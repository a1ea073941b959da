/*
 * Returns a new, empty MutableLiveData of RecommendItem lists on every invocation.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object NormalListLiveDataFactory : Function0<MutableLiveData<List<RecommendItem>>> {
    override fun invoke(): MutableLiveData<List<RecommendItem>> {
        return MutableLiveData()
    }
}
