/*
 * Shows a full-width drawing panel as its own window over the activity's content. On the panel the
 * user sketches a shape, or picks a template, that getSendParams later turns into send parameters.
 * The constructor inflates the panel, finds its views lazily, wires the clear, undo and close
 * buttons and the DrawView callbacks, and starts loading templates from a class-wide cache. show
 * and dismiss post runnables to the content view, and showWithOffset adds the window sized to the
 * content height minus a bottom offset. setGift resets the drawing when the gift changes and loads
 * its bitmap. updateCountText refreshes the count and cost text and notifies the callback after
 * each change.
 */
package unnamed;

import app.core.HttpClient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.ysl.talk.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import gift.DrawView;

import app.widget4.SafeLinearLayoutManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DrawGiftPopup {
    /**
     * Template list shared by every popup; it stays null until a TemplateLoadCallback parses a
     * response, and it is read and written through TemplateCache.
     */
    public static List<? extends GiftTemplate> templates;
    public static final TemplateCache cache;
    /**
     * Four fixed decimals with English symbols, so the decimal separator is '.' whatever the
     * device locale; 0.5f formats as "0.5000".
     */
    public static final DecimalFormat decimalFormat;
    /**
     * True while popupView is attached to the window manager; it prevents a second addView and
     * skips removal when nothing is attached.
     */
    public boolean visible;
    /**
     * Id of the gift being drawn. It is 0 after hiding, so the next setGift with a nonzero id
     * clears the drawing; it also lets late bitmap loads be ignored.
     */
    public int giftId;
    /**
     * Multiplied by the point count in updateCountText to give the total cost shown.
     */
    public int giftPrice;
    /**
     * Receives the point count and whether the DrawView is empty each time updateCountText runs.
     */
    public final Function2<Integer, Boolean, Unit> countCallback;
    public final ImageOptions imageOptions;
    /**
     * The activity's android.R.id.content view. Its height sizes the popup, and show and dismiss
     * post their work to its message queue.
     */
    public final View contentView;
    public final View popupView;
    /**
     * Each view Lazy looks itself up in popupView on first access and keeps the result.
     */
    public final Lazy drawView;
    public final Lazy svgaView;
    public final Lazy recyclerView;
    public final Lazy tvDefDesc;
    public final Lazy tvNum;
    public final Lazy ivClose;
    public final Lazy ivClear;
    public final Lazy ivClearLast;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Name of the template last applied. Empty means a free drawing, and it is reset to empty
     * whenever the drawing becomes empty.
     */
    public String templateName;
    public final DrawGiftAdapter adapter;
    /**
     * Height of contentView; it stays 0 until measured, in the constructor or in showWithOffset.
     */
    public int contentHeight;

    public DrawGiftPopup(final Activity activity, final Function2<? super Integer, ? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.countCallback = (Function2<Integer, Boolean, Unit>) callback;
        // Bitmap size used by setGift when it loads the gift image.
        this.imageOptions = new ImageOptions.Builder().size(DimenUtils.sizeLarge, DimenUtils.sizeLarge).build();
        View findViewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.window.decorVie\u2026ew>(android.R.id.content)");
        this.contentView = findViewById;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.jq, (ViewGroup) null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(activity)\n        .\u2026t_gift_draw, null, false)");
        this.popupView = inflate;
        this.drawView = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (DrawView) DrawGiftPopup.this.getPopupView().findViewById(R.id.jq);
            }
        });
        this.svgaView = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (SVGAImageView) DrawGiftPopup.this.getPopupView().findViewById(R.id.ae0);
            }
        });
        this.recyclerView = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RecyclerView) DrawGiftPopup.this.getPopupView().findViewById(R.id.a7l);
            }
        });
        this.tvDefDesc = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) DrawGiftPopup.this.getPopupView().findViewById(R.id.ah3);
            }
        });
        this.tvNum = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) DrawGiftPopup.this.getPopupView().findViewById(R.id.aj1);
            }
        });
        this.ivClose = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) DrawGiftPopup.this.getPopupView().findViewById(R.id.ps);
            }
        });
        this.ivClear = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) DrawGiftPopup.this.getPopupView().findViewById(R.id.pq);
            }
        });
        this.ivClearLast = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) DrawGiftPopup.this.getPopupView().findViewById(R.id.pr);
            }
        });
        new ImageOptions.Builder().size(DimenUtils.sizeMedium, DimenUtils.sizeMedium).build();
        Object systemService = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(systemService, "activity.windowManager");
        this.windowManager = (WindowManager) systemService;
        this.layoutParams = new WindowManager.LayoutParams();
        this.templateName = "";
        this.adapter = new DrawGiftAdapter();
        getIvClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DrawGiftPopup.onCloseClick(v);
            }
        });
        getIvClear().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DrawGiftPopup.onClearClick(DrawGiftPopup.this, v);
            }
        });
        getIvClearLast().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DrawGiftPopup.onUndoClick(DrawGiftPopup.this, v);
            }
        });
        getDrawView().setCallback(new DrawView.Callback() {
            @Override
            public void onDrawChanged(DrawView drawView) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DrawGiftPopup.this.updateCountText();
                // An emptied drawing no longer counts as a template, so getSendParams will report
                // a custom drawing instead of a template name.
                if (DrawGiftPopup.getDrawViewOf(DrawGiftPopup.this).isEmpty()) {
                    DrawGiftPopup.this.setTemplateName("");
                }
            }

            @Override
            public void onDrawFinished(DrawView drawView) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DrawGiftPopup.this.updateCountText();
            }
        });
        // Moves the drawing area down by DimenUtils' top inset. This happens only when the
        // DrawView's parent gives it margin layout params.
        ViewGroup.LayoutParams layoutParams2 = getDrawView().getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = DimenUtils.getTopInset(AppRuntime.getInstance());
        }
        ImageLoader.getInstance().display(R.drawable.vz, getIvClearLast());
        ImageLoader.getInstance().display(R.drawable.w1, getIvClear());
        ImageLoader.getInstance().display(R.drawable.w0, getIvClose());
        BackgroundDecorator.factory.from(getTvNum()).setColorWithRadiusAndStroke(Color.parseColor("#070715"), DimenUtils.cornerRadius, DimenUtils.strokeWidth, Color.parseColor("#313131"));
        getTvDefDesc().setText(AppRuntime.getStringById(R.string.draw_gift_hint));
        // Application-type window bound to the activity through its window token. It is not
        // focusable, so input focus stays with the activity, and it spans the full width from the
        // top. Its height is set later.
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The cutout helper is applied only on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutHelper.allowDisplayCutout(this.layoutParams);
        }
        this.layoutParams.gravity = Gravity.TOP;
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.layoutParams.token = activity.getWindow().getAttributes().token;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        // Content already laid out gives its height at once; otherwise the layout listener reads it.
        if (this.contentView.getHeight() > 0) {
            this.contentHeight = this.contentView.getHeight();
        } else {
            // Waits for the first layout that gives a positive height, then removes itself so it
            // does its work once. It also copies that full height into the window params.
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    int measuredHeight = DrawGiftPopup.this.getContentView().getMeasuredHeight();
                    if (measuredHeight > 0) {
                        DrawGiftPopup drawGiftPopup = DrawGiftPopup.this;
                        drawGiftPopup.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        drawGiftPopup.setContentHeight(measuredHeight);
                        drawGiftPopup.getLayoutParams2().height = drawGiftPopup.getContentHeight();
                    }
                }
            });
        }
        getRecyclerView().setLayoutManager(new SafeLinearLayoutManager(getRecyclerView().getContext(), false));
        getRecyclerView().setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new ItemClickListener(this, 3));
        // If templates are already cached, this fills the row at once; otherwise it fills the row
        // after the network load succeeds.
        cache.loadTemplates(new Function1() {
            @Override
            public Object invoke(Object obj) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                DrawGiftPopup.getAdapterOf(DrawGiftPopup.this).setList(it);
                return Unit.INSTANCE;
            }
        });
    }

    static {
        cache = new TemplateCache(null);
        decimalFormat = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /**
     * Wraps the static templates field so loadTemplates can choose between the cached list and a
     * network load.
     */
    public static final class TemplateCache {
        private TemplateCache() {
        }

        public TemplateCache(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null or empty cache enqueues a request on the default thread pool, and its
         * TemplateLoadCallback calls function1 after parsing. A non-empty cache hands its list to
         * function1 at once, on the caller's thread. Each call made while the cache is empty
         * enqueues its own request, even with a null function1.
         */
        public final void loadTemplates(Function1<? super List<? extends GiftTemplate>, Unit> function1) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Collection collection = getTemplates();
            boolean z = true;
            if (collection == null || collection.isEmpty()) {
                z = false;
            }
            if (!z) {
                HttpClient.enqueue(ThreadPools.getDefault(), new TemplateLoadCallback(function1));
            } else if (function1 != null) {
                ((Function1) function1).invoke(collection);
            }
        }

        public final List<GiftTemplate> getTemplates() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return DrawGiftPopup.getTemplates();
        }

        public final void setTemplates(List<? extends GiftTemplate> list) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            DrawGiftPopup.setTemplates(list);
        }
    }

    private final TextView2 getTvDefDesc() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvDefDesc.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvDefDesc>(...)");
        return (TextView2) value;
    }

    private final TextView2 getTvNum() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvNum.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvNum>(...)");
        return (TextView2) value;
    }

    /**
     * Removes the window synchronously when it is shown, then clears visible and giftId, and sets
     * the DrawView to mode 0, the same mode setGift uses. Exceptions are swallowed; if
     * removeViewImmediate throws, visible stays true and giftId keeps its value.
     */
    private static final void hideImmediately(DrawGiftPopup drawGiftPopup) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(drawGiftPopup, "this$0");
        try {
            if (drawGiftPopup.visible) {
                drawGiftPopup.windowManager.removeViewImmediate(drawGiftPopup.popupView);
                drawGiftPopup.visible = false;
                drawGiftPopup.giftId = 0;
            }
            drawGiftPopup.getDrawView().setMode(0);
        } catch (Exception unused) {
        }
    }

    /**
     * Window height is contentHeight minus the bottom offset; for example, content of 2000 px with
     * offset 600 gives a 1400 px window. If the content was never measured, getHeight() is read
     * now and cached. If that is still 0, the height becomes minus the offset.
     */
    private static final void showWithOffset(DrawGiftPopup drawGiftPopup, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(drawGiftPopup, "this$0");
        int i2 = drawGiftPopup.contentHeight;
        WindowManager.LayoutParams layoutParams2 = drawGiftPopup.layoutParams;
        // The popup fills the content area above the given bottom offset.
        if (i2 > 0) {
            layoutParams2.height = i2 - i;
        } else {
            layoutParams2.height = (drawGiftPopup.contentHeight = drawGiftPopup.contentView.getHeight()) - i;
        }
        try {
            // addView runs only on the first show. Later calls while visible change
            // layoutParams.height, but they make no call on the window manager.
            if (!drawGiftPopup.visible) {
                drawGiftPopup.visible = true;
                drawGiftPopup.windowManager.addView(drawGiftPopup.popupView, layoutParams2);
            }
            drawGiftPopup.updateCountText();
            // Asks for templates again while the row is still empty, for example after a failed
            // first request, because onError leaves the list untouched.
            if (drawGiftPopup.adapter.getDataSize() <= 0) {
                cache.loadTemplates(new TemplateListUpdater(drawGiftPopup));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Static entry points that the click listeners and other callers use to reach the private
     * handlers below.
     */
    public static void onTemplateItemClick(DrawGiftPopup drawGiftPopup, RecyclerAdapter baseRecyclerAdapter, View view, int i) {
        handleTemplateClick(drawGiftPopup, baseRecyclerAdapter, view, i);
    }

    public static void onCloseClick(View view) {
        handleCloseClick(view);
    }

    public static void onUndoClick(DrawGiftPopup drawGiftPopup, View view) {
        undoDraw(drawGiftPopup, view);
    }

    public static void onDismiss(DrawGiftPopup drawGiftPopup) {
        hideImmediately(drawGiftPopup);
    }

    public static void onShowOffset(DrawGiftPopup drawGiftPopup, int i) {
        showWithOffset(drawGiftPopup, i);
    }

    public static void onClearClick(DrawGiftPopup drawGiftPopup, View view) {
        clearDraw(drawGiftPopup, view);
    }

    /**
     * Closes through GiftDrawManager rather than removing the window here, then reports a click
     * event.
     */
    private static final void handleCloseClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftDrawManager.getInstance().closeDrawPanel();
        new EventTracker.Builder("app_drawGift_click").put("type", "\u5173\u95ed").build().report();
    }

    /**
     * The count text is refreshed explicitly after clear and after undo.
     */
    private static final void clearDraw(DrawGiftPopup drawGiftPopup, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(drawGiftPopup, "this$0");
        drawGiftPopup.getDrawView().clear();
        drawGiftPopup.updateCountText();
        new EventTracker.Builder("app_drawGift_click").put("type", "\u6e05\u7a7a").build().report();
    }

    private static final void undoDraw(DrawGiftPopup drawGiftPopup, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(drawGiftPopup, "this$0");
        drawGiftPopup.getDrawView().undo();
        drawGiftPopup.updateCountText();
        new EventTracker.Builder("app_drawGift_click").put("type", "\u64a4\u56de").build().report();
    }

    private static final void handleTemplateClick(DrawGiftPopup drawGiftPopup, RecyclerAdapter baseRecyclerAdapter, View view, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(drawGiftPopup, "this$0");
        // getItemOrNull turns a stale or out-of-range position into a no-op.
        GiftTemplate template = (GiftTemplate) drawGiftPopup.adapter.getItemOrNull(i);
        if (template != null) {
            drawGiftPopup.getDrawView().clear();
            String name = template.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            // The name is assigned after clear(). If clearing fires onDrawChanged on an empty
            // drawing, that callback resets the name, and a name set earlier would be lost.
            drawGiftPopup.templateName = name;
            drawGiftPopup.getDrawView().setMode(1);
            drawGiftPopup.getDrawView().drawTemplate(template, true);
            new EventTracker.Builder("app_drawGift_click").put("type", "\u6a21\u677f").build().report();
        }
    }

    public static final DrawGiftAdapter getAdapterOf(DrawGiftPopup drawGiftPopup) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return drawGiftPopup.adapter;
    }

    public static final DrawView getDrawViewOf(DrawGiftPopup drawGiftPopup) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return drawGiftPopup.getDrawView();
    }

    public static final List getTemplates() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return templates;
    }

    public static final void setTemplates(List list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        templates = list;
    }

    private final DrawView getDrawView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.drawView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-drawView>(...)");
        return (DrawView) value;
    }

    private final AvatarImageView getIvClear() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivClear.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClear>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvClearLast() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivClearLast.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClearLast>(...)");
        return (AvatarImageView) value;
    }

    private final AvatarImageView getIvClose() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivClose.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClose>(...)");
        return (AvatarImageView) value;
    }

    private final RecyclerView getRecyclerView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-recyclerView>(...)");
        return (RecyclerView) value;
    }

    private final SVGAImageView getSvgaView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.svgaView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-svgaView>(...)");
        return (SVGAImageView) value;
    }

    /**
     * Posting defers the work to the content view's UI queue, so dismiss can be called from any
     * thread.
     */
    public final void dismiss() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ActionRunnable runnable = new ActionRunnable(this, 10);
        this.contentView.post(runnable);
    }

    /**
     * Returns an empty map when the popup is hidden, when no points exist, or when the DrawView
     * has zero size; while visible, the last two cases report a direct-send event. Otherwise
     * drawXY holds "x,y" pairs joined by ';', each coordinate divided by the view size, and
     * drawRatio is width/height. Example: a 1000x500 view with points (250,100) and (500,250)
     * gives "0.2500,0.2000;0.5000,0.5000" and ratio "2.0000".
     */
    public final Map<String, Object> getSendParams() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Map<String, Object> map = new LinkedHashMap<>();
        if (this.visible) {
            float width = getDrawView().getWidth();
            float height = getDrawView().getHeight();
            List<DrawPoint> points = getDrawView().getPoints();
            if (points.size() > 0 && width > 0.0F && height > 0.0F) {
                // Points are sent as fractions of the drawing area's size.
                StringBuffer buffer = new StringBuffer();
                Iterator<DrawPoint> iterator = points.iterator();
                Format format = decimalFormat;
                while (iterator.hasNext()) {
                    DrawPoint point = iterator.next();
                    if (buffer.length() > 0) {
                        buffer.append(";");
                    }
                    buffer.append(format.format(Float.valueOf(point.getX() / width)));
                    buffer.append(",");
                    buffer.append(format.format(Float.valueOf(point.getY() / height)));
                }
                String ratio = format.format(Float.valueOf(width / height));
                Intrinsics.checkNotNullExpressionValue(ratio, "decimalFormat.format(w / h)");
                map.put("drawRatio", ratio);
                String drawXY = buffer.toString();
                Intrinsics.checkNotNullExpressionValue(drawXY, "sb.toString()");
                map.put("drawXY", drawXY);
                // With fewer than 10 points a toast and a toast event are shown, but the filled
                // map is still returned to the caller.
                if (points.size() < 10) {
                    ToastUtils.show(AppRuntime.getInstance(), R.string.sf);
                    new EventTracker.Builder("app_drawGiftToast_display").put("type", "\u5c11\u4e8e10\u4e2a\u793c\u7269").build().report();
                    return map;
                }
                EventTracker.Builder builder = new EventTracker.Builder("app_drawGift_send");
                CharSequence name = this.templateName;
                // A non-empty templateName marks the send as template mode and includes the name;
                // otherwise the send is reported as a custom drawing.
                if (name != null && name.length() != 0) {
                    builder.put("template_name", this.templateName);
                    builder.put("send_mode", "\u6a21\u677f");
                } else {
                    builder.put("send_mode", "\u81ea\u5b9a\u4e49\u7ed8\u753b");
                }
                builder.build().report();
                return map;
            }
            CommonCalls.trackEvent("app_drawGift_send", "send_mode", "\u76f4\u63a5\u9001\u51fa");
        }
        return map;
    }

    public final void setContentHeight(int height) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.contentHeight = height;
    }

    /**
     * A new gift id clears the canvas and resets its mode. The same id keeps the drawing and only
     * refreshes the price and the bitmap.
     */
    public final void setGift(final GiftInfo gift) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(gift, "gift");
        if (this.giftId != gift.id) {
            getDrawView().clear();
            getDrawView().setMode(0);
        }
        this.giftId = gift.id;
        this.giftPrice = gift.price;
        ImageLoader imageLoader = ImageLoader.getInstance();
        String imageUrl = gift.imageUrl;
        ImageTarget target = new ImageTarget() {
            @Override
            public void onResourceReady(Object resource) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onBitmapReady((Bitmap) resource);
            }

            public void onBitmapReady(Bitmap bitmap) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Intrinsics.checkNotNullParameter(bitmap, "t");
                super.onResourceReady(bitmap);
                DrawGiftPopup drawGiftPopup = DrawGiftPopup.this;
                // Ignores a bitmap that arrives after another setGift changed giftId, so a slow
                // load can't hand the wrong gift's image to the DrawView.
                if (drawGiftPopup.getGiftId() == gift.id) {
                    DrawGiftPopup.getDrawViewOf(drawGiftPopup).setGiftReady(true);
                    DrawGiftPopup.getDrawViewOf(drawGiftPopup).setGiftBitmap(bitmap);
                }
            }
        };
        imageLoader.loadWithOptions(imageUrl, this.imageOptions, target);
    }

    public final void setTemplateName(String name) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.templateName = name;
    }

    /**
     * Registers this popup with GiftDrawManager at once, before the posted runnable has run.
     */
    public final void show(int bottomOffset) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        OffsetRunnable runnable = new OffsetRunnable(this, bottomOffset, 1);
        this.contentView.post(runnable);
        GiftDrawManager.getInstance().popup = this;
    }

    /**
     * The count string gets the point count and the total cost; 12 points of a gift priced 5 give
     * 12 and 60. The string is parsed as HTML. With no points the SVGA view animates, and it is
     * started only when not already running so it doesn't restart on each update. The callback is
     * notified before the icon spans are swapped.
     */
    public final void updateCountText() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int size = getDrawView().getPoints().size();
        String text = AppRuntime.getStringById(R.string.draw_gift_count);
        Object[] args = new Object[2];
        args[0] = size;
        args[1] = this.giftPrice * size;
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(Html.fromHtml(LocaleUtils.formatSafe(text, args)));
        if (size <= 0) {
            if (!getSvgaView().isAnimating()) {
                getSvgaView().startAnimation();
            }
        } else {
            getSvgaView().stopAnimation();
        }
        Integer count = size;
        Boolean empty = getDrawView().isEmpty();
        this.countCallback.invoke(count, empty);
        // Spans are collected once before any replace, and each span's current start and end are
        // read just before it is replaced.
        ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
        if (spans != null) {
            // Replace the "gold" placeholder images with the coin icon.
            for (int index = 0; index < spans.length; index++) {
                ImageSpan span = spans[index];
                int spanStart = builder.getSpanStart(span);
                int spanEnd = builder.getSpanEnd(span);
                // The "gold" source match ignores case; spans with any other source stay as they
                // are.
                if (StringsKt.equals("gold", span.getSource(), true)) {
                    Integer drawable = R.drawable.w3;
                    int iconSize = DimenUtils.iconSize;
                    builder.replace(spanStart, spanEnd, ImageSpanHelper.createImageText(drawable, iconSize, iconSize, R.drawable.w3));
                    builder.removeSpan(span);
                }
            }
        }
        getTvNum().setText(builder);
    }

    public final View getContentView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.contentView;
    }

    public final int getContentHeight() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.contentHeight;
    }

    public final View getPopupView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.popupView;
    }

    public final int getGiftId() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.giftId;
    }

    /**
     * The layout listener uses this to write the measured height into the window params.
     */
    public final WindowManager.LayoutParams getLayoutParams2() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.layoutParams;
    }
}
