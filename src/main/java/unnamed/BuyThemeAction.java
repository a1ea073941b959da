/*
 * Handles the two-argument result of a theme-purchase confirmation shown by a ThemePreviewDialog.
 * The first argument is read as a Boolean confirmation and the second as an Integer, and only a
 * true confirmation leads to any action. On confirmation it shows the loading indicator on the
 * dialog's activity and builds the purchase parameters from the chosen MallProduct, the dialog's
 * owner and room IDs, and the current app session. It then sends them as a GET "mall.buyTheme"
 * call to UrlConfig.indexUrl, and a ResponseCallback2 bound to the same dialog handles the reply.
 * The result is always null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import unnamed.MallProduct;

import app.core.HttpClient;

import org.json.JSONObject;

import app.bottle.ReportManager;

import app.room.ui.ThemePreviewDialog;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;
import androidx.collection.ArrayMap;

public final class BuyThemeAction implements Function2 {
    public final ThemePreviewDialog page;
    public final MallProduct theme;

    public BuyThemeAction(ThemePreviewDialog themePreviewDialog, MallProduct mallProduct) {
        this.page = themePreviewDialog;
        this.theme = mallProduct;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean confirmed = (Boolean) obj;
        Integer which = (Integer) obj2;
        ReadTracker.readCount = ~(count / 13);
        // Unboxing here throws NullPointerException if the first argument is null. A false value
        // returns null without sending a request.
        if (confirmed) {
            int state = ThemePreviewDialog.ZERO;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ThemePreviewDialog themePreviewDialog = this.page;
            themePreviewDialog.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Loading is shown before the request is sent, and this method does not hide it again.
            CacheManager.showLoading(themePreviewDialog.getActivity());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "mall.buyTheme");
            hashMap.put("id", this.theme.getId());
            hashMap.put("owner", themePreviewDialog.ownerId);
            hashMap.put("rid", themePreviewDialog.roomId);
            // The token and uid are read from the application singleton at the moment of purchase.
            hashMap.put("token", RcApplication.getInstance().getToken());
            hashMap.put("uid", RcApplication.getInstance().getUid());
            String valueOf = String.valueOf(0);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Map eventParams = new ArrayMap<>();
            try {
                eventParams.put("theme_type", valueOf);
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            new JSONObject(eventParams);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String str = ReportManager.appName;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReportManager.started.get();
            HttpClient.request(UrlConfig.indexUrl, "mall.buyTheme", HttpClient.HttpMethod.GET, hashMap, new ResponseCallback2(themePreviewDialog), 0, null);
        }
        return null;
    }
}
