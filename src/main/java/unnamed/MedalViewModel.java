/*
 * Keeps medal state in observable holders and fills them from MedalApi requests sent through
 * HttpClient, with tabType as the first argument. Per-type holders live in SparseArrays and are
 * created on first access, so callers may observe them before any load. loadMedalsByType splits
 * the fetched medals into two typed lists and a slot map. toggleEquip and unequipSlot edit that
 * map locally, and saveEquippedMedals sends it and, on success, replaces the all-medals list with
 * the equipped medals. Parse steps publish with postValue, callbacks with setValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.core.HttpClient;

import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MedalViewModel extends BaseViewModel {
    static {
        new Factory(null);
    }

    /**
     * Starts as the current uid from AppRuntime. setTabType changes it only for requests built
     * afterwards.
     */
    public int tabType = AppRuntime.getInstance().getUid();

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final ObservableValue<List<MedalItem>> allMedals = new ObservableValue<>();
    /**
     * Holders are created on first request by getMedalLiveData and getMedalListByType, so one
     * observed before a load is the same one the load fills.
     */
    public final SparseArray<ObservableValue<MedalInfo2>> medalsByType = new SparseArray<>();
    /**
     * Medals keyed by slot; toggleEquip and unequipSlot work with keys 1 to 3.
     */
    public final ObservableValue<SparseArray<MedalItem>> equippedMedals = new ObservableValue<>();
    public final SparseArray<ObservableValue<List<MedalItem>>> medalListsByType = new SparseArray<>();
    /**
     * One-shot results. listLoadState carries TRUE or FALSE after loadMedalsByType, and saveState
     * does the same after saveEquippedMedals. fullEvent fires TRUE when toggleEquip finds three
     * medals already equipped.
     */
    public final SingleEventLiveData<Boolean> listLoadState = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> saveState = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> fullEvent = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> getSaveState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.saveState;
    }

    public final SingleEventLiveData<Boolean> getFullEvent() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.fullEvent;
    }

    public final SingleEventLiveData<Boolean> getListLoadState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.listLoadState;
    }

    /**
     * Success publishes response.data into the holder for this type, or null when the response
     * itself is null.
     */
    public final void loadBagMedals(int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.request(MedalApi.Companion.medalInfo(tabType, type), new ApiCallback() {
            public void handleSuccess(int code, ApiResponse<MedalInfo2> response, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel.this.getMedalLiveData(type).setValue(response != null ? response.data : null);
            }

            @Override
            public void onSuccess(int code, Object result, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleSuccess(code, (ApiResponse) result, extra, tag);
            }

            @Override
            public void onFailure(int code, String message, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Failure publishes null rather than keeping the old value.
                MedalViewModel.this.getMedalLiveData(type).setValue(null);
            }
        });
    }

    public final ObservableValue<MedalInfo2> getMedalLiveData(int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        SparseArray<ObservableValue<MedalInfo2>> medalsByType = this.medalsByType;
        ObservableValue<MedalInfo2> data = medalsByType.get(type);
        // The new holder is stored, so repeated calls with the same type return the same instance.
        if (data == null) {
            data = new ObservableValue<>();
            medalsByType.put(type, data);
        }
        return data;
    }

    public final ObservableValue<SparseArray<MedalItem>> getEquippedLiveData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.equippedMedals;
    }

    public final ObservableValue<List<MedalItem>> getMedalListByType(int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        SparseArray<ObservableValue<List<MedalItem>>> medalListsByType = this.medalListsByType;
        ObservableValue<List<MedalItem>> data = medalListsByType.get(type);
        if (data == null) {
            data = new ObservableValue<>();
            medalListsByType.put(type, data);
        }
        return data;
    }

    public final ObservableValue<List<MedalItem>> getAllMedals() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.allMedals;
    }

    public final void loadMedalList() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.request(MedalApi.Companion.medalList(tabType), new ApiCallback() {
            public void handleSuccess(int code, ApiResponse<MedalInfo2> response, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // A null response or null data leaves the list unchanged. Null medals publish an
                // empty list, never null.
                if (response != null) {
                    MedalInfo2 data = response.data;
                    if (data != null) {
                        ObservableValue<List<MedalItem>> allMedals = MedalViewModel.this.getAllMedals();
                        List<MedalItem> medals = data.medals;
                        allMedals.setValue(medals == null ? new ArrayList<>() : medals);
                    }
                }
            }

            @Override
            public void onSuccess(int code, Object result, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleSuccess(code, (ApiResponse) result, extra, tag);
            }

            @Override
            public void onFailure(int code, String message, int extra, Object tag) {
                // Failure republishes the current list, or an empty one, so observers are notified
                // even when nothing new arrived.
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel viewModel = MedalViewModel.this;
                ObservableValue allMedals = viewModel.getAllMedals();
                List<MedalItem> current = viewModel.getAllMedals().getValue();
                allMedals.setValue(current == null ? new ArrayList<>() : current);
            }
        });
    }

    /**
     * The lists and the slot map are posted from the parse step; onSuccess only sets
     * listLoadState.
     */
    public final void loadMedalsByType() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.request(MedalApi.Companion.userMedals(tabType), new ApiCallback() {
            public void handleSuccess(int code, ApiResponse<List<MedalItem>> response, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel.this.getListLoadState().setValue(Boolean.TRUE);
            }

            // Runs in the parse step, so results are posted with postValue rather than set. New
            // lists are filled and posted, so lists already published are never modified here.
            public ApiResponse<List<MedalItem>> parseResponse(Response httpResponse) throws Throwable {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ApiResponse<List<MedalItem>> response = (ApiResponse<List<MedalItem>>) super.parse(httpResponse);
                // Only a successful response is split. Otherwise the holders keep their values and
                // the response is returned unchanged.
                if (response != null && response.isSuccess()) {
                    MedalViewModel viewModel = MedalViewModel.this;
                    List<MedalItem> specialMedals = new ArrayList<>();
                    if (specialMedals == null) {
                        specialMedals = new ArrayList<>();
                    }
                    List<MedalItem> normalMedals = new ArrayList<>();
                    if (normalMedals == null) {
                        normalMedals = new ArrayList<>();
                    }
                    specialMedals.clear();
                    normalMedals.clear();
                    SparseArray<MedalItem> equipped = new SparseArray<>();
                    if (response != null) {
                        List<MedalItem> medals = response.data;
                        if (medals != null) {
                            // Category 5 goes to the type 2 list and every other category to type
                            // 1. A positive slot also puts the medal in the slot map, where a
                            // later medal with the same slot replaces an earlier one. Example:
                            // A(category 5, slot 1), B(category 1, slot 0), C(category 2, slot 1)
                            // give type 2 [A], type 1 [B, C] and slots {1: C}.
                            for (MedalItem medal : medals) {
                                if (medal.getCategory() == 5) {
                                    specialMedals.add(medal);
                                } else {
                                    normalMedals.add(medal);
                                }
                                if (medal.getSlot() > 0) {
                                    equipped.put(medal.getSlot(), medal);
                                }
                            }
                        }
                    }
                    // Replaces the slot map wholesale, so local edits from toggleEquip or
                    // unequipSlot that were not saved are lost.
                    viewModel.getEquippedLiveData().postValue(equipped);
                    viewModel.getMedalListByType(2).postValue(specialMedals);
                    viewModel.getMedalListByType(1).postValue(normalMedals);
                }
                return response;
            }

            @Override
            public void onSuccess(int code, Object result, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleSuccess(code, (ApiResponse) result, extra, tag);
            }

            @Override
            public Object parse(Response httpResponse) throws Throwable {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return parseResponse(httpResponse);
            }

            @Override
            public void onFailure(int code, String message, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel.this.getListLoadState().setValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Edits the current slot array in place and publishes the same instance again; when there is
     * none, a new array is created and published. An unequipped medal takes the lowest free slot
     * among 1, 2 and 3 while fewer than three entries exist. Otherwise fullEvent fires and nothing
     * changes. Example: {1: A, 3: C} and B at slot 0 gives B slot 2.
     */
    public final void toggleEquip(MedalItem medalItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(medalItem, "medal");
        ObservableValue<SparseArray<MedalItem>> equipped = this.equippedMedals;
        SparseArray<MedalItem> array = equipped.getValue();
        if (array == null) {
            array = new SparseArray<>();
        }
        if (medalItem.getSlot() > 0) {
            // Removes by the medal's own slot key, then resets the medal to 0 so a later toggle
            // equips it again.
            array.remove(medalItem.getSlot());
            medalItem.setSlot(0);
            equipped.setValue(array);
        } else if (array.size() < 3) {
            if (array.get(1) == null) {
                medalItem.setSlot(1);
                array.put(1, medalItem);
            } else if (array.get(2) == null) {
                medalItem.setSlot(2);
                array.put(2, medalItem);
            } else if (array.get(3) == null) {
                medalItem.setSlot(3);
                array.put(3, medalItem);
            }
            equipped.setValue(array);
        } else {
            this.fullEvent.setValue(Boolean.TRUE);
        }
    }

    public final void setTabType(int tabType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.tabType = tabType;
    }

    /**
     * An empty slot leaves everything as it is and publishes nothing.
     */
    public final void unequipSlot(int slot) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ObservableValue<SparseArray<MedalItem>> equipped = this.equippedMedals;
        SparseArray<MedalItem> array = equipped.getValue();
        if (array == null) {
            array = new SparseArray<>();
        }
        MedalItem medalItem = array.get(slot);
        if (medalItem != null) {
            array.remove(slot);
            medalItem.setSlot(0);
            equipped.setValue(array);
        }
    }

    /**
     * Sends the ids of slots 1, 2 and 3 in that order, joined by commas, with 0 for an empty slot.
     * Example: {1: id 7, 3: id 9} becomes "7,0,9".
     */
    public final void saveEquippedMedals() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        SparseArray<MedalItem> array = equippedMedals.getValue();
        if (array == null) {
            array = new SparseArray<>();
        }
        // Copies the slot mapping now, so the list built after a successful save matches what was
        // sent, not edits made while the request runs.
        final SparseArray<MedalItem> saved = array.clone();
        MedalItem first = array.get(1);
        StringBuilder builder = new StringBuilder().append(first != null ? first.getId() : 0).append(",");
        MedalItem second = array.get(2);
        StringBuilder builder1 = builder.append(second != null ? second.getId() : 0).append(",");
        MedalItem third = array.get(3);
        StringBuilder builder2 = builder1.append(third != null ? third.getId() : 0);
        MedalApi api = MedalApi.Companion;
        String ids = builder2.toString();
        Intrinsics.checkNotNullExpressionValue(ids, "sb.toString()");
        HttpClient.request(api.wearMedals(ids), new ApiCallback() {
            public void handleSuccess(int code, ApiResponse<Object> response, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel.this.getSaveState().setValue(Boolean.TRUE);
            }

            // Reads the body as JSON. The status code defaults to -1 and the message to null when
            // response_status is missing; otherwise the message comes from its error field. A
            // missing response_data throws JSONException. rescode defaults to 1, so a missing
            // rescode does not count as success.
            public ApiResponse<Object> parseResponse(Response httpResponse) throws IOException, JSONException {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                String error = null;
                ResponseBody body;
                String text;
                if (httpResponse != null && (body = httpResponse.body()) != null) {
                    text = body.string();
                } else {
                    text = null;
                }
                JSONObject json = new JSONObject(text);
                ApiResponse response = new ApiResponse<>();
                JSONObject status = json.optJSONObject("response_status");
                (response.status = new ResponseStatus()).code = status != null ? status.optInt("code", -1) : -1;
                response.status.message = status != null ? status.optString("error") : error;
                JSONObject jsonObject = json.getJSONObject("response_data");
                Intrinsics.checkNotNullExpressionValue(jsonObject, "json.getJSONObject(\"response_data\")");
                // A rescode of 0 marks success and forces status code 0. The all-medals list is
                // then replaced with a new list of the saved equipped medals in slot order.
                if (jsonObject.optInt("rescode", 1) == 0) {
                    response.status.code = 0;
                    MedalViewModel viewModel = MedalViewModel.this;
                    List<MedalItem> list = new ArrayList<>();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    SparseArray<MedalItem> equipped = saved;
                    if (equipped == null) {
                        equipped = new SparseArray<>();
                    }
                    list.clear();
                    MedalItem first = equipped.get(1);
                    if (first != null) {
                        list.add(first);
                    }
                    MedalItem second = equipped.get(2);
                    if (second != null) {
                        list.add(second);
                    }
                    MedalItem third = equipped.get(3);
                    if (third != null) {
                        list.add(third);
                    }
                    viewModel.getAllMedals().postValue(list);
                }
                return response;
            }

            @Override
            public void onSuccess(int code, Object result, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleSuccess(code, (ApiResponse) result, extra, tag);
            }

            @Override
            public Object parse(Response httpResponse) throws IOException, JSONException {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return parseResponse(httpResponse);
            }

            @Override
            public void onFailure(int code, String message, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MedalViewModel.this.getSaveState().setValue(Boolean.FALSE);
            }
        });
    }
}
