/*
 * Requests hot-search terms and flattens the JSON reply into a single string array; both methods
 * first rewrite ReadTracker.readCount.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class SearchApi {
	public static void getHotSearch(HttpClient.RequestCallback requestCallback) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The GET sends action, uid, token and type 0 to UrlConfig.indexUrl, and requestCallback
		// receives the reply.
		HashMap hashMap = MapUtil.singletonMap("action", "search.getHotSearch");
		hashMap.put("uid", RcApplication.getInstance().getUid());
		hashMap.put("token", RcApplication.getInstance().getToken());
		hashMap.put("type", 0);
		HttpClient.request(UrlConfig.indexUrl, "search.getHotSearch", HttpClient.HttpMethod.GET, hashMap, requestCallback, 1, null);
	}

	public static String[] parseSearchResult(String jsonString) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// An empty error string means success. Any other error, a missing key or malformed
			// JSON (through the catch) returns null.
			if (jsonObject.getJSONObject("response_status").getString("error").isEmpty()) {
				JSONObject responseData = jsonObject.getJSONObject("response_data");
				JSONArray singers = responseData.getJSONArray("singer");
				JSONArray songs = responseData.getJSONArray("music");
				// Singers come first, then songs: 2 singers and 3 songs give 5 slots, with the
				// songs at indexes 2 to 4. Every element is cast to String.
				String[] results = new String[singers.length() + songs.length()];
				for (int i = 0; i < singers.length(); i++) {
					results[i] = (String) singers.get(i);
				}
				for (int i = 0; i < songs.length(); i++) {
					results[singers.length() + i] = (String) songs.get(i);
				}
				return results;
			}
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
