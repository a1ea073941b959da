/*
 * Maps every named request onto one form POST: each default method passes its map unchanged to
 * post, so the server action that runs depends only on what the map carries, not on the method
 * called. The returned Call is not yet sent; the caller executes or enqueues it and reads the raw
 * ResponseBody.
 */
package unnamed;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The action API as a Retrofit service: the parameters (with their action) go as a form; the call
 * factory of RequestSigner signs them and sends them to index.php or api.php.
 */
public interface ApiService {
    /**
     * Each map entry becomes one form field, its value turned to text by Retrofit's string
     * converter; the path is relative to the base URL of the Retrofit that created the service,
     * and Retrofit rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<ResponseBody> post(@FieldMap Map<String, Object> params);

    /**
     * Like every alias below, this adds nothing to the request: the same map sent through any of
     * them makes an identical call.
     */
    default Call<ResponseBody> postRequest(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postForm(Map<String, Object> params) { return post(params); }

    /**
     * The name does not pick the action; this fetches banners only if the map already holds that
     * action.
     */
    default Call<ResponseBody> getBanner(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> requestMicListByParams(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> inviteJoinMic(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getDynamicKey(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> buyRoomCover(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> joinVip(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postCover(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> quitRoomVip(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postJson(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getDiscoverRooms(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> roomSearch(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getVisitorList(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postParams(Map<String, Object> params) { return post(params); }

    /**
     * A Retrofit Call can be sent only once, so sending the same parameters again needs a fresh
     * call to one of these methods.
     */
    default Call<ResponseBody> request(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postRoom(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getRoomRanking(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getBadge(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getCountries(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postRanking(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postRecommend(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getGameRanking(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postRoomInfo(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getRoomList(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> fetchRecommendRoom(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> fetchRide(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> requestMicList(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> kickUser(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> sendRecommendedRoom(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> postTimingPkGroup(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> searchLiveRooms(Map<String, Object> params) { return post(params); }

    default Call<ResponseBody> getMyRoom(Map<String, Object> params) { return post(params); }

    /**
     * This also returns the raw body; reading it as an ApiResponse is left to the caller.
     */
    default Call<ResponseBody> postForResponse(Map<String, Object> params) { return post(params); }
}
