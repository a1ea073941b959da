package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

/**
 * Version B's gift wall's state (app.profile.UserProfileActivity, which sets the uid of the user it shows before its
 * pager is built; its pages read it, its Badges page ChatPageFragment through ViewModels.getViewModel): that user's
 * medals, asked of the server as the profile's medal row asks (medal.getSomeUserMedalList).
 */
public final class ChatViewModel extends BaseViewModel {
    private final MutableLiveData<List<MedalItem>> items = new MutableLiveData<>();
    /** The user of the screen that holds it, read by its pages when created. */
    public int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public LiveData<List<MedalItem>> items() {
        return items;
    }

    public void load() {
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.getSomeUserMedalList");
        params.put("touid", uid);
        HttpClient.request(params, new ResponseParser<ApiResponse<MedalInfo2>>() {
            @Override
            public void onSuccess(ApiResponse<MedalInfo2> response, int code, int requestCode, Object tag) {
                if (response != null && response.data != null && response.data.medals != null) {
                    items.postValue(response.data.medals);
                }
            }
        });
    }
}
