package unnamed;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

/**
 * State of the gift ranking screen: whose ranking it is, and the results delivered to it as
 * (status code, data) pairs.
 */
public final class GiftRankViewModel extends BaseViewModel {
    public int usid;
    public int uid;
    public final MutableLiveData<Pair<RankUser, Integer>> statusData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, GiftRankInfo>> rankData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionEvent = new MutableLiveData<>();
}
