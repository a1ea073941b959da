package unnamed;

import org.json.JSONObject;

import app.core.HttpClient;
import app.room.ui.ThemePreviewDialog;

/**
 * Answer to mall.useTheme from ThemePreviewDialog: hides the loading indicator and, once the theme is in use, posts
 * the room update that closes the theme page (-627, as ThemeBuyDialog does).
 */
public final class UseThemeCallback implements HttpClient.RequestCallback {
    public final ThemePreviewDialog dialog;

    public UseThemeCallback(ThemePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object body, int code, int requestCode, Object tag) {
        CacheManager.hideProgress();
        if (code != 200) {
            return;
        }
        try {
            if (ResponseChecker.isMissingCode(new JSONObject((String) body))) {
                dialog.dismissAllowingStateLoss();
                EventBus.getInstance().post(new EventBus.RoomUpdateEvent(-627));
            }
        } catch (Exception e) {
            Logger4.logThrowable("BIT", e);
        }
    }
}
