/*
 * Dialog fragment that plays an SVGA celebration for a HeartbeatInfo, filling named dynamic slots
 * of the animation with bitmaps rendered from text and loaded from avatar URLs. Its views come
 * from lazy holders that call requireView(), so they can be read only once onCreateView has
 * returned a view. onViewCreated wires the two buttons and the info text, then picks the asset and
 * label from info.type, fills the shared SVGADynamicEntity and decodes the asset. The decode
 * callback builds a drawable from that entity and starts playback. The caller must assign info
 * before the view is created, or the dialog dismisses itself.
 */
package app.room.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import java.text.SimpleDateFormat;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.callback.Callback;


import app.widget3.SvgaPlayerView;

import app.radio.RadioRoomPresenter;

import unnamed.DialogClickDispatcher;
import unnamed.AccountState;
import unnamed.BaseDialogFragment;
import unnamed.BitmapUtils;
import unnamed.ClickListener;
import unnamed.Dimens;
import unnamed.HeartbeatInfo;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Producer;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import unnamed.TimeFormatter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class HeartbeatDialog extends BaseDialogFragment {
    public static final int defaultIndex;
    /**
     * Avatar load options, 65 dp on each side converted to pixels; they are built once in the
     * constructor and reused for both avatars.
     */
    public final ImageOptions avatarOptions;
    /**
     * One instance is shared by the text bitmaps, the layout listener, both avatar callbacks and
     * the drawable built after decoding. Its slot names are text, text1, text2, text4, Avatar and
     * Avatar1.
     */
    public final SVGADynamicEntity bitmapCache;
    /**
     * Must be set before onViewCreated runs; if it is null there, the dialog dismisses itself and
     * shows nothing.
     */
    public HeartbeatInfo info;
    /**
     * Each of these Lazy holders finds its view through requireView() on the first getValue() and
     * caches the result, so reading one before the view exists throws.
     */
    public final Lazy ffInfo;
    public final Lazy ivClose;
    public final Lazy svgaView;
    public final Lazy tvInfo;
    public final Lazy tvInfo1;
    public final Lazy tvSave;
    public final Lazy tvValue;

    static {
        defaultIndex = 0;
    }

    /**
     * Only the lazy holders, the avatar options and an empty dynamic entity are set up here; no
     * view lookup happens until a holder is first read.
     */
    public HeartbeatDialog() {
        ffInfo = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                // The counter is stepped twice: each step replaces readCount with the bitwise NOT
                // of readCount / 13. For example 26 gives ~2 = -3, then -3 / 13 = 0 gives ~0 = -1.
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (FrameLayout) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.ml);
            }
        });
        tvInfo = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.aon);
            }
        });
        tvSave = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.ar6);
            }
        });
        tvInfo1 = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.aoo);
            }
        });
        svgaView = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (SvgaPlayerView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.ajd);
            }
        });
        ivClose = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (ImageView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.ivClose);
            }
        });
        tvValue = LazyKt.lazy(new Producer() {
            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) HeartbeatDialog.this.requireView().findViewById(com.ysl.talk.R.id.asp);
            }
        });
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setSize(Dimens.dpToPx(65.0f), Dimens.dpToPx(65.0f));
        this.avatarOptions = builder.build();
        this.bitmapCache = new SVGADynamicEntity();
    }

    /**
     * Static so the decode callback can reach the view as well. The getClass() call only forces a
     * NullPointerException on a null argument.
     */
    public static final SvgaPlayerView getSvgaView(HeartbeatDialog heartbeatDialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        heartbeatDialog.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = heartbeatDialog.svgaView.getValue();
        // Fails fast with NullPointerException if the layout has no view with this id, because
        // findViewById then returns null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-svgaImae>(...)");
        return (SvgaPlayerView) value;
    }

    /**
     * The getters share one pattern: step the counter, resolve the lazy view, and fail fast if the
     * lookup returned null.
     */
    public final FrameLayout getFfInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.ffInfo.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ffInfo>(...)");
        return (FrameLayout) value;
    }

    public final TextView getTvInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.tvInfo.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvInfo>(...)");
        return (TextView) value;
    }

    public final TextView getTvValue() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.tvValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvValue>(...)");
        return (TextView) value;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, as fragments need; the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(com.ysl.talk.R.layout.ll, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The save button gets its label and a ClickListener with tag 4, and the close icon gets a
        // DialogClickDispatcher with tag 2. Both are wired before the info check.
        Lazy tvSaveLazy = this.tvSave;
        Object tvSaveValue = tvSaveLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(tvSaveValue, "<get-tvSave>(...)");
        ((TextView) tvSaveValue).setText(RcApplication.getStringRes(com.ysl.talk.R.string.ae0));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object tvSaveValue1 = tvSaveLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(tvSaveValue1, "<get-tvSave>(...)");
        ((TextView) tvSaveValue1).setOnClickListener(new ClickListener(this, 4));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object ivCloseValue = this.ivClose.getValue();
        Intrinsics.checkNotNullExpressionValue(ivCloseValue, "<get-ivClose>(...)");
        ((ImageView) ivCloseValue).setOnClickListener(new DialogClickDispatcher(this, 2));
        // Without info there is nothing to show. dismissAllowingStateLoss does not throw even if
        // the state has already been saved.
        HeartbeatInfo heartbeatInfo = this.info;
        if (heartbeatInfo == null) {
            dismissAllowingStateLoss();
            return;
        }
        TextView tvInfoView = getTvInfo();
        // The template receives two arguments: the current time formatted with
        // TimeFormatter.DATETIME_FORMAT, and the room id from the RadioRoomPresenter singleton.
        String template = RcApplication.getStringRes(com.ysl.talk.R.string.xq);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeFormatter.DATETIME_FORMAT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long now = currentTimeMillis;
        tvInfoView.setText(StringUtils.formatSafe(template, dateFormat.format(now), RadioRoomPresenter.getInstance().getRoomId()));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object tvInfo1Value = this.tvInfo1.getValue();
        Intrinsics.checkNotNullExpressionValue(tvInfo1Value, "<get-tvInfo1>(...)");
        ((TextView) tvInfo1Value).setText(getTvInfo().getText());
        // info was checked for null above and is not reassigned in between, so this branch runs
        // whenever execution reaches it.
        HeartbeatInfo info2 = this.info;
        if (info2 != null) {
            // The value must be set as text first so that, once laid out, the view can be copied
            // into slot text2.
            getTvValue().setText(String.valueOf(info2.value));
            // Once laid out, snapshot the value text as a bitmap for the animation.
            getTvValue().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int i = HeartbeatDialog.defaultIndex;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HeartbeatDialog heartbeatDialog = HeartbeatDialog.this;
                    // The listener removes itself first, so the snapshot happens once rather than
                    // on every later layout pass.
                    heartbeatDialog.getTvValue().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    heartbeatDialog.getTvValue().setDrawingCacheEnabled(true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The drawing cache can be null; in that case slot text2 is left unset. A new
                    // bitmap is taken from the cache before destroyDrawingCache releases it.
                    Bitmap drawingCache = heartbeatDialog.getTvValue().getDrawingCache();
                    Bitmap bitmap = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    heartbeatDialog.getTvValue().destroyDrawingCache();
                    if (bitmap != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        heartbeatDialog.bitmapCache.setDynamicImage(bitmap, "text2");
                    }
                }
            });
            int type = info2.type;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // type selects the label and the asset. 1 gives xt with _1.svga, 2 gives xu with _2, 3
            // gives xv with _3, and any other value, 0 included, gives xs with _0. For type 2, the
            // first test (type != 1) is true, then type != 2 is false, so the xu pair is chosen.
            Pair pair = type != 1 ? type != 2 ? type != 3 ? new Pair(Integer.valueOf(com.ysl.talk.R.string.xs), "svga/kroom/hel_heartbeat_success_res_small_0.svga") : new Pair(Integer.valueOf(com.ysl.talk.R.string.xv), "svga/kroom/hel_heartbeat_success_res_small_3.svga") : new Pair(Integer.valueOf(com.ysl.talk.R.string.xu), "svga/kroom/hel_heartbeat_success_res_small_2.svga") : new Pair(Integer.valueOf(com.ysl.talk.R.string.xt), "svga/kroom/hel_heartbeat_success_res_small_1.svga");
            // The chosen label is rendered centered in color hs, with the arguments 480, 48, 40
            // and true, and stored in slot text4 just below.
            Bitmap bitmap = BitmapUtils.createAlignedTextBitmap(RcApplication.getStringRes(((Number) pair.getFirst()).intValue()), RcApplication.getAppValue(com.ysl.talk.R.color.hs), 480, 48, 40, true, Paint.Align.CENTER);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createTextBitmap(\n      \u2026      Paint.Align.CENTER)");
            SVGADynamicEntity cache = this.bitmapCache;
            cache.setDynamicImage(bitmap, "text4");
            // Each participant is optional. A missing first account leaves slots text and Avatar
            // unfilled; a missing second account leaves text1 and Avatar1 unfilled.
            AccountState memberInfo = info2.firstAccount;
            ImageOptions options = this.avatarOptions;
            if (memberInfo != null) {
                // The nick is shortened by truncateByWidth with limit 12, then drawn in color hs
                // with the arguments 135, 19 and 20 into slot text.
                String shortName = StringUtils.truncateByWidth(12, memberInfo.getNick());
                Bitmap nameBitmap = BitmapUtils.createTextBitmap(RcApplication.getAppValue(com.ysl.talk.R.color.hs), 135, 19, 20, shortName);
                Intrinsics.checkNotNullExpressionValue(nameBitmap, "createTextBitmap(QN.subC\u2026pure_white), 135, 19, 20)");
                cache.setDynamicImage(nameBitmap, "text");
                ImageLoader imageLoader = ImageLoader.getInstance();
                AccountState.RoomSummary summary = memberInfo.getSummary();
                // The avatar loads asynchronously with the 65 dp options; a null summary passes a
                // null URL to the loader. Only onSuccess writes to the entity (slot Avatar);
                // onStart and onError just step the counter.
                imageLoader.loadAsync(summary != null ? summary.getAvatar() : null, options, new Callback() {
                    @Override
                    public final void onError() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        // tick keeps the value just stored, so the next line steps again from it.
                        // For example 13 gives ~1 = -2, then -2 / 13 = 0 gives ~0 = -1.
                        int tick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Bitmap bitmap = (Bitmap) result;
                        ReadTracker.readCount = ~(tick / 13);
                        Intrinsics.checkNotNullParameter(bitmap, "t");
                        HeartbeatDialog heartbeatDialog = HeartbeatDialog.this;
                        heartbeatDialog.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        heartbeatDialog.bitmapCache.setDynamicImage(bitmap, "Avatar");
                    }

                    @Override
                    public final void onStart() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                });
            }
            // The second account mirrors the first, using slots text1 and Avatar1 instead.
            AccountState memberInfo2 = info2.secondAccount;
            if (memberInfo2 != null) {
                String shortName2 = StringUtils.truncateByWidth(12, memberInfo2.getNick());
                Bitmap nameBitmap2 = BitmapUtils.createTextBitmap(RcApplication.getAppValue(com.ysl.talk.R.color.hs), 135, 19, 20, shortName2);
                Intrinsics.checkNotNullExpressionValue(nameBitmap2, "createTextBitmap(QN.subC\u2026pure_white), 135, 19, 20)");
                cache.setDynamicImage(nameBitmap2, "text1");
                ImageLoader imageLoader2 = ImageLoader.getInstance();
                AccountState.RoomSummary summary2 = memberInfo2.getSummary();
                imageLoader2.loadAsync(summary2 != null ? summary2.getAvatar() : null, options, new Callback() {
                    @Override
                    public final void onError() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        int tick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Bitmap bitmap = (Bitmap) result;
                        ReadTracker.readCount = ~(tick / 13);
                        Intrinsics.checkNotNullParameter(bitmap, "t");
                        HeartbeatDialog heartbeatDialog = HeartbeatDialog.this;
                        heartbeatDialog.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        heartbeatDialog.bitmapCache.setDynamicImage(bitmap, "Avatar1");
                    }

                    @Override
                    public final void onStart() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                });
            }
            // Decoding uses the player view's own parser, so the SVGA view must resolve here. The
            // asset path is the second element of the pair chosen by type.
            SVGAParser parser = getSvgaView(this).parser;
            Intrinsics.checkNotNullExpressionValue(parser, "mSvgaParser");
            parser.decodeFromAssets((String) pair.getSecond(), new SVGAParser.ParseCompletion() {
                @Override
                public final void onComplete(SVGAVideoEntity svgaVideo) {
                    // The decoded video is bound to the shared entity, and the drawable is set on
                    // the view before startAnimation is called.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HeartbeatDialog heartbeatDialog = HeartbeatDialog.this;
                    heartbeatDialog.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    SVGADynamicEntity cache = heartbeatDialog.bitmapCache;
                    SVGADrawable drawable = new SVGADrawable(svgaVideo, cache);
                    HeartbeatDialog.getSvgaView(heartbeatDialog).setImageDrawable(drawable);
                    HeartbeatDialog.getSvgaView(heartbeatDialog).startAnimation();
                }

                @Override
                public final void onError() {
                    // A failed decode closes the dialog, allowing state loss so the call cannot
                    // throw after the state has been saved.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HeartbeatDialog.this.dismissAllowingStateLoss();
                }
            });
        }
    }
}
