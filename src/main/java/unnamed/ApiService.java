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
    @FormUrlEncoded
    @POST("index.php")
    Call<ResponseBody> post(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> postRequest(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> postForm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> requestMicListByParams(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> inviteJoinMic(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> getDynamicKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> buyRoomCover(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> joinVip(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> postCover(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> quitRoomVip(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> postJson(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> getDiscoverRooms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> roomSearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("index.php") Call<ResponseBody> getVisitorList(@FieldMap Map<String, Object> params);

    default Call<ResponseBody> postParams(Map<String, Object> params) { return post(params); }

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
}
