/*
 * Handles the reply to GiftRefreshTask's request. When the response data holds flag "1" and the
 * panel has a kind -5 item, it colors and selects that item's tab, then shows the touch guide. In
 * every other case nothing changes.
 */
package gift;

import com.ysl.talk.R;

import java.util.Map;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.ApiResponse;
import unnamed.GameCallback;
import unnamed.GiftItem;
import unnamed.TabEditor;

public final class GiftRefreshCallback extends GameCallback {
    public final GiftRefreshTask task;

    public GiftRefreshCallback(GiftRefreshTask task) {
        this.task = task;
    }

    /**
     * Any exception, such as a null response or a missing tab, is ignored.
     */
    public void handleResult(int arg1, ApiResponse<Map<String, Object>> apiResult, int arg3, Object arg4) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            Map<String, Object> map = apiResult.getData();
            // The flag must be the string "1"; a numeric 1 stored in the map fails equals.
            if (map != null && "1".equals(map.get("flag"))) {
                GiftItem item = this.task.panel.pagerAdapter.itemsByType.get(-5);
                if (item != null) {
                    TabEditor tabEditor = this.task.panel.giftTabs.getTab(item.position).edit();
                    tabEditor.setColor(AppRuntime.getColorById(R.color.it));
                    tabEditor.setSelected(true);
                    this.task.panel.showTouchGuide();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCallbackResult(int arg1, Object result, int arg3, Object arg4) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        handleResult(arg1, (ApiResponse) result, arg3, arg4);
    }

    /**
     * A failed request leaves the tabs unchanged.
     */
    @Override
    public void onCallbackFailed(int arg1, String arg2, int arg3, Object arg4) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
