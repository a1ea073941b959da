/*
 * Extends the gift panel dialog with a drawing panel for gifts whose type is "7". Selecting such a
 * gift lazily builds a GiftDrawPanel once the root view has a measured height, and loads the gift
 * image into it. The panel reports (count, isRandom) back through countCallback, which sets
 * quantity and mode. When sending, createMap turns the drawn points into size-relative coordinates
 * for the request and records an analytics or report event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.gift.GiftDrawPanel;
import app.gift.SetDrawGiftCallback;
import app.gift.panel.GiftDrawView;
import app.gift.panel.GiftPanelDialog;

import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.collection.ArrayMap;

public final class GiftDrawPopup extends GiftPanelDialog {
    /**
     * Stays null until loadDrawGift first runs for a type-"7" gift after layout, so every method
     * that uses it checks for null first.
     */
    public GiftDrawPanel giftDrawer;
    /**
     * Passed to the GiftDrawPanel constructor. It receives the drawn count as an Integer and the
     * random flag as a Boolean.
     */
    public final Function2 countCallback;

    public GiftDrawPopup(FragmentActivity activity) {
        super(activity);
        this.giftDrawer = null;
        this.countCallback = new Function2() {
            @Override
            public final Object invoke(Object o, Object o1) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Integer count = (Integer) o;
                Boolean isRandom = (Boolean) o1;
                ReadTracker.readCount = ~(tracked / 13);
                // A count of zero still sets quantity to 1 and resets the text and mode to 0, so
                // the dialog never shows zero.
                int c = count == 0 ? 1 : count;
                int current = c;
                tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GiftDrawPopup.this.quantity = current;
                if (count == 0) {
                    ReadTracker.readCount = ~(tracked / 13);
                    GiftDrawPopup.this.quantityView.setText(String.valueOf(1));
                    GiftDrawPopup.this.setMode(0);
                    return null;
                }
                GiftDrawPopup gdp = GiftDrawPopup.this;
                // Mode 1 for a plain count, 2 or 3 (from ten gifts on) otherwise
                if (isRandom.booleanValue()) {
                    // For example, count 12 with isRandom true gives mode 3, count 5 gives mode 2,
                    // and any count with isRandom false gives mode 1.
                    current = current >= 10 ? 3 : 2;
                } else {
                    current = 1;
                }
                gdp.setMode(current);
                return null;
            }
        };
    }

    /**
     * A null list clears the adapter and shows the empty state. A non-empty list preselects its
     * first item before being set. An empty non-null list is set with no selection and no empty
     * view.
     */
    public final void setGiftList(List<AccountState> result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (result != null) {
            boolean read = result.size() > 0;
            if (read) {
                giftAdapter.setSelected(result.get(0));
            }
            giftAdapter.setList(result);
        } else {
            giftAdapter.setList(new ArrayList<>());
            giftAdapter.showEmpty();
        }
    }

    @Override
    public final void setGift(LiveItem gift) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setGift(gift);
        // The mode is reset before branching, so a previous drawing mode does not carry over to a
        // newly chosen gift.
        setMode(0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveItem current = this.selectedGift;
        if (current != null && "7".equals(current.type)) {
            loadDrawGift();
        } else {
            refreshDrawView();
        }
    }

    @Override
    public final void onDismiss() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDismiss();
        // Passing null clears the list and shows the empty state, so a reopened dialog starts
        // without stale gifts.
        setGiftList(null);
        refreshDrawView();
    }

    @Override
    public final void showAtLocation(View view, int gravity, int x, int y) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.showAtLocation(view, gravity, x, y);
    }

    @Override
    public final ArrayMap createMap() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayMap result = new ArrayMap<>();
        if (giftDrawer != null && selectedGift != null && "7".equals(selectedGift.type)) {
            int giftId = this.selectedGift.id;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (giftId == giftDrawer.requestId && this.selectedGift.status <= 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Map<String, String> name = new LinkedHashMap<>();
                String ratio;
                String xy;
                if (giftDrawer.drawing) {
                    float width = giftDrawer.getDrawView().getWidth();
                    float height = giftDrawer.getDrawView().getHeight();
                    GiftDrawView drawView = giftDrawer.getDrawView();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ArrayList<TransformState> drawXY = drawView.points;
                    if (drawXY.size() > 0 && width > 0.0f && height > 0.0f) {
                        // Each point is divided by the view size and joined as "x,y" pairs
                        // separated by ";". For example, in a 200 by 100 view, points (50, 25) and
                        // (100, 50) give 0.25,0.25;0.5,0.5 before formatting, and a drawRatio of
                        // 2.
                        StringBuffer itemName = new StringBuffer();
                        Iterator grade = drawXY.iterator();
                        while (grade.hasNext()) {
                            TransformState point = (TransformState) grade.next();
                            if (itemName.length() > 0) {
                                itemName.append(";");
                            }
                            Format decimalFormat = GiftDrawPanel.priceFormat;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            itemName.append(decimalFormat.format(Float.valueOf(point.translationX / width))).append(",").append(decimalFormat.format(Float.valueOf(point.translationY / height)));
                        }
                        ratio = GiftDrawPanel.priceFormat.format(Float.valueOf(width / height));
                        Intrinsics.checkNotNullExpressionValue(ratio, "decimalFormat.format(w / h)");
                        name.put("drawRatio", ratio);
                        xy = itemName.toString();
                        Intrinsics.checkNotNullExpressionValue(xy, "sb.toString()");
                        name.put("drawXY", xy);
                        // With fewer than 10 points a toast is shown, but drawRatio and drawXY
                        // were already put into the map and are still returned.
                        if (drawXY.size() < 10) {
                            ToastUtil.show(RcApplication.getInstance(), com.ysl.talk.R.string.xj);
                            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                            Map<String, String> parameters = new ArrayMap<>();
                            try {
                                parameters.put("type", "少于10个礼物");
                            } catch (Exception e) {
                                // ignore
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            new JSONObject(parameters);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            String tag = ReportManager.appName;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReportManager.started.get();
                        } else {
                            Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_drawGift_send");
                            // A null or empty pendingText marks the send as custom drawing.
                            // Otherwise the template name is recorded and the mode is set to
                            // template.
                            boolean noTemplate = giftDrawer.pendingText == null || giftDrawer.pendingText.length() == 0;
                            if (noTemplate) {
                                event.put("send_mode", "自定义绘画");
                            } else {
                                event.put("template_name", giftDrawer.pendingText);
                                event.put("send_mode", "模板");
                            }
                            event.send();
                            Analytics.flush();
                        }
                    } else {
                        // Reached when there are no points or the view has zero size, so no draw
                        // keys are added and the map stays empty.
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        Map<String, String> params = new ArrayMap<>();
                        try {
                            params.put("send_mode", "直接送出");
                        } catch (Exception e) {
                            // ignore
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        new JSONObject(params);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String tag = ReportManager.appName;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.started.get();
                    }
                }
                // Only the draw keys are copied, so non-drawing sends get the same empty map the
                // caller started with.
                if (!name.isEmpty()) {
                    result.putAll(name);
                }
            }
        }
        return result;
    }

    @Override
    public final void prepareRecharge() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final ArrayList defaultTabs() {
        // Builds four tabs from string resources, and only the second one, with value 0, is passed
        // true.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList items = new ArrayList<>();
        items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.kc), -3, false));
        items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.xd), 0, true));
        items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.yv), 1, false));
        items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.wv), -5, false));
        return items;
    }

    /**
     * Does nothing while no drawer exists. Otherwise the action is posted to the drawer's content
     * view and runs later on that view's queue.
     */
    public final void refreshDrawView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftDrawPanel drawer = giftDrawer;
        if (drawer != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PanelAction action = new PanelAction(drawer, 4);
            drawer.contentView.post(action);
        }
    }

    /**
     * Needs the root view's measured height. While that height is zero, a layout listener retries
     * this method once a positive height appears.
     */
    public final void loadDrawGift() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int currentHeight = this.rootView.getMeasuredHeight();
        if (currentHeight > 0) {
            LiveItem gift = this.selectedGift;
            if (gift != null && "7".equals(gift.type)) {
                if (giftDrawer == null) {
                    Function2 callback = countCallback;
                    Activity activity = this.activity;
                    giftDrawer = new GiftDrawPanel(activity, callback);
                }
                GiftDrawPanel drawer = giftDrawer;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Switching to a different gift clears the drawing and resets its count; reopening
                // the same gift keeps the points already drawn.
                if (drawer.requestId != gift.id) {
                    drawer.getDrawView().clear();
                    GiftDrawView drawView = drawer.getDrawView();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    drawView.count = 0;
                }
                drawer.requestId = gift.id;
                drawer.unitPrice = gift.price;
                String resourceUrl = gift.resourceUrl;
                SetDrawGiftCallback loadCallback = new SetDrawGiftCallback(drawer, gift);
                // The image is loaded asynchronously, with SetDrawGiftCallback applying the result
                // to the drawer for this gift.
                ImageLoader.getInstance().loadWithCallback(resourceUrl, loadCallback);
                GiftDrawPanel panel = giftDrawer;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The measured root height is handed to the panel, which is why the method waits
                // for layout.
                PanelHeightAction heightAction = new PanelHeightAction(panel, currentHeight);
                panel.contentView.post(heightAction);
            }
        } else {
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    if (rootView.getMeasuredHeight() > 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The listener removes itself before retrying, so it fires at most one
                        // load. If the height is still zero, it stays registered.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadDrawGift();
                    }
                }
            });
        }
    }
}
