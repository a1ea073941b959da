/*
 * Shows queued notices one at a time in a banner that uses one of three lazily inflated layouts,
 * chosen by notice type. showNext always posts to the main-thread handler; when current is null it
 * takes the next Notice from queue, binds it to the matching holder, makes the banner visible and
 * starts the shared animation. When that animation ends, HideListener posts HideRunnable, which
 * hides everything, clears current and calls showNext again; onError does the same at once for a
 * notice that cannot be shown. reset, also run on detach, empties the queue, drops handler work
 * and unregisters the banner from the SVGA image loader for each key in pending.
 */
package app.gift.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.widget3.SvgaPlayerView;
import app.widget4.CircleBorderImageView;

import unnamed.Dimens;
import unnamed.Callback5;
import unnamed.DownloadExecutors;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ViewHelpers;
import androidx.collection.ArrayMap;

public class NoticeBanner extends FrameLayout implements app.svga.ImageLoader.LoadCallback, Callback5 {
    public static final int BANNER_PADDING;
    /**
     * A single instance loaded in the constructor and reused for every notice; its one
     * HideListener means the end of any run hides the banner.
     */
    public final Animation animation;
    /**
     * The notice on screen, or null when the banner is free; showNext treats null as the signal to
     * take the next one.
     */
    public Notice current;
    /**
     * Bound to the main looper, so the work showNext posts runs on the UI thread; reset removes
     * everything posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageHolder imageHolder;
    /**
     * Keys are the strings the SVGA image loader reports in onLoaded, each mapped to a List that
     * onLoaded takes out when that key finishes.
     */
    public final ConcurrentHashMap pending = new ConcurrentHashMap<>();
    /**
     * Notices waiting to be shown, in arrival order; showNext polls it and reset clears it.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
    /**
     * Each holder stays null until the first notice of its kind arrives.
     */
    public SvgaHolder svgaHolder;
    public TextHolder textHolder;

    static {
        Dimens.dp(101.0F);
        Dimens.dp(80.0F);
        Dimens.dp(115.0F);
        BANNER_PADDING = Dimens.dp(16.0F);
    }

    /**
     * Returns the banner to an empty, hidden state with no queued notices, no handler work and no
     * loader registrations.
     */
    public final void reset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With the queue emptied and current cleared, a later showNext finds nothing to show.
        this.queue.clear();
        this.animation.cancel();
        setVisibility(View.GONE);
        BannerHolder bannerHolder = this.textHolder;
        if (bannerHolder != null) {
            bannerHolder.view.setVisibility(View.GONE);
        }
        BannerHolder bannerHolder2 = this.imageHolder;
        if (bannerHolder2 != null) {
            bannerHolder2.view.setVisibility(View.GONE);
        }
        BannerHolder bannerHolder3 = this.svgaHolder;
        if (bannerHolder3 != null) {
            bannerHolder3.view.setVisibility(View.GONE);
        }
        this.current = null;
        // Iterates over a copied key set, so the loop does not depend on entries that onLoaded
        // removes meanwhile.
        Iterator it = new HashSet(this.pending.keySet()).iterator();
        while (it.hasNext()) {
            app.svga.ImageLoader.getInstance().removeListener((String) it.next(), this);
        }
        // Drops any showNext runnables still waiting on the handler. pending is cleared only after
        // the loop, because the loop reads its keys.
        this.handler.removeCallbacksAndMessages(null);
        this.pending.clear();
    }

    public NoticeBanner(Context context) {
        this(context, null);
    }

    public NoticeBanner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoticeBanner(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.animation = AnimationUtils.loadAnimation(context, R.anim.ad);
        // The listener is attached once, so it fires at the end of every notice's animation.
        this.animation.setAnimationListener(new HideListener(this));
    }

    /**
     * Posts instead of running directly, so calls from any thread, and the repeat calls from
     * onError and HideRunnable, are handled one at a time on the main looper.
     */
    public final void showNext() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                NoticeBanner banner = NoticeBanner.this;
                // While a notice is showing, the post does nothing; queued notices wait until
                // HideRunnable or onError clears current and calls showNext again. For example,
                // with three notices queued, the first is shown and two stay in queue.
                if (banner.current == null) {
                    // poll returns null on an empty queue, which leaves current null and the
                    // banner idle until the next showNext.
                    Notice notice = (Notice) banner.queue.poll();
                    banner.current = notice;
                    if (notice != null) {
                        // Any exception while inflating or binding falls through to the onError
                        // below, which hides the banner and advances, so one bad notice does not
                        // stall the queue.
                        try {
                            int type = notice.type;
                            int padding = BANNER_PADDING;
                            Animation anim = banner.animation;
                            // Types 11800, 11801 and 11803 use the text layout, 11802 the image
                            // layout and 11804 the SVGA layout; any other type goes to onError, so
                            // a notice of type 11805 is dropped and the next one is polled.
                            if (type != 11800 && type != 11801 && type != 11803) {
                                if (type == 11802) {
                                    if (banner.imageHolder == null) {
                                        // Inflated on first use with attachToRoot false, added as
                                        // a child and then reused for later notices of this kind;
                                        // the other two branches do the same.
                                        View view = LayoutInflater.from(banner.getContext())
                                                .inflate(R.layout.o9, banner, false);
                                        banner.imageHolder = new ImageHolder(view, banner);
                                        banner.addView(view);
                                    }
                                    banner.imageHolder.bind(banner.current);
                                    banner.setVisibility(View.VISIBLE);
                                    banner.startAnimation(anim);
                                    return;
                                }
                                if (type == 11804) {
                                    if (banner.svgaHolder == null) {
                                        View view = LayoutInflater.from(banner.getContext())
                                                .inflate(R.layout.oa, banner, false);
                                        banner.svgaHolder = new SvgaHolder(view, banner);
                                        banner.addView(view);
                                    }
                                    banner.svgaHolder.bind(banner.current);
                                    banner.setVisibility(View.VISIBLE);
                                    banner.startAnimation(anim);
                                    return;
                                }
                                banner.onError();
                                return;
                            }
                            if (banner.textHolder == null) {
                                View view = LayoutInflater.from(banner.getContext())
                                        .inflate(R.layout.o_, banner, false);
                                banner.textHolder = new TextHolder(view, banner);
                                banner.addView(view);
                            }
                            banner.textHolder.bind(banner.current);
                            banner.setVisibility(View.VISIBLE);
                            banner.startAnimation(anim);
                            return;
                        } catch (Exception unused) {
                        }
                        // Reached only when the try threw, because every successful branch returns
                        // after starting the animation.
                        banner.onError();
                    }
                }
            }
        });
    }

    /**
     * onComplete, onResult and onCancel only update ReadTracker.readCount; they take no part in
     * showing or hiding.
     */
    @Override
    public final void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResult(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Called when the SVGA loader finishes key str. The entry is removed from pending whether or
     * not the load succeeded. Only when z is true and the list is non-empty is a copy handed to
     * QueueFillTask on the download executor. A missing key or a failed load does nothing more,
     * and exceptions are swallowed.
     */
    @Override
    public final void onLoaded(String str, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            List list = (List) this.pending.remove(str);
            if (z && list != null) {
                if (!list.isEmpty()) {
                    DownloadExecutors.getInstance().execute(new QueueFillTask(this, new ArrayList(list)));
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Also reached from each holder's bind when it gets a null notice, so that notice is skipped
     * and the next one is taken.
     */
    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Like reset and HideRunnable, this hides every layout, including the SVGA layout.
        setVisibility(View.GONE);
        BannerHolder bannerHolder = this.textHolder;
        if (bannerHolder != null) {
            bannerHolder.view.setVisibility(View.GONE);
        }
        BannerHolder bannerHolder2 = this.imageHolder;
        if (bannerHolder2 != null) {
            bannerHolder2.view.setVisibility(View.GONE);
        }
        BannerHolder bannerHolder3 = this.svgaHolder;
        if (bannerHolder3 != null) {
            bannerHolder3.view.setVisibility(View.GONE);
        }
        this.current = null;
        showNext();
    }

    @Override
    public final void onCancel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        reset();
    }

    /**
     * Text layout: title and content lines, plus the base holder's SVGA player loaded from
     * notice.svgaUrl.
     */
    public static final class TextHolder extends BannerHolder {
        public final TextView contentView;
        public final TextView titleView;

        public TextHolder(View view, NoticeBanner banner) {
            super(view, banner);
            // The root stays hidden until bind makes it visible.
            view.setVisibility(View.GONE);
            this.contentView = (TextView) view.findViewById(R.id.ao5);
            this.titleView = (TextView) view.findViewById(R.id.amy);
        }

        @Override
        public final void bind(Notice notice) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.bind(notice);
            if (notice != null) {
                this.titleView.setText(notice.title);
                this.titleView.setTextColor(notice.textColor);
                this.svgaView.setFromAssets(notice.svgaUrl);
                this.contentView.setText(notice.content);
                // Content size is set in dp from notice.textSize, which defaults to 21.33; the one
                // textColor is applied to both title and content.
                this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, notice.textSize);
                this.contentView.setTextColor(notice.textColor);
                this.view.setVisibility(View.VISIBLE);
            } else {
                // A null notice is passed to the banner's onError, which hides it and advances.
                this.listener.onError();
            }
        }
    }

    public static final class ImageHolder extends BannerHolder {
        public final ImageOptions options;
        public final TextView titleView;
        public final ImageView imageView;
        public final ImageView badgeView;

        public ImageHolder(View view, NoticeBanner banner) {
            super(view, banner);
            // One option set serves both images. It uses the same placeholder for loading, empty
            // and failed states, a square IMAGE_SIZE target cropped to a circle, and a
            // BORDER_WIDTH border in colour R.color.hs.
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.loadingImage(R.drawable.a3f);
            builder.emptyImage(R.drawable.a3f);
            builder.failImage(R.drawable.a3f);
            int size = Dimens.IMAGE_SIZE;
            builder.size(size, size);
            builder.circle();
            builder.border(Dimens.BORDER_WIDTH, RcApplication.getAppValue(R.color.hs));
            this.options = builder.build();
            this.titleView = (TextView) view.findViewById(R.id.amy);
            this.imageView = (ImageView) view.findViewById(R.id.ro);
            this.badgeView = (ImageView) view.findViewById(R.id.rk);
        }

        @Override
        public final void bind(Notice notice) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.bind(notice);
            if (notice != null) {
                this.svgaView.setFromAssets(notice.svgaUrl);
                // imageUrl fills imageView and badgeUrl fills badgeView, both with the same
                // options.
                ImageLoader.getInstance().displayImage(notice.imageUrl, this.imageView, this.options);
                ImageLoader.getInstance().displayImage(notice.badgeUrl, this.badgeView, this.options);
                this.titleView.setText(notice.title);
                this.titleView.setTextColor(notice.textColor);
                this.view.setVisibility(View.VISIBLE);
            } else {
                this.listener.onError();
            }
        }
    }

    /**
     * SVGA layout: an avatar, a title, the looping player from the base holder and a second player
     * for an amount-dependent effect.
     */
    public static final class SvgaHolder extends BannerHolder {
        public final CircleBorderImageView avatarView;
        public final TextView titleView;
        public final SvgaPlayerView effectView;

        public SvgaHolder(View view, NoticeBanner banner) {
            super(view, banner);
            view.setVisibility(View.GONE);
            this.avatarView = (CircleBorderImageView) view.findViewById(R.id.aaq);
            this.titleView = (TextView) view.findViewById(R.id.amy);
            this.effectView = (SvgaPlayerView) view.findViewById(R.id.yw);
        }

        @Override
        public final void bind(Notice notice) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.bind(notice);
            if (notice != null) {
                ImageLoader.getInstance().loadInto(notice.imageUrl, this.avatarView);
                this.titleView.setText(notice.title);
                this.titleView.setTextColor(notice.textColor);
                SvgaPlayerView player = this.svgaView;
                // Set before setFromAssets, so the value is in place when the asset starts.
                player.loops = -1;
                player.setFromAssets(notice.svgaUrl);
                this.view.setVisibility(View.VISIBLE);
                int amount = notice.amount;
                // Only amounts 100, 250 and 500 play an extra effect, and any other value,
                // including the default 0, plays none. For example, amount 250 plays
                // svga/lucky/hel_250.svga on effectView.
                if (amount == 100) {
                    this.effectView.playAsset("svga/lucky/hel_100.svga");
                } else if (amount == 250) {
                    this.effectView.playAsset("svga/lucky/hel_250.svga");
                } else if (amount == 500) {
                    this.effectView.playAsset("svga/lucky/hel_500.svga");
                }
            } else {
                this.listener.onError();
            }
        }
    }

    /**
     * Data for one banner entry. type chooses the layout in showNext, and textSize (dp), textColor
     * and amount keep their defaults unless a sender sets them.
     */
    public static final class Notice {
        public int type;
        public String noticeType;
        public String svgaUrl;
        public CharSequence title;
        public SpannableStringBuilder content;
        public String altText;
        public float spacing;
        public String icon;
        public String imageUrl;
        public String badgeUrl;
        public float textSize = 21.33F;
        /**
         * Computed through RcApplication.getAppValue each time a Notice is constructed.
         */
        public int textColor = RcApplication.getAppValue(R.color.hs);
        public int amount = 0;
    }

    /**
     * Shared base for the three layouts: it keeps the root view, the banner as Callback5 listener,
     * and the SVGA player at R.id.es if the layout has one.
     */
    public static class BannerHolder {
        public Notice notice;
        public final View view;
        public final Callback5 listener;
        public final SvgaPlayerView svgaView;

        public BannerHolder(View view, NoticeBanner banner) {
            this.view = view;
            this.listener = banner;
            this.svgaView = (SvgaPlayerView) view.findViewById(R.id.es);
            // The banner is passed to the player as its listener only when the player exists.
            if (this.svgaView != null) {
                this.svgaView.setListener(banner);
            }
            // Every layout must contain R.id.b7q. A null result here throws during construction,
            // and showNext's try turns that into onError.
            view.findViewById(R.id.b7q).setOnClickListener(new NoticeClickListener(this));
        }

        /**
         * Stores the notice and, when it is non-null, sends a report map whose only key is
         * notice_type. Subclasses call this first and then handle null themselves by calling
         * onError.
         */
        public void bind(Notice notice) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.notice = notice;
            if (notice != null) {
                String noticeType = notice.noticeType;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
                ArrayMap params = new ArrayMap<>();
                try {
                    params.put("notice_type", noticeType);
                } catch (Exception unused) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(params);
            }
        }
    }
}
