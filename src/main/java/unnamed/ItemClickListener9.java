/*
 * Handles list item clicks for two different screens, selecting behaviour by the type given at
 * construction. Type 0 treats the target as a gift drawing panel and loads the tapped template
 * into its draw view. Every other type treats the target as a recharge tip dialog and moves its
 * adapter's single selection to the tapped row.
 */
package unnamed;

import android.view.View;

import app.gift.GiftDrawPanel;

import app.bottle.ReportManager;

import java.util.Map;

import app.gift.panel.GiftDrawView;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.common.ReadTracker;

import app.moment2.RechargeTipDialog;

public final class ItemClickListener9
        implements RecyclerAdapter.OnItemClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's class must match the type: a GiftDrawPanel for 0, a RechargeTipDialog for
     * anything else, or the cast in onItemClick fails.
     */
    public ItemClickListener9(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(RecyclerAdapter pkRecyclerAdapter, View view, int position) {
        int kind = this.type;
        Object target = this.target;
        switch (kind) {
            // Any type other than 0 comes here.
            default: {
                RechargeTipDialog dialog = (RechargeTipDialog) target;
                int counter = RechargeTipDialog.defaultPosition;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                RechargeTipDialog.TipAdapter adapter = dialog.adapter;
                adapter.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                // Only the old and new rows are redrawn, and only on a real change: previous 2 and
                // a tap on 5 refresh rows 2 and 5, while tapping 5 again refreshes nothing.
                if (previous != position) {
                    adapter.notifyItemChanged(previous);
                    adapter.notifyItemChanged(position);
                }
                break;
            }
            case 0: {
                GiftDrawPanel drawPanel = (GiftDrawPanel) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(drawPanel, "this$0");
                // A null item at this position makes the click do nothing.
                GiftTemplate template = (GiftTemplate) drawPanel.adapter.getItem(position);
                if (template != null) {
                    // The canvas is cleared first so the template does not draw over earlier
                    // strokes; the template name is kept in pendingText, and mode 1 is set before
                    // drawTemplate runs.
                    drawPanel.getDrawView().clear();
                    String name = template.name;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    drawPanel.pendingText = name;
                    GiftDrawView controller = drawPanel.getDrawView();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    controller.mode = 1;
                    drawPanel.getDrawView().drawTemplate(template);
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    Map map = new androidx.collection.ArrayMap<>();
                    try {
                        map.put("type", "\u6a21\u677f");
                    } catch (Exception e) {}
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(map);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String tag = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                }
            }
        }
    }
}
