/*
 * Builds an overlay panel where the user draws points over an activity, picks a drawing template
 * from a list, and sees a live count and price of the drawn points. The constructor inflates the
 * layout and wires lazily resolved child views and click listeners. It then configures
 * WindowManager.LayoutParams for a translucent, full-width window at the top and starts loading
 * templates through Companion.loadTemplates, which serves a static cache or fetches and parses the
 * list. refreshCount rebuilds the label, toggles the SVGA animation and reports the count and
 * completion state to the callback given at construction. unitPrice and requestId are public
 * fields; refreshCount reads the first and SetDrawGiftCallback compares against the second.
 */
package app.gift;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.gift.panel.GiftDrawView;
import app.widget4.SafeLinearLayoutManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.ysl.talk.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrawClearListener;
import unnamed.ApiParams;
import unnamed.ButtonClickHandler;
import unnamed.ClearLastViewLookup;
import unnamed.ClearViewLookup;
import unnamed.ClickListenerOnce;
import unnamed.CloseButtonProvider;
import unnamed.CountViewLookup;
import unnamed.CutoutHelper;
import unnamed.DefDescViewLookup;
import unnamed.Dimens;
import unnamed.DrawViewListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.LayoutHeightListener;
import unnamed.BackgroundDecorator;
import okhttp3.Response;
import unnamed.GiftTemplate;
import unnamed.ImageItemBinder;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageSpanHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TemplateClickListener;
import unnamed.RecyclerViewLookup;
import unnamed.SvgaViewLookup;
import unnamed.ListForwardLambda;
import android.text.TextUtils;
import android.view.Gravity;
import unnamed.ToolbarViewProvider;
import unnamed.TransformState;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class GiftDrawPanel {

    /**
     * Always four decimals with English symbols, so the separator is '.' whatever the device
     * locale; 1.5 formats as "1.5000".
     */
    public static final DecimalFormat priceFormat;
    /**
     * Process-wide cache written only by the template parser; while it is null or empty,
     * loadTemplates goes to the network again.
     */
    public static List<? extends GiftTemplate> cachedTemplates;

    public final Lazy recyclerViewLazy;
    public final Lazy svgaViewLazy;
    public final Lazy drawViewLazy;

    // 屏幕参数
    public final WindowManager.LayoutParams windowParams;

    /**
     * Invoked on every refreshCount with the point count and whether the draw view reports the
     * drawing complete.
     */
    public final Function2<Integer, Boolean, Unit> countListener;

    public final Lazy countViewLazy;
    public final ImageOptions imageOptions;
    /**
     * Id of the gift whose background bitmap is wanted; SetDrawGiftCallback drops bitmaps that
     * arrive for any other id.
     */
    public int requestId;
    public final WindowManager windowManager;
    public final View giftView;
    public final ImageItemBinder adapter;
    public boolean drawing;
    public final View contentView;
    /**
     * Price per drawn point; refreshCount multiplies it by the point count for the label.
     */
    public int unitPrice;
    public String pendingText;

    // 内容高度
    public int contentHeight;

    // 静态块：初始化数字格式
    static {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        priceFormat = new DecimalFormat("0.0000", symbols);
    }

    /**
     * giftView is assigned before any Lazy is resolved, and loadTemplates is called last; with a
     * warm cache it invokes its handler synchronously, before this constructor returns.
     */
    public GiftDrawPanel(Activity activity, Function2<Integer, Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");

        countListener = callback;

        // 配置选项
        ImageOptions.Builder builder = new ImageOptions.Builder();
        int dim = Dimens.largeIconSize;
        builder.overrideSize(dim, dim);
        this.imageOptions = builder.build();

        // 获取内容区域
        View content = activity.getWindow().getDecorView().findViewById(16908290);
        Intrinsics.checkNotNullExpressionValue(content, "activity.window.decorVie\u2026ew>(android.R.id.content)");
        this.contentView = content;

        // 获取视图并初始化
        View view = LayoutInflater.from(activity).inflate(R.layout.m6, null, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(activity)\n        .\u2026t_gift_draw, null, false)");
        this.giftView = view;

        // 懒加载初始化
        this.drawViewLazy = LazyKt.lazy(new ToolbarViewProvider(this));
        this.svgaViewLazy = LazyKt.lazy(new SvgaViewLookup(this));
        this.recyclerViewLazy = LazyKt.lazy(new RecyclerViewLookup(this));
        Lazy defDesc = LazyKt.lazy(new DefDescViewLookup(this));
        this.countViewLazy = LazyKt.lazy(new CountViewLookup(this));
        Lazy close = LazyKt.lazy(new CloseButtonProvider(this));
        Lazy clear = LazyKt.lazy(new ClearViewLookup(this));
        Lazy clearLast = LazyKt.lazy(new ClearLastViewLookup(this));

        ImageOptions.Builder svgBuilder = new ImageOptions.Builder();
        int svgSize = Dimens.smallIconSize;
        svgBuilder.overrideSize(svgSize, svgSize);
        svgBuilder.build();

        // 窗口参数
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
        this.windowManager = windowManager;
        this.windowParams = new WindowManager.LayoutParams();
        this.pendingText = "";
        this.adapter = new ImageItemBinder();

        // 设置监听
        Object closeView = close.getValue();
        // Clear and undo get listeners that hold this panel, while close gets a ClickListenerOnce
        // built only from the constant 1.
        Intrinsics.checkNotNullExpressionValue(closeView, "<get-ivClose>(...)");
        ((ImageView) closeView).setOnClickListener(new ClickListenerOnce(1));

        Object clearView = clear.getValue();
        Intrinsics.checkNotNullExpressionValue(clearView, "<get-ivClear>(...)");
        ((ImageView) clearView).setOnClickListener(new DrawClearListener(this));

        Object clearLastView = clearLast.getValue();
        Intrinsics.checkNotNullExpressionValue(clearLastView, "<get-ivClearLast>(...)");
        ((ImageView) clearLastView).setOnClickListener(new ButtonClickHandler(this, 1));

        // 设置绘制回调
        getDrawView().drawListener = new DrawViewListener(this);

        // 设置边距
        ViewGroup.LayoutParams params = getDrawView().getLayoutParams();
        // The top margin is set to the status bar height because the window is laid out across the
        // whole screen; layout params without margins leave the draw view where it is.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            int statusBarHeight = Dimens.getStatusBarHeight(RcApplication.getInstance());
            marginParams.topMargin = statusBarHeight;
        }

        // 加载图片
        ImageLoader loader = ImageLoader.getInstance();
        // iconUndo is reused to hold the drawable resource for all three button icons, loaded into
        // undo, clear and close in that order.
        int iconUndo = R.drawable.sv;
        Object undoView = clearLast.getValue();
        Intrinsics.checkNotNullExpressionValue(undoView, "<get-ivClearLast>(...)");
        loader.loadInto(iconUndo, (ImageView) undoView);

        loader = ImageLoader.getInstance();
        iconUndo = R.drawable.sx;
        Object clearImageView = clear.getValue();
        Intrinsics.checkNotNullExpressionValue(clearImageView, "<get-ivClear>(...)");
        loader.loadInto(iconUndo, (ImageView) clearImageView);

        loader = ImageLoader.getInstance();
        iconUndo = R.drawable.sw;
        Object closeImageView = close.getValue();
        Intrinsics.checkNotNullExpressionValue(closeImageView, "<get-ivClose>(...)");
        loader.loadInto(iconUndo, (ImageView) closeImageView);

        // 设置文本
        TextView textView = (TextView) countViewLazy.getValue();
        BackgroundDecorator border = new BackgroundDecorator();
        border.mView = textView;
        int borderColor = Color.parseColor("#070715");
        int borderWidth = Dimens.borderWidth;
        int textSize = Dimens.labelTextSize;
        int textColor = Color.parseColor("#313131");
        border.setColorWithRadiusAndStroke(borderColor, borderWidth, textSize, textColor);

        Object descView = defDesc.getValue();
        Intrinsics.checkNotNullExpressionValue(descView, "<get-tvDefDesc>(...)");
        ((TextView) descView).setText(RcApplication.getStringRes(R.string.xf));

        // 窗口参数
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Display cutout settings exist only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutHelper.applyCutoutMode(windowParams);
        }
        windowParams.gravity = Gravity.TOP;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.token = activity.getWindow().getAttributes().token;
        // TRANSLUCENT lets the activity show through the transparent areas of the panel.
        windowParams.format = PixelFormat.TRANSLUCENT;

        // 内容高度
        if (contentView.getHeight() > 0) {
            contentHeight = contentView.getHeight();
        } else {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
        }

        // 列表配置
        RecyclerView rv = getRecyclerView();
        rv.setLayoutManager(new SafeLinearLayoutManager(rv.getContext(), false));
        getRecyclerView().setAdapter(adapter);
        adapter.setOnItemClickListener(new TemplateClickListener(this));

        // 加载模板数据
        Function1<Object, Unit> templatesHandler = new ListForwardLambda(this);
        // With a non-empty cache the handler runs right here. Otherwise it runs later from the
        // network callback, or not at all if the request fails or yields no usable template.
        Companion.loadTemplates(templatesHandler);
    }

    // 刷新计数器
    public final void refreshCount() {
        // The label is built from string xh with the arguments count and count*unitPrice; for
        // example, 3 points at unitPrice 10 pass {3, 30}. HTML in the result is then parsed, and
        // each "gold" image is swapped for drawable t0.
        GiftDrawView drawView = getDrawView();
        int count = drawView.points.size();
        String template = RcApplication.getStringRes(R.string.xh);
        Object[] args = {count, unitPrice * count};
        String countText = StringUtils.formatSafe(template, args);

        // fromHtml turns each img tag into an ImageSpan whose getSource() is the tag's src, and
        // the loop below matches that against "gold".
        Spanned spannable = Html.fromHtml(countText);
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(spannable);

        // SVGA状态
        if (count <= 0) {
            if (!getSvgaView().isAnimating()) {
                getSvgaView().startAnimation();
            }
        } else {
            getSvgaView().stopAnimation();
        }

        // 回调
        countListener.invoke(count, getDrawView().isComplete());

        // 替换表情
        ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
        // Spans are collected before any edit, and each start and end is read before replace. The
        // old span is removed afterwards, so only ImageSpanHelper's replacement stays; spans with
        // other sources are left untouched.
        if (spans != null) {
            for (int i = 0; i < spans.length; i++) {
                ImageSpan span = spans[i];
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                if (TextUtils.equals("gold", span.getSource())) {
                    int size = Dimens.inlineIconSize;
                    int res = R.drawable.t0;
                    builder.replace(start, end, ImageSpanHelper.createImageSpanWithSize(res, size, size, res));
                    builder.removeSpan(span);
                }
            }
        }

        // 更新UI
        TextView tv = (TextView) countViewLazy.getValue();
        tv.setText(builder);
    }

    /**
     * This getter and the two below cast the Lazy's value to its view type; the lookup runs on the
     * first call and later calls return the same view.
     */
    public final RecyclerView getRecyclerView() {
        Object list = recyclerViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(list, "<get-recyclerView>(...)");
        return (RecyclerView) list;
    }

    public final SVGAImageView getSvgaView() {
        Object svga = svgaViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(svga, "<get-svgaView>(...)");
        return (SVGAImageView) svga;
    }

    public final GiftDrawView getDrawView() {
        Object view = drawViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-drawView>(...)");
        return (GiftDrawView) view;
    }

    public final View getGiftView() {
        return giftView;
    }

    public static final class Companion {

        /**
         * Answers synchronously from cachedTemplates when it holds entries; otherwise it requests
         * gift.getDrawGiftTemplate. Calls made before the first response arrives each start their
         * own request.
         */
        public static void loadTemplates(Function1<Object, Unit> callback) {
            List<?> cached = cachedTemplates;
            boolean isEmpty = cached == null || cached.isEmpty();
            if (!isEmpty) {
                callback.invoke(cached);
                return;
            }
            HttpClient.request(ApiParams.buildActionParams("gift.getDrawGiftTemplate"), new ResponseParser<String>() {
                @Override
                public void onSuccess(String data, int code, int subCode, Object extra) {
                    // parse runs before this method and fills cachedTemplates. This method ignores
                    // data and forwards the cache, so if parsing kept no template, the callback is
                    // never invoked.
                    String param = data;
                    Collection<? extends GiftTemplate> list = cachedTemplates;
                    if (list == null || list.isEmpty()) return;
                    Function1 cb = callback;
                    if (cb != null) {
                        cb.invoke(list);
                    }
                }

                @Override
                public String parse(Response response) throws InterruptedException, JSONException {
                    // Reads response_data.list, which holds a JSON array encoded as a string. The
                    // cache is replaced only when that array is non-empty, and the raw body is
                    // returned unchanged.
                    String input = super.parse(response);
                    JSONObject jsonObject = new JSONObject(input);
                    JSONObject dataObject = jsonObject.optJSONObject("response_data");
                    JSONArray listArray = new JSONArray(dataObject.optString("list"));

                    int len = listArray.length();
                    if (len > 0) {
                        ArrayList<GiftTemplate> list = new ArrayList<GiftTemplate>();
                        for (int i = 0; i < len; i++) {
                            JSONObject item = listArray.optJSONObject(i);
                            Object obj = new GiftTemplate();
                            // optDouble yields NaN for a missing ratio, and NaN > 0 is false, so
                            // such a template is dropped further down.
                            float ratio = (float) item.optDouble("ratio");
                            ((GiftTemplate) obj).ratio = ratio;

                            String img = item.optString("image");
                            ((GiftTemplate) obj).image = img;
                            String name = item.optString("name");
                            ((GiftTemplate) obj).name = name;

                            // draws is also a string-encoded JSON array. Each element is one
                            // stroke made of "x,y" pairs joined by ";".
                            JSONArray draws = new JSONArray(item.optString("draws"));
                            ((GiftTemplate) obj).drawInfos = new ArrayList();
                            ((GiftTemplate) obj).drawOffsets = new ArrayList();

                            // For example, draws ["1,2;3,4","5,6"] gives drawInfos
                            // (1,2),(3,4),(5,6) and drawOffsets [0, 2]. Stroke j therefore runs
                            // from drawOffsets[j] to the next offset, or to the end of drawInfos.
                            int drawLen = draws.length();
                            for (int j = 0; j < drawLen; j++) {
                                // each stroke records where its points start in drawInfos
                                int offset = ((GiftTemplate) obj).drawInfos.size();
                                ((GiftTemplate) obj).drawOffsets.add(offset);

                                String draw = draws.optString(j);
                                Intrinsics.checkNotNullExpressionValue(draw, "draws.optString(j)");
                                String[] parts = new String[]{";"};
                                List<String> split = StringsKt.split(draw, parts, false, 0);

                                for (String spl : split) {
                                    parts = new String[]{","};
                                    List<String> coords = StringsKt.split(spl, parts, false, 0);
                                    TransformState state = new TransformState();
                                    float x = StringUtils.parseFloat(coords.get(0));
                                    state.translationX = x;
                                    float y = StringUtils.parseFloat(coords.get(1));
                                    state.translationY = y;
                                    ((GiftTemplate) obj).drawInfos.add(state);
                                }
                            }

                            // A template is kept only if it has a positive ratio and at least one
                            // point. If every entry is dropped, the cache becomes an empty list
                            // and the next loadTemplates call fetches again.
                            if (((GiftTemplate) obj).ratio > 0.0F) {
                                int size = ((GiftTemplate) obj).drawInfos.size();
                                if (size > 0) {
                                    list.add((GiftTemplate) obj);
                                }
                            }
                        }
                        cachedTemplates = list;
                    }
                    return input;
                }

                @Override
                public void onFailure(int code, int subCode, Object extra, String message) {
                }
            });
        }
    }
}
