/*
 * Shows server notices as banners across the top of the screen, one at a time, in arrival order.
 * TopBannerInfo.parse turns a JSON notice and its numeric type into display data, and returns null
 * for a whitelist miss, an unhandled type or any parse exception. enqueue sends a banner straight
 * to pendingQueue, or, if it names an animation resource, parks it in pendingByKey until
 * AnimRegistry reports that resource through onLoaded. showNext runs on the main thread and takes
 * a banner only while current is null. It inflates a holder for the banner's type group on first
 * use, binds it and starts the shared slide animation. reset and onError clear current so the
 * queue can advance, and release drops all pending work when the view leaves the window.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.widget4.RoundImageView;

import app.widget3.SvgaPlayerView;

import anim.AnimRegistry;
import anim.AnimView;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.AnimCallback;
import app.radio.RadioRoomPresenter;
import unnamed.JumpUtils;
import unnamed.Dialog3;
import unnamed.OnSelectionListener;
import unnamed.DialogManager;
import unnamed.DimenUtils;
import unnamed.DownloadExecutors;
import unnamed.FragmentUtils;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.SpanUtils;
import unnamed.Analytics;

/**
 * The view is its own AnimRegistry listener, so onLoaded can release parked banners. It also acts
 * as the AnimCallback given to every holder, so a holder's onError call lands in this class's
 * onError, which resets the view and moves on.
 */
public class TopBannerView extends FrameLayout implements AnimRegistry.Listener, AnimCallback {

    /**
     * All view work in showNext is posted through this handler, so callers on any thread end up
     * touching views on the main thread. release removes whatever is still posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds banners that are ready to show, in FIFO order. It is fed by enqueue and by onLoaded's
     * executor task, and drained one entry per showNext run.
     */
    public final LinkedBlockingQueue<TopBannerInfo> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Maps a resource string to the banners waiting for it. Its inner lists are plain ArrayLists,
     * changed only inside the synchronized enqueue and onLoaded, and onLoaded removes a list as a
     * whole once the result for that key arrives.
     */
    public final ConcurrentHashMap<String, List<TopBannerInfo>> pendingByKey = new ConcurrentHashMap<>();
    /**
     * One instance is shared by every banner. It is loaded once in the constructor, and release
     * cancels it.
     */
    public final Animation slideAnimation;

    /**
     * Each holder stays null until the first banner of its type group arrives. showNext then
     * inflates it, adds it as a child once and reuses it afterwards, and reset null-checks each
     * one before hiding it.
     */
    public AvatarHolder avatarHolder;
    public SvgaHolder svgaHolder;
    public ImageHolder imageHolder;
    public TextHolder textHolder;
    public DialogHolder dialogHolder;
    public GameHolder gameHolder;
    public RocketHolder rocketHolder;

    /**
     * Holds the banner on screen and acts as the lock on the queue. While it is non-null, showNext
     * returns at once. Only reset sets it back to null.
     */
    public TopBannerInfo current;
    /**
     * Holds 16dp converted to pixels, worked out once at class load. It sizes the coloured dot and
     * the quota icon built in parse.
     */
    public static final int padding = DimenUtils.dp(16.0f);

    /**
     * Holds one banner's display data. Fields left unset by parse keep their defaults: textSize
     * 21.33, showFloat true, multiple 0, and fontColor taken from the colour resource ie.
     */
    public static final class TopBannerInfo {
        public int type, fromRid, multiple = 0;
        public float ratio, textSize = 21.33f;
        public boolean showFloat = true;
        public String source, avatar, resource, secondUrl, jumpApp, jumpUrl;
        public CharSequence text;
        public SpannableStringBuilder styledText;
        public int fontColor = AppRuntime.getColorById(R.color.ie);

        /**
         * Builds a banner from a JSON notice and its type code, and returns null when the
         * whitelist check fails, when the type has no branch, or when any step throws. Such
         * failures include an invalid colour string, a missing uinfo object, a non-numeric rid or
         * a template without its placeholder, since each of these ends up in the catch block.
         * text, styledText, avatar and secondUrl hold different things per type, and the matching
         * holder knows which view each one fills.
         */
        public static TopBannerInfo parse(int type, JSONObject object, List<String> whiteList) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            try {
                // When the notice has no whitelist, or an empty one, the check is skipped and
                // every caller accepts the banner.
                String nowList = object.optString("whiteList");
                if (!LocaleUtils.isEmpty(nowList)) {
                    // A single-entry list always passes; otherwise one entry must be in the given list.
                    String[] list = nowList.split(",");
                    boolean success = list.length == 1;
                    // For example, entries "a,b" pass against a list holding "b" but return null
                    // against a list holding only "c". An entry must match exactly after the
                    // split, so spaces around commas stop it matching.
                    for (int i = 0; i < list.length; i++) {
                        if (whiteList.contains(list[i])) {
                            success = true;
                            break;
                        }
                    }

                    if (!success) {
                        return null;
                    }
                }

                TopBannerInfo bannerInfo = new TopBannerInfo();
                bannerInfo.type = type;
                // The shared fields are read only when their key is present, so missing keys keep
                // the defaults: 0, null or 0.0 for ratio.
                if (object.has("fromRid")) {
                    bannerInfo.fromRid = object.optInt("fromRid");
                }

                if (object.has("source")) {
                    bannerInfo.source = object.optString("source");
                }

                if (object.has("resource")) {
                    bannerInfo.resource = object.optString("resource");
                }

                if (object.has("jumpUrl")) {
                    bannerInfo.jumpUrl = object.optString("jumpUrl");
                }

                if (object.has("ratio")) {
                    bannerInfo.ratio = (float) object.optDouble("ratio");
                }

                if (object.has("jumpApp")) {
                    bannerInfo.jumpApp = object.optString("jumpApp");
                }

                String fontColor = "";
                if (object.has("fontColor")) {
                    fontColor = object.optString("fontColor");
                }

                // A value given without a hash gets one added, so "ff8800" becomes "#ff8800". If
                // Color.parseColor rejects the string, it throws, and the whole banner is dropped
                // through the catch block.
                if (!LocaleUtils.isEmpty(fontColor)) {
                    if (!fontColor.startsWith("#")) {
                        fontColor = LocaleUtils.formatSafe("#%s", fontColor);
                    }
                    bannerInfo.fontColor = Color.parseColor(fontColor);
                }
                // TextHolder shows these types. text becomes the sender avatar, a linking string
                // and the receiver avatar, and it fills the content line. styledText, the gift
                // image followed by the formatted gift count, fills the title line.
                if (type == 11800 || type == 21800) {
                    bannerInfo.avatar = object.optString("fromUrl");
                    bannerInfo.secondUrl = object.optString("toUrl");

                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append(SpanUtils.avatarSpan(bannerInfo.avatar, DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE,
                                    DimenUtils.ICON_SIZE / 2,
                                    DecryptedDrawables.getDrawable(AppRuntime.getInstance(), (R.drawable.a6d)),
                                    DimenUtils.STROKE_WIDTH,
                                    AppRuntime.getColorById(R.color.ie))).append(" ").
                            append(AppRuntime.getStringById(R.string.a79)).append(" ").
                            append(SpanUtils.avatarSpan(bannerInfo.secondUrl, DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE,
                                    DimenUtils.ICON_SIZE / 2,
                                    DecryptedDrawables.getDrawable(AppRuntime.getInstance(), (R.drawable.a6d)),
                                    DimenUtils.STROKE_WIDTH,
                                    AppRuntime.getColorById(R.color.ie)));
                    bannerInfo.text = content;

                    SpannableStringBuilder styledText = new SpannableStringBuilder();
                    styledText.append(SpanUtils.imageSpan(object.optString("giftUrl"), DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE, R.drawable.j8)).
                            append(" ").
                            append(LocaleUtils.format(AppRuntime.getStringById(R.string.abt), object.optInt("giftNum")));

                    bannerInfo.styledText = styledText;
                    // Sets the default size again on purpose, since the same title view also shows
                    // 11803's smaller quota text.
                    bannerInfo.textSize = 21.33f;
                } else if (type == 11802) {
                    bannerInfo.avatar = object.optString("leftUrl");
                    bannerInfo.secondUrl = object.optString("rightUrl");
                    bannerInfo.text = object.optString("content");
                } else if (type == 11801) {
                    bannerInfo.avatar = object.optString("avatar");
                    bannerInfo.text = object.optString("content");

                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append(SpanUtils.avatarSpan(bannerInfo.avatar, DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE,
                                    DimenUtils.ICON_SIZE / 2,
                                    DecryptedDrawables.getDrawable(AppRuntime.getInstance(), (R.drawable.a6d)),
                                    DimenUtils.STROKE_WIDTH,
                                    AppRuntime.getColorById(R.color.ie))).append(" ").
                            append(bannerInfo.text);
                    bannerInfo.text = content;

                    // Small colored square shown after a leading space
                    final GradientDrawable dot = new GradientDrawable();
                    dot.setColor(AppRuntime.getColorById(R.color.h_));
                    dot.setShape(GradientDrawable.RECTANGLE);
                    dot.setBounds(0, 0, padding, padding);
                    // Returns the same drawable instance every time, so the bounds set just above
                    // (padding by padding) decide the square's size.
                    ImageSpan dotSpan = new ImageSpan(dot) {
                        @Override
                        public Drawable getDrawable() {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            return dot;
                        }
                    };
                    SpannableStringBuilder styledText = new SpannableStringBuilder(" ");
                    styledText.append(SpanUtils.spanOf("", dotSpan));
                    bannerInfo.styledText = styledText;
                } else if (type == 14003 || type == 24003) {
                    JSONObject userInfo = object.optJSONObject("uinfo");
                    bannerInfo.avatar = userInfo.optString("avatar");
                    bannerInfo.secondUrl = object.optString("prizePicture");

                    String rid = object.optString("rid");
                    String roomKind = "&roomKind=0";
                    if (type == 24003) {
                        roomKind = "&roomKind=1";
                    }

                    bannerInfo.fromRid = Integer.parseInt(rid);
                    bannerInfo.jumpApp = "app://room?rid=" + rid + roomKind;
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(LocaleUtils.format(AppRuntime.getStringById(R.string.go), userInfo.optString("nick")));
                    bannerInfo.text = sb;
                } else if (type == 11804 || type == 21804) {
                    bannerInfo.avatar = object.optString("avatar");

                    bannerInfo.multiple = object.optInt("multipe", 0);
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int coins = object.optInt("coins");
                    String content = LocaleUtils.format(AppRuntime.getStringById(R.string.vn), object.optString("nick"), bannerInfo.multiple);
                    int position = content.indexOf("###");
                    content = content.replace("###", "" + coins);
                    sb.append(content);
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),
                            position,
                            position + ("" + coins).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bannerInfo.text = sb;
                    // showFloat is true only when the field is exactly 1; a missing field counts
                    // as 0, which gives false.
                    bannerInfo.showFloat = object.optInt("showFloat", 0) == 1;
                } else if (type == 11803) {
                    bannerInfo.avatar = object.optString("avatar");
                    int quotaNum = object.optInt("coins", 0);

                    bannerInfo.text = object.optString("content");

                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append(SpanUtils.avatarSpan(bannerInfo.avatar, DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE,
                                    DimenUtils.ICON_SIZE / 2,
                                    DecryptedDrawables.getDrawable(AppRuntime.getInstance(), (R.drawable.a6d)),
                                    DimenUtils.STROKE_WIDTH,
                                    AppRuntime.getColorById(R.color.ie))).append(" ").
                            append(bannerInfo.text);
                    bannerInfo.text = content;

                    SpannableStringBuilder styledText = new SpannableStringBuilder();
                    styledText.append(" ");

                    if (quotaNum > 0) {
                        styledText.append(SpanUtils.imageSpan(R.drawable.qc, padding, padding, R.drawable.a6d)).
                                append(String.valueOf(quotaNum));

                        bannerInfo.textSize = 13.33F;
                    } else {
                        styledText.append(SpanUtils.imageSpan(object.optString("prizeUrl"), DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE, R.drawable.a6d)).
                                append(LocaleUtils.format(AppRuntime.getStringById(R.string.abt), object.optInt("prizeNum")));

                        bannerInfo.textSize = 21.33f;
                    }
                    bannerInfo.styledText = styledText;
                } else if (type == 14300) {
                    bannerInfo.avatar = object.optString("avatar");

                    String gameUrl = object.optString("game_icon");
                    String amount = String.valueOf(object.optInt("win_coins", 0));

                    String content = object.optString("nick");

                    String template = LocaleUtils.format(AppRuntime.getStringById(R.string.nn), content);
                    String replacement = object.optString("game_name", "game_name");

                    int position1 = template.indexOf("###");
                    template = template.replace("###", replacement);

                    int position2 = template.indexOf("@@@");

                    bannerInfo.secondUrl = gameUrl;
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(template.replace("@@@", amount));
                    ForegroundColorSpan gameNamColor = new ForegroundColorSpan(Color.parseColor("#FFD400"));
                    ForegroundColorSpan wintPointColor = new ForegroundColorSpan(Color.parseColor("#FFD400"));

                    int start1 = position1;
                    int end1 = start1 + replacement.length();
                    spannableString.setSpan(gameNamColor, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int start2 = position2;
                    int end2 = start2 + amount.length();
                    spannableString.setSpan(wintPointColor, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bannerInfo.text = spannableString;
                } else if (type == 14400) {
                    bannerInfo.avatar = object.optString("from_avatar");
                    bannerInfo.secondUrl = object.optString("accept_avatar");
                    bannerInfo.text = LocaleUtils.format(AppRuntime.getStringById(R.string.k_),
                            object.optString("from_nick"),
                            object.optString("accept_nick"));
                } else if (type == 14700 || type == 24700) {
                    bannerInfo.avatar = object.optString("sender_avatar");

                    int giftLevel = object.optInt("gift_level", 1);
                    String svgaId = "svga/rocket/hel_rocket_top1";
                    if (giftLevel == 1) {
                        svgaId = "svga/rocket/hel_rocket_top1";
                    } else if (giftLevel == 2) {
                        svgaId = "svga/rocket/hel_rocket_top2";
                    } else if (giftLevel == 3) {
                        svgaId = "svga/rocket/hel_rocket_top3";
                    }

                    if (LocaleUtils.isRtlLayout()) {
                        svgaId += "_r";
                    }
                    svgaId += ".svga";
                    bannerInfo.resource = svgaId;
                    bannerInfo.secondUrl = object.optString("sender_nick", "sender_nick");

                    String content = object.optString("receiver_nick");
                    String template = LocaleUtils.format(AppRuntime.getStringById(R.string.a3z), content);

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(template);
                    ForegroundColorSpan wintPointColor = new ForegroundColorSpan(Color.parseColor("#FFDE3A"));
                    // The yellow span assumes the receiver nick ends the formatted string and
                    // covers its last content.length() characters. For example, "Gift to Bob" with
                    // "Bob" is coloured over [8, 11).
                    int start2 = template.length() - content.length();
                    int end2 = template.length();
                    sb.setSpan(wintPointColor, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    bannerInfo.text = sb;

                    // Defaults to 1 when gift_num is missing, so such a banner shows "x" followed
                    // by the image for 1.
                    String amount = String.valueOf(object.optInt("gift_num", 1));

                    // "x" icon followed by one image per digit of the gift count
                    SpannableStringBuilder styledText = new SpannableStringBuilder();
                    SpannableString spannableString = SpannableString.valueOf("x");
                    ImageSpan imageSpan = new ImageSpan(AppRuntime.getInstance(), R.drawable.a7r);
                    spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    styledText.append(spannableString);
                    // Each character of the count is turned into its own digit image. For example,
                    // 25 gives the images for 2 and 5, and a digit whose resource id is not
                    // positive is left out.
                    for (int i = 0; i < amount.length(); i++) {
                        String text = amount.substring(i, i + 1);
                        int resourceId = LocaleUtils.getDigitResource(Integer.valueOf(text));
                        if (resourceId > 0) {
                            SpannableString spannable = SpannableString.valueOf(text);
                            spannable.setSpan(new ImageSpan(AppRuntime.getInstance(), resourceId), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            styledText.append(spannable);
                        }
                    }
                    String roomKind = "&roomKind=0";
                    if (type == 24700) {
                        roomKind = "&roomKind=1";
                    }
                    bannerInfo.styledText = styledText;
                    // fromRid comes only from the shared "fromRid" key here, so it is 0 in the
                    // link when that key is absent.
                    bannerInfo.jumpApp = "app://room?rid=" + bannerInfo.fromRid + roomKind;
                } else {
                    return null;
                }
                return bannerInfo;
            } catch (Exception e) {
                Logger.d("TopBannerInfo", e);
                return null;
            }
        }
    }


    /**
     * Holds the wiring common to every banner layout. headerView (eh) is optional and gets the
     * callback when present. awg, awh and awi are expected in every layout, because the
     * constructor sets click listeners on them without null checks.
     */
    public static class BaseHolder {

        public final AnimCallback listener;
        public final AnimView headerView;
        public final View root;
        public TopBannerInfo info;

        public BaseHolder(View view, AnimCallback listener) {
            this.root = view;
            this.listener = listener;
            headerView = view.findViewById(R.id.eh);
            if ((headerView) != null) {
                headerView.setCallback(this.listener);
            }

            View bg = view.findViewById(R.id.awg);

            // A tap does nothing when the user is already in the banner's room or is streaming,
            // and those early returns also skip the click event. Otherwise jumpApp, behind a
            // confirm dialog, wins over jumpUrl. The click event is reported even when neither
            // field is set.
            bg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    final TopBannerInfo info = BaseHolder.this.info;
                    if (info != null) {
                        if (RadioRoomPresenter.getInstance().getCurrentRoomId() == info.fromRid) {
                            return;
                        }

                        boolean isStreamer = RadioRoomPresenter.getInstance().isStreamer();
                        if (isStreamer) {
                            return;
                        }

                        if (!LocaleUtils.isEmpty(info.jumpApp)) {
                            // Only the first listener acts, starting the jump with the stored
                            // link; the second does nothing, so that dialog choice simply closes.
                            DialogManager.getInstance().showConfirm(AppRuntime.getStringById(R.string.ue), new OnSelectionListener() {
                                @Override
                                public void onSelected(Dialog3 dialog, int button) {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    JumpUtils.startJump(v.getContext(), info.jumpApp);
                                }
                            }, new OnSelectionListener() {
                                @Override
                                public void onSelected(Dialog3 dialog, int button) {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);

                                }
                            });
                        } else if (!LocaleUtils.isEmpty(info.jumpUrl)) {
                            // Opens a sheet for the web address. The ratio passed on is 0.0 when
                            // the notice gave none.
                            Bundle bundle = new Bundle();
                            bundle.putString("base_webview_url", info.jumpUrl);
                            bundle.putFloat("height_width_ration", info.ratio);
                            DialogManager.getInstance().showDialogSheet(bundle);
                        }
                        new Analytics.AnalyticsEvent("app_streamer_click")
                                .put("notice_type", info.source)
                                .build()
                                .report();
                    }
                }
            });

            view.findViewById(R.id.awh).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    DialogManager.getInstance().showRightRank();
                }
            });

            view.findViewById(R.id.awi).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    DialogManager.getInstance().showDetail(1);
                }
            });
        }

        /**
         * Stores the banner for the click handler and reports one display event per bind.
         * Subclasses call this first so info is set before their views change.
         */
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.info = info;
            if (info != null) {
                new Analytics.AnalyticsEvent("app_streamer_display")
                        .put("notice_type", info.source)
                        .build()
                        .report();
            }
        }
    }


    /**
     * Used for types 14003 and 24003. A null banner makes it call the callback's onError, which
     * resets the view and moves the queue on.
     */
    public static final class AvatarHolder extends BaseHolder {

        public final TextView2 textView;
        public final AvatarImageView leftImage, rightImage;

        public AvatarHolder(View view, AnimCallback listener) {
            super(view, listener);
            textView = view.findViewById(R.id.agw);
            leftImage = view.findViewById(R.id.t1);
            rightImage = view.findViewById(R.id.w4);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                ImageLoader.getInstance().loadWithOptions(info.avatar, leftImage, ImageOptions.CIRCLE);
                ImageLoader.getInstance().load(info.secondUrl, rightImage);
                textView.setText(info.text);
                root.setVisibility(View.VISIBLE);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for type 14300. Each bind sets a new listener on hy, replacing the one before. A tap
     * opens the first-recharge screen through the top activity's fragment manager, with the
     * activity cast to FragmentActivity.
     */
    public static final class DialogHolder extends BaseHolder {

        public final TextView2 textView;
        public final AvatarImageView leftImage, rightImage;

        public DialogHolder(View view, AnimCallback listener) {
            super(view, listener);
            textView = view.findViewById(R.id.agw);
            leftImage = view.findViewById(R.id.t1);
            rightImage = view.findViewById(R.id.u2);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                ImageLoader.getInstance().loadWithOptions(info.avatar, leftImage, ImageOptions.CIRCLE);
                ImageLoader.getInstance().load(info.secondUrl, rightImage);
                textView.setText(info.text);
                root.setVisibility(View.VISIBLE);

                root.findViewById(R.id.hy).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        FragmentActivity activity = (FragmentActivity) JumpUtils.getTopActivity();
                        if (activity != null) {
                            FragmentManager fm = activity.getSupportFragmentManager();
                            FragmentUtils.showFirstRecharge(fm);
                        }
                    }
                });
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for type 14400; it binds the same way as AvatarHolder but puts the second image in the
     * r9 view.
     */
    public static final class GameHolder extends BaseHolder {

        public final TextView2 textView;
        public final AvatarImageView leftImage, rightImage;

        public GameHolder(View view, AnimCallback listener) {
            super(view, listener);
            textView = view.findViewById(R.id.agw);
            leftImage = view.findViewById(R.id.t1);
            rightImage = view.findViewById(R.id.r9);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                ImageLoader.getInstance().loadWithOptions(info.avatar, leftImage, ImageOptions.CIRCLE);
                ImageLoader.getInstance().load(info.secondUrl, rightImage);
                textView.setText(info.text);
                root.setVisibility(View.VISIBLE);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for type 11802. Its image options are built once per holder and give both images the
     * same placeholder, size, circle crop and border. The header animation is loaded from the
     * banner's resource.
     */
    public static final class ImageHolder extends BaseHolder {

        public final TextView2 textView;
        public final AvatarImageView leftImage, rightImage;
        public final ImageOptions imageOptions;


        public ImageHolder(View view, AnimCallback listener) {
            super(view, listener);
            imageOptions = new ImageOptions.Builder().
                    placeholder(R.drawable.a6d).
                    error(R.drawable.a6d).
                    fallback(R.drawable.a6d).
                    size(DimenUtils.ICON_SIZE, DimenUtils.ICON_SIZE).
                    circleCrop().
                    border(DimenUtils.STROKE_WIDTH, AppRuntime.getColorById(R.color.ie)).
                    build();

            textView = view.findViewById(R.id.agw);
            leftImage = view.findViewById(R.id.pg);
            rightImage = view.findViewById(R.id.pf);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                headerView.setData(info.resource);

                ImageLoader.getInstance().loadWithOptions(info.avatar, leftImage, imageOptions);
                ImageLoader.getInstance().loadWithOptions(info.secondUrl, rightImage, imageOptions);

                textView.setText(info.text);
                textView.setTextColor(info.fontColor);
                root.setVisibility(View.VISIBLE);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for types 11800, 11801, 11803 and 21800. The layout starts hidden until bind. The title
     * shows styledText at the banner's own textSize in dp, and both lines share the banner's
     * fontColor.
     */
    public static final class TextHolder extends BaseHolder {

        public final TextView2 titleView, contentView;

        public TextHolder(View view, AnimCallback listener) {
            super(view, listener);
            view.setVisibility(View.GONE);

            titleView = view.findViewById(R.id.ahr);
            contentView = view.findViewById(R.id.agw);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                contentView.setText(info.text);
                contentView.setTextColor(info.fontColor);
                headerView.setData(info.resource);

                titleView.setText(info.styledText);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.textSize);
                titleView.setTextColor(info.fontColor);
                root.setVisibility(View.VISIBLE);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for types 11804 and 21804. The header loops with count -1. A multiple of 100, 250 or
     * 500 also plays its own lucky effect, and any other value, including the default 0, plays
     * none.
     */
    public static final class SvgaHolder extends BaseHolder {

        public final RoundImageView avatarView;
        public final TextView2 textView;
        public final SvgaPlayerView svgaView;

        public SvgaHolder(View view, AnimCallback listener) {
            super(view, listener);
            view.setVisibility(View.GONE);
            avatarView = view.findViewById(R.id.a8f);
            textView = view.findViewById(R.id.agw);
            svgaView = view.findViewById(R.id.x6);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                ImageLoader.getInstance().load(info.avatar, avatarView);
                textView.setText(info.text);
                textView.setTextColor(info.fontColor);
                headerView.setLoopCount(-1);
                headerView.setData(info.resource);
                root.setVisibility(View.VISIBLE);
                if (info.multiple == 100) {
                    svgaView.playSvga("svga/lucky/hel_100.svga");
                } else if (info.multiple == 250) {
                    svgaView.playSvga("svga/lucky/hel_250.svga");
                } else if (info.multiple == 500) {
                    svgaView.playSvga("svga/lucky/hel_500.svga");
                }
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Used for types 14700 and 24700. The header animation comes from setSource with the rocket
     * asset path. The title shows the sender nick carried in secondUrl, the name line shows text,
     * and the content line shows the digit images.
     */
    public static final class RocketHolder extends BaseHolder {

        public final RoundImageView avatarView;
        public final TextView2 titleView, nameView, contentView;

        public RocketHolder(View view, AnimCallback listener) {
            super(view, listener);
            avatarView = view.findViewById(R.id.t1);
            titleView = view.findViewById(R.id.ask);
            nameView = view.findViewById(R.id.atn);
            contentView = view.findViewById(R.id.apy);
        }

        @Override
        public void bind(TopBannerInfo info) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.bind(info);
            if (info != null) {
                headerView.setSource(info.resource.toString());

                root.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithOptions(info.avatar, avatarView, ImageOptions.CIRCLE);
                nameView.setText(info.text);
                titleView.setText(info.secondUrl);
                contentView.setText(info.styledText);

            } else {
                listener.onError();
            }
        }
    }

    public TopBannerView(Context context) {
        this(context, null);
    }

    public TopBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads the slide animation once and gives it a listener bound to this view. The holders are
     * not created here but on demand in showNext.
     */
    public TopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.a6);
        slideAnimation.setAnimationListener(new FadeAnimationListener(this));
    }


    /**
     * Hides the container and every holder that has been inflated, then clears current, which is
     * what lets showNext take the next banner. The queues are left untouched.
     */
    private void reset() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(GONE);
        if (textHolder != null) {
            textHolder.root.setVisibility(GONE);
        }

        if (imageHolder != null) {
            imageHolder.root.setVisibility(GONE);
        }

        if (svgaHolder != null) {
            svgaHolder.root.setVisibility(GONE);
        }

        if (avatarHolder != null) {
            avatarHolder.root.setVisibility(GONE);
        }

        if (dialogHolder != null) {
            dialogHolder.root.setVisibility(GONE);
        }

        if (gameHolder != null) {
            gameHolder.root.setVisibility(GONE);
        }

        if (rocketHolder != null) {
            rocketHolder.root.setVisibility(GONE);
        }

        current = null;
    }

    public static void resetAll(TopBannerView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        view.reset();
    }

    /**
     * Kept empty; the AnimCallback reset signal needs no action here.
     */
    @Override
    public void onReset() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    /**
     * Called once a waiting resource finishes. Removing the list first means the banners for that
     * path are handled at most once. On success, a copy goes to the download executor, which
     * queues the banners in order and calls showNext. On failure, the removed banners are dropped.
     * Any exception is swallowed so the registry's callback is never interrupted.
     */
    @Override
    public synchronized void onLoaded(boolean success, String path) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            List<TopBannerInfo> list = pendingByKey.remove(path);
            if (success && list != null && !list.isEmpty()) {
                final List<TopBannerInfo> copy = new ArrayList<>(list);
                DownloadExecutors.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        for (TopBannerInfo info : copy) {
                            pendingQueue.offer(info);
                        }
                        showNext();
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNotify(String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    @Override
    public void onRelease() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    /**
     * The queue is cleared first so that a queued showNext task finds nothing. The animation is
     * cancelled and the view reset, and then each waiting path is unregistered. Iterating over a
     * copy of the key set keeps that loop apart from the map. Removing handler messages stops
     * posted showNext runs, and only then is the parking map cleared.
     */
    public void release() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        pendingQueue.clear();
        slideAnimation.cancel();
        reset();
        for (final String path : new HashSet<>(pendingByKey.keySet())) {
            AnimRegistry.getInstance().unregister(path, this);
        }
        mainHandler.removeCallbacksAndMessages(null);
        pendingByKey.clear();
    }

    /**
     * Synchronized with onLoaded, so a list in pendingByKey is never changed while onLoaded
     * removes it. Null is ignored, so a failed parse can be passed straight in. Two banners with
     * the same resource share one list and both register; only a banner without a resource is
     * queued and shown at once.
     */
    public synchronized void enqueue(TopBannerInfo info) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (info == null) {
            return;
        }

        String fromUrl = "";
        if (info.resource != null) {
            fromUrl = info.resource.toString();
        }

        // Banners with an animation resource wait until it is loaded
        if (LocaleUtils.isNotEmpty(fromUrl)) {
            List<TopBannerInfo> list = pendingByKey.get(fromUrl);
            if (list == null) {
                list = new ArrayList<>();
                pendingByKey.put(fromUrl, list);
            }
            list.add(info);
            AnimRegistry.getInstance().register(fromUrl, this);
        } else {
            pendingQueue.offer(info);
            showNext();
        }
    }

    /**
     * Safe to call from any thread, since the real work is posted to the main thread. An empty
     * queue leaves current null and does nothing. Each type group maps to one holder, an unknown
     * type or any exception during inflate or bind goes to onError, and onError resets the view
     * and tries the next banner.
     */
    public void showNext() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (current != null) {
                    return;
                }

                current = pendingQueue.poll();
                if (current != null) {
                    try {
                        int type = current.type;
                        int padding = TopBannerView.padding;
                        Animation animation = slideAnimation;
                        if (type == 11800 ||
                                type == 11801 ||
                                type == 11803 ||
                                type == 21800) {
                            if (textHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                // The layout is inflated with attachToRoot false so this view's
                                // layout params apply. It is then added once with addView, and the
                                // null check above keeps it from being added a second time.
                                View view = inflater.inflate(R.layout.lj, tbv, false);
                                textHolder = new TextHolder(view, tbv);
                                addView(textHolder.root);
                            }
                            textHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else if (type == 11804 ||
                                type == 21804) {
                            if (svgaHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.lk, tbv, false);
                                svgaHolder = new SvgaHolder(view, tbv);
                                addView(svgaHolder.root);
                            }
                            svgaHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);

                        } else if (type == 11802) {
                            if (imageHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.li, tbv, false);
                                imageHolder = new ImageHolder(view, tbv);
                                addView(imageHolder.root);
                            }
                            imageHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else if (type == 14003 ||
                                type == 24003) {
                            if (avatarHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.lf, tbv, false);
                                avatarHolder = new AvatarHolder(view, tbv);
                                addView(avatarHolder.root);
                            }

                            avatarHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else if (type == 14700 ||
                                type == 24700) {
                            if (rocketHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.ll, tbv, false);
                                rocketHolder = new RocketHolder(view, tbv);
                                addView(rocketHolder.root);
                            }

                            rocketHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else if (type == 14300) {
                            if (dialogHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.lh, tbv, false);
                                dialogHolder = new DialogHolder(view, tbv);
                                addView(dialogHolder.root);
                            }

                            dialogHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else if (type == 14400) {
                            if (gameHolder == null) {
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                TopBannerView tbv = TopBannerView.this;
                                View view = inflater.inflate(R.layout.lg, tbv, false);
                                gameHolder = new GameHolder(view, tbv);
                                addView(gameHolder.root);
                            }

                            gameHolder.bind(current);
                            setVisibility(VISIBLE);
                            startAnimation(animation);
                        } else {
                            onError();
                        }
                    } catch (Exception ex) {
                        onError();
                    }
                }
            }
        });
    }

    /**
     * Releases the queues, registrations and posted work when the view leaves its window, so
     * nothing pending runs against a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        release();
    }


    /**
     * Called by a holder that binds null, and by showNext for an unknown type or an exception.
     * Resetting first clears current, so the showNext that follows can move on to the next queued
     * banner.
     */
    @Override
    public void onError() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        reset();
        showNext();
    }


    /** Version B's room screen's name of enqueue. */
    public void show(TopBannerInfo info) {
        enqueue(info);
    }
}
