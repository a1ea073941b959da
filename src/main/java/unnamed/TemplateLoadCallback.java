/*
 * Fetches the drawing templates over HTTP, parses them into GiftTemplate objects while the request
 * is handled, and stores them in DrawGiftPopup.cache. onRequest delegates to parseResponse, which
 * reads the base class's response string. onSuccess goes through onCachedDone, which reads back
 * from the cache rather than from the response. The callback therefore fires only when the cache
 * holds a non-empty list at that moment. Errors are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

import app.runtime.CallCounter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TemplateLoadCallback extends BaseHttpCallback {
    public final Function1<List<? extends GiftTemplate>, Unit> callback;

    public TemplateLoadCallback(Function1<? super List<? extends GiftTemplate>, Unit> function1) {
        super();
        this.callback = (Function1<List<? extends GiftTemplate>, Unit>) (Function1) function1;
    }

    public void onCachedDone(int i, String str, int i2, Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Collection collection = DrawGiftPopup.cache.getTemplates();
        if (collection != null && !collection.isEmpty()) {
            Function1 function1 = this.callback;
            if (function1 != null) {
                function1.invoke(collection);
            }
        }
    }

    public String parseResponse(RequestChain chain) throws Throwable {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String super$onRequest = (String) super.onRequest(chain);
        JSONObject jSONObject = new JSONObject(super$onRequest);
        // The response must hold a response_data object whose list is a JSON array string. A
        // missing response_data gives null here and the call throws, leaving the cache unchanged.
        JSONArray jSONArray = new JSONArray(jSONObject.optJSONObject("response_data").optString("list"));
        int i = 0;
        int length = jSONArray.length();
        if (length > 0) {
            List arrayList = new ArrayList();
            while (i < length) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                GiftTemplate playInfo2 = new GiftTemplate();
                playInfo2.ratio = (float) optJSONObject.optDouble("ratio");
                playInfo2.image = optJSONObject.optString("image");
                playInfo2.name = optJSONObject.optString("name");
                JSONArray jSONArray2 = new JSONArray(optJSONObject.optString("draws"));
                playInfo2.drawInfos = new ArrayList();
                int length2 = jSONArray2.length();
                playInfo2.drawOffsets = new ArrayList();
                for (int i2 = 0; i2 < length2; i2++) {
                    // drawOffsets records where each stroke starts in drawInfos. Draws
                    // ["0.1,0.2;0.3,0.4","0.5,0.6"] give three points and offsets [0,2].
                    playInfo2.drawOffsets.add(Integer.valueOf(playInfo2.drawInfos.size()));
                    String optString = jSONArray2.optString(i2);
                    Intrinsics.checkNotNullExpressionValue(optString, "draws.optString(j)");
                    // Each ';' entry must be "x,y". An entry without a comma, including an empty
                    // draws string, makes split.get(1) throw and aborts the whole parse.
                    for (String str : StringsKt.split(optString, new String[]{";"}, false, 0)) {
                        List split = StringsKt.split(str, new String[]{","}, false, 0);
                        DrawPoint point2 = new DrawPoint();
                        point2.setX(LocaleUtils.parseFloat((String) split.get(0)));
                        point2.setY(LocaleUtils.parseFloat((String) split.get(1)));
                        playInfo2.drawInfos.add(point2);
                    }
                }
                // Drops templates with a non-positive ratio or no points.
                if (((double) playInfo2.ratio) > 0.0d && (playInfo2.drawInfos.isEmpty() ^ true)) {
                    arrayList.add(playInfo2);
                }
                i++;
            }
            // Runs only for a non-empty array. If every entry was filtered out, an empty list is
            // stored, and loadTemplates treats that like an empty cache.
            DrawGiftPopup.cache.setTemplates(arrayList);
        }
        // The raw response string goes back unchanged to the base class, and onCachedDone ignores
        // it.
        return super$onRequest;
    }

    @Override
    public void onSuccess(int i, Object obj, int i2, Object obj2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        onCachedDone(i, (String) obj, i2, obj2);
    }

    @Override
    public Object onRequest(final RequestChain chain) throws Throwable {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return parseResponse(chain);
    }

    @Override
    public void onError(int i, String str, int i2, Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
