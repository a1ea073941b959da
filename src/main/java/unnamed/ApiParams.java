/*
 * Builds the parameter maps sent with server actions and turns them into an encrypted request
 * body. buildActionParams starts a map with the action name plus the session token, login uid,
 * locale tag and device id, all read from the application at call time. The ActivityApi and
 * CoupleApi helpers add their own fields to that map, and Companion.create forwards to the
 * banner-list helper. buildRequestBody fills in any session fields that are still missing and
 * moves file values out of the map. It then serializes the rest as JSON, encrypts it with
 * CryptoUtil's key and stores the Base64 text under "http_body".
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ApiParams {

    /**
     * Every call reads the token and uid again, so a map built after login or logout carries the
     * current session.
     */
    public static HashMap<String, Object> buildActionParams(String action) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.hashMapOf("action", action);
        params.put("token", RcApplication.getInstance().getToken());
        params.put("_login_uid", RcApplication.getInstance().getUid());
        params.put("lang", UrlConfig.getLocaleTag());
        params.put("deviceid", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
        return params;
    }

    /**
     * Plain alias; the result is the same as buildActionParams(action).
     */
    public static HashMap<String, Object> actionParams(String action) { return buildActionParams(action); }

    public static final class ActivityApi {
        public static HashMap<String, Object> bannerListParams(int type) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = buildActionParams("activity.getBannerList");
            params.put("type", type);
            return params;
        }
    }

    public static final Companion Companion = new Companion();

    /** MainActivity's name: the parameters of the banner list of the given type (128, its ad). */
    public static final class Companion {
        /**
         * Forwards to ActivityApi.bannerListParams, so the map carries "activity.getBannerList"
         * and the given type.
         */
        public HashMap<String, Object> create(int type) {
            return ActivityApi.bannerListParams(type);
        }
    }

    public static final class CoupleApi {
        /**
         * Returns a raw HashMap. The text goes under "content" and the extra string under
         * "imCPMsgBody", beside the common session fields.
         */
        public static HashMap askCoupleParams(String voiceContent, int targetUid, int ringId, String extra) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = buildActionParams("couple.onAskCouple");
            params.put("target_uid", targetUid);
            params.put("ring_id", ringId);
            params.put("content", voiceContent);
            params.put("imCPMsgBody", extra);
            return params;
        }
    }

    /**
     * Changes the caller's map in place: it adds defaults, removes file entries and adds "ua", so
     * the map passed in must be mutable.
     */
    public static HashMap<String, Object> buildRequestBody(Map<String, Object> params) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (!params.containsKey("lang")) {
            params.put("lang", UrlConfig.getLocaleTag());
        }
        if (!params.containsKey("deviceid")) {
            params.put("deviceid", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
        }
        // The uid and token are only added together when uid > 0, so a uid of 0 adds neither. If
        // the map already has "_login_uid", no token is added here even when "token" is missing.
        if (!params.containsKey("_login_uid")) {
            int uid = RcApplication.getInstance().getUid();
            if (uid > 0) {
                params.put("_login_uid", uid);
                params.put("token", RcApplication.getInstance().getToken());
            }
        }
        HashMap<String, Object> body = new HashMap<>();
        // "action" stays in params as well, so it is sent both in plain form in the body and
        // inside the encrypted JSON.
        if (params.containsKey("action")) {
            body.put("action", params.get("action"));
        }
        // Files (or a list of them) can't be sealed into the JSON text: they go beside it, as parts of their own.
        for (Map.Entry<String, Object> entry : new HashMap<>(params).entrySet()) {
            if (entry.getValue() instanceof java.io.File || entry.getValue() instanceof java.util.List
                    && ((java.util.List<?>) entry.getValue()).stream().allMatch(v -> v instanceof java.io.File)) {
                body.put(entry.getKey(), params.remove(entry.getKey()));
            }
        }
        // "ua" is added after the file values have been taken out, so it only travels inside the
        // encrypted JSON.
        params.put("ua", RequestBuilder.instance.getUserAgent());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        String jsonRaw = JsonUtils.toJsonSafe(params);
        Intrinsics.checkNotNullExpressionValue(jsonRaw, "toJson(params)");
        String key = CryptoUtil.getKey();
        Intrinsics.checkNotNull(key);
        String encrypted = CryptoUtil.encrypt(jsonRaw, key);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes = encrypted.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the field value.
        body.put("http_body", Base64.encodeToString(bytes, Base64.NO_WRAP));
        body.put("app_id", "YOUR_APP_ID");

        return body;
    }
}
