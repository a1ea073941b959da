package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.im.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Data of the ranking screen (RankingFragment): banners, the top ranks, countries and recommended
 * rooms, each loaded by its own coroutine, and the adapters that show them.
 */
public final class RankingViewModel extends BaseViewModel {
    public final Lazy<MutableLiveData<List<BannerItem>>> bannerData = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<MutableLiveData<List<RankingItem>>> rankingData = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<MutableLiveData<List<CountryInfo>>> countryData = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<MutableLiveData<List<RoomData>>> recommendData = LazyKt.lazy(MutableLiveData::new);
    public final ArrayList<CountryGroup> countryList = new ArrayList<>();
    /** Offset of the next recommend page. */
    public int start;
    public BannerAdapter bannerAdapter;
    public BannerImageAdapter rankingAdapter;
    public PopupHelperAdapter countryAdapter;
    public TalkListAdapter recommendAdapter;

    public final MutableLiveData<UserInfo2> userInfo = new MutableLiveData<>();

    /** The signed-in user's profile, fetched again on each call. */
    public LiveData<UserInfo2> getUserInfo() {
        UserCache.getInstance().refresh((success, info) -> {
            if (success) {
                userInfo.setValue(info);
            }
        });
        return userInfo;
    }

    public TalkListAdapter getRecommendAdapter() {
        return recommendAdapter;
    }
}
