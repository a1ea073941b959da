/*
 * Holds the medal state of one user as LiveData. It keeps a flat medal list, a slot-to-medal map
 * of worn medals, per-kind medal lists, per-kind rank info, and one-shot load flags. The parsers
 * in this package fill these values from HTTP replies. adornMedalList requests the worn-medal list
 * for userId and writes the result into userMedals. Per-kind LiveData entries are created on first
 * request, so callers and parsers share one instance per kind.
 */
package app.medal;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseViewModel;
import unnamed.LiveDataBase;
import unnamed.MedalInfo2;
import unnamed.MedalItem;
import unnamed.MedalRankInfo;
import unnamed.SingleEventLiveData;

public final class UserMedalViewModel extends BaseViewModel {

    /**
     * The flat medal list: set by adornMedalList and rebuilt from slots 1 to 3 by
     * AdornMedalListParser.
     */
    public final LiveDataBase<List<MedalItem>> userMedals;

    public final SparseArray<LiveDataBase<MedalRankInfo>> medalsByKind;

    /**
     * Slot number to worn medal, filled by UserMedalListParser and edited in place by
     * removeAdornedMedal.
     */
    public final LiveDataBase<SparseArray<MedalItem>> adornedMedals;

    /**
     * Kind to medal list; UserMedalListParser fills kinds 1 and 2.
     */
    public final SparseArray<LiveDataBase<List<MedalItem>>> userMedalsByKind;

    public final SingleEventLiveData<Boolean> userMedalListLoaded;

    public final SingleEventLiveData<Boolean> adornMedalListLoaded;

    public final SingleEventLiveData<Boolean> medalStatus;

    public int userId;

    public UserMedalViewModel() {
        // The user is fixed at construction from the application's uid; changing userId later
        // redirects adornMedalList's "touid".
        this.userId = RcApplication.getInstance().getUid();
        this.userMedals = new LiveDataBase<>();
        this.medalsByKind = new SparseArray<>();
        this.adornedMedals = new LiveDataBase<>();
        this.userMedalsByKind = new SparseArray<>();
        this.userMedalListLoaded = new SingleEventLiveData<>();
        this.adornMedalListLoaded = new SingleEventLiveData<>();
        this.medalStatus = new SingleEventLiveData<>();
    }

    /**
     * Creates the LiveData for a kind on first request and returns the same instance afterwards;
     * unlike getUserMedalList, this creation takes no lock.
     */
    public final LiveDataBase<MedalRankInfo> getMedalList(int kind) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveDataBase<MedalRankInfo> data = medalsByKind.get(kind);
        if (data == null) {
            data = new LiveDataBase<>();
            medalsByKind.put(kind, data);
        }
        return data;
    }

    public final LiveDataBase<List<MedalItem>> getUserMedalList(int kind) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Locking on the map makes check-and-create atomic, so two callers asking for the same new
        // kind get one shared instance.
        synchronized (userMedalsByKind) {
            LiveDataBase<List<MedalItem>> data = userMedalsByKind.get(kind);
            if (data == null) {
                data = new LiveDataBase<>();
                userMedalsByKind.put(kind, data);
            }
            return data;
        }
    }

    public final LiveDataBase<List<MedalItem>> getUserMedals() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return userMedals;
    }

    public final void adornMedalList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.getUserMedalListAdorn");
        params.put("touid", Integer.valueOf(userId));
        HttpClient.request(params, new ResponseParser<ApiResponse<MedalInfo2>>() {

            @Override
            @SuppressWarnings("unchecked")
            public final void onSuccess(ApiResponse<MedalInfo2> data, int status, int requestId, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<MedalInfo2> response = data;
                // A null response or null data leaves userMedals untouched; null medals become an
                // empty list.
                MedalInfo2 info = response != null ? response.data : null;
                if (info != null) {
                    LiveDataBase<List<MedalItem>> live = getUserMedals();
                    List<MedalItem> medals = info.medals;
                    if (medals == null) {
                        medals = new ArrayList<>();
                    }
                    live.setValue(medals);
                }
            }

            @Override
            public final void onFailure(int status, int requestId, Object extra, String error) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LiveDataBase<List<MedalItem>> live = getUserMedals();
                // Re-sets the current value, or an empty list, so observers are still notified on
                // failure.
                List<MedalItem> current = getUserMedals().getValue();
                if (current == null) {
                    current = new ArrayList<>();
                }
                live.setValue(current);
            }
        });
    }

    /**
     * Removes the medal worn in the given slot, resets its own slot to 0 and re-sets the same,
     * mutated map to notify observers. An empty slot changes nothing and sends no notification.
     */
    public final void removeAdornedMedal(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveDataBase<SparseArray<MedalItem>> data = adornedMedals;
        SparseArray<MedalItem> array = data.getValue();
        if (array == null) {
            array = new SparseArray<>();
        }
        MedalItem removed = array.get(position);
        if (removed != null) {
            array.remove(position);
            removed.setSlot(0);
            data.setValue(array);
        }
    }
}
