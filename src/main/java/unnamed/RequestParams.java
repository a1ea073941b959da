/*
 * Builds the key-value maps sent to the server for named actions. buildRequest is the common
 * start: it puts the action name together with the current token, login uid, locale tag and device
 * id. Many static builders, grouped by feature into nested holder classes, add their own keys on
 * top of that and return the map. buildMultipartParams turns an arbitrary map into an upload
 * request, moving File values to the top level and packing everything else into one http_body
 * entry. Session and device values are read from AppRuntime's instance at call time, so a map
 * reflects the login state at the moment it was built.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.bottle.StringUtils;
import app.core.RequestBuilder;

public final class RequestParams {
	/** The parameters of a request that build() makes, sent by HttpClient.send. */
	public final HashMap<String, Object> params;

	private RequestParams(HashMap<String, Object> params) {
		this.params = params;
	}

	/**
	 * Version B's request that ends a registration: user.registerFinish with the device id, as the
	 * program's profile set-up (ProfileSetupActivity) sends it once the home screen opens.
	 */
	public static RequestParams build() {
		HashMap<String, Object> params = buildRequest("user.registerFinish");
		// The map now carries both this deviceId key and the deviceid key buildRequest added, each
		// taken from DeviceInfo2.getDeviceId.
		params.put("deviceId", DeviceInfo2.getDeviceId(AppRuntime.getInstance()));
		return new RequestParams(params);
	}

	/**
	 * Adds only the keys the caller has not set, so values already in the map win, and the map
	 * must be mutable. The login uid and token are added together, and only when the uid is
	 * positive. A map that already has _login_uid gets no token from here.
	 */
	public static void fillCommonParams(Map<String, Object> params) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		if (!params.containsKey("lang")) params.put("lang", UrlConfig.getLocaleTag());

		if (!params.containsKey("deviceid"))
			params.put("deviceid", DeviceInfo2.getDeviceId(AppRuntime.getInstance()));

		if (!params.containsKey("_login_uid")) {
			int uid = AppRuntime.getInstance().getUid();
			if (uid > 0) {
				params.put("_login_uid", uid);
				params.put("token", AppRuntime.getInstance().getToken());
			}
		}
	}

	/**
	 * Unlike fillCommonParams, this always puts token and _login_uid, whatever uid getUid returns.
	 * Each call returns a new map, so callers may add keys freely.
	 */
	public static HashMap<String, Object> buildRequest(String action) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		HashMap<String, Object> params = StringUtils.hashMapOf("action", action);
		params.put("token", AppRuntime.getInstance().getToken());
		params.put("_login_uid", AppRuntime.getInstance().getUid());
		params.put("lang", UrlConfig.getLocaleTag());
		params.put("deviceid", DeviceInfo2.getDeviceId(AppRuntime.getInstance()));
		return params;
	}

	/** One page of the gifts a user received (gift.getUserGiftMap). */
	public static HashMap<String, Object> buildUserPage(int touid, int page) {
		HashMap<String, Object> params = buildRequest("gift.getUserGiftMap");
		params.put("touid", touid);
		params.put("page", page);
		return params;
	}

	/** The mall's products of one type for a room (mall.getMallProductV2). */
	public static HashMap<String, Object> create(int type, int rid) {
		HashMap<String, Object> params = buildRequest("mall.getMallProductV2");
		params.put("type", type);
		params.put("rid", rid);
		return params;
	}

	/**
	 * Delegates to buildMultipartParams, with the same result and the same side effects on the
	 * passed map.
	 */
	public static HashMap<String, Object> reqParamsEncrypt(Map<String, Object> params) throws Exception { return buildMultipartParams(params); }

	/**
	 * Mutates the caller's map: common keys and ua are added and file entries are removed.
	 * Example: for {action: a, name: n, avatar: File, photos: [File, File]}, the result holds
	 * avatar, photos, action, http_body and app_id. Meanwhile name, action, the common keys and ua
	 * are encoded into http_body.
	 */
	public static HashMap<String, Object> buildMultipartParams(Map<String, Object> params) throws Exception {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		fillCommonParams(params);
		HashMap<String, Object> multipartParams = new HashMap();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			final String key = entry.getKey();
			final Object value = entry.getValue();
			if (value instanceof File) {
				multipartParams.put(key, value);
			} else if (value instanceof List && !((List) value).isEmpty() && ((List) value).get(0) instanceof File) {
				multipartParams.put(key, value);
			}
		}
		// Removal runs as a separate pass because removing from params while iterating its entry
		// set would throw ConcurrentModificationException.
		for (Map.Entry<String, Object> entry : multipartParams.entrySet()) {
			params.remove(entry.getKey());
		}
		// action is copied, not moved, so it appears both at the top level and inside http_body.
		if (params.containsKey("action")) {
			multipartParams.put("action", params.get("action"));
		}
		params.put("ua", RequestBuilder.getUserAgent());
		// buildRequestBody receives all remaining non-file parameters, ua included, and only its
		// http_body entry is kept.
		multipartParams.put("http_body", ApiParams.buildRequestBody(params).get("http_body"));
		multipartParams.put("app_id", "YOUR_APP_ID");

		return multipartParams;
	}

	public static final class ReportApi {
		public static HashMap<String, Object> getReportConfig() {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			return RequestParams.buildRequest("report.getReportConfig");
		}
	}


	public static final class LuckyNumberApi {
		public static HashMap<String, Object> getConfig(int roomId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> hashMap = RequestParams.buildRequest("Action/LuckyNumber.getConfig");
			hashMap.put("rid", roomId);
			return hashMap;
		}

		public static HashMap<String, Object> setConfig(int roomId, int coinConfigId, int numberConfigId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("Action/LuckyNumber.setConfig");
			params.put("rid", roomId);
			params.put("coin_config_id", coinConfigId);
			params.put("number_config_id", numberConfigId);
			return params;
		}
	}

	public static final class CommentApi {
		public static HashMap<String, Object> addComment(long usid, long scId, String content, long toUid) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.addComment");
			params.put("usid", usid);
			params.put("sc_id", scId);
			params.put("content", content);
			params.put("touid", toUid);
			return params;
		}

		public static HashMap<String, Object> bottleCommentList(long usid, int start) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.bottleCommentList");
			params.put("usid", usid);
			params.put("start", start);
			return params;
		}

		public static HashMap<String, Object> bottleInfoNew(long uid) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.bottleInfoNew");
			params.put("usid", uid);
			return params;
		}

		public static HashMap<String, Object> commentCommentList(long usid, long scId, int start, int count) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.commentCommentList");
			params.put("usid", usid);
			params.put("sc_id", scId);
			params.put("start", start);
			// count is sent under the get_count key.
			params.put("get_count", count);
			return params;
		}

		public static HashMap<String, Object> delMyComment(long uid, long commentId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.delMyComment");
			params.put("usid", uid);
			// commentId goes under sc_id, the same key addComment uses for scId.
			params.put("sc_id", commentId);
			return params;
		}

		public static HashMap<String, Object> praiseComment(long uid, long commentId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.praiseComment");
			params.put("usid", uid);
			params.put("sc_id", commentId);
			return params;
		}

		public static HashMap<String, Object> unpraiseComment(long uid, long commentId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("comment.unpraiseComment");
			params.put("usid", uid);
			params.put("sc_id", commentId);
			return params;
		}
	}

	public static final class MomentApi {
		public static HashMap<String, Object> delFocusNotifyCount() {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			return RequestParams.buildRequest("moment.delFocusNotifyCnt");
		}

		public static HashMap<String, Object> follow(int lastUsid) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("moment.follow");
			// A value of 0 leaves last_usid out of the request; any other value, negative ones
			// included, is sent.
			if (lastUsid != 0) {
				params.put("last_usid", lastUsid);
			}
			return params;
		}

		public static HashMap<String, Object> getFocusNotifyCount() {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			return RequestParams.buildRequest("moment.getFocusNotifyCnt");
		}

		public static HashMap<String, Object> getPublicSongTxt( String type, String topicId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> hashMap = RequestParams.buildRequest("moment.getPublicSongTxt");
			// A null type or topicId is stored as is, since HashMap accepts null values.
			hashMap.put("type", type);

			hashMap.put("topic_id", topicId);
			return hashMap;
		}

		public static HashMap<String, Object> hasHistory() {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			return RequestParams.buildRequest("moment.hasHistory");
		}

		public static HashMap<String, Object> history( int pageNo, int selectSex) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("moment.history");
			params.put("page", pageNo);
			params.put("sex", selectSex);
			return params;
		}

		public static HashMap<String, Object> recommendV3(int start, int nextNormalIndex, int nextPriorityIndex) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("moment.recomV3");
			// start is sent under both the start and page keys.
			params.put("start", start);
			params.put("page", start);
			params.put("next_normal_index", nextNormalIndex);
			params.put("next_priority_index", nextPriorityIndex);
			return params;
		}

		public static HashMap<String, Object> song(int page) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("moment.song");
			// The page number goes out under the start key.
			params.put("start", page);
			return params;
		}

		public static HashMap<String, Object> topic(int start, int topicId) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("moment.topic");
			params.put("start", start);
			// The topic id is sent under the tpid key.
			params.put("tpid", topicId);
			return params;
		}
	}

	/** Version B's request of the user's info that tells whether today is the birthday (MainActivity's Noble.getBirthdayInfo). */
	public static HashMap<String, Object> buildUserInfoParams() {
		return buildRequest("Action/Noble.getBirthdayInfo");
	}

	public static final ActivityApi activityApi = new ActivityApi();

	public static final class ActivityApi {
		public static HashMap<String, Object> clickBanner(String id) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("activity.clickBanner");
			params.put("actId", id);
			return params;
		}

		public static HashMap<String, Object> getBannerList(int type) {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			HashMap<String, Object> params = RequestParams.buildRequest("activity.getBannerList");
			params.put("type", type);
			return params;
		}
	}

	/**
	 * Delegates to MiscUtils.buildCoupleAnswerCancelRequest and returns its map unchanged.
	 */
	public static HashMap relationAnswer(int coupleUid, int opType) { return MiscUtils.buildCoupleAnswerCancelRequest(coupleUid, opType); }
}
