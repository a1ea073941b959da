/*
 * Shows gift popups from a queue in two on-screen slots. Each message to the main-thread handler
 * takes the head entry of queue into whichever ItemHolder is idle, binding that holder to its slot
 * view on first use, and render fills the slot in and slides it in. The holder's ticker then
 * drains the entry's pending RoomStatus items one at a time, posting a GiftNumberRender for each.
 * When none remain, the ticker drops the key from pendingByKey and slides the slot out. When the
 * queue is empty and both holders are idle, dispatchNext posts a HideViewRunnable for the layout.
 */
package app.gift.ui;

import android.content.Context;
import unnamed.Helpers2;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import unnamed.AccountState;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.Dimens;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageSpanHelper;
import unnamed.RoomStatus;

public class GiftPopupLayout extends FrameLayout {

    /**
     * Level thresholds used by render. Levels 4, 5 and 6, and anything from 7 up, each get their
     * own frame and background when the entry is not highlighted; lower levels use the plain
     * style.
     */
    public static final int G_4 = 4;
    public static final int G_5 = 5;
    public static final int G_6 = 6;
    public static final int G_7 = 7;

    static {
        int base = Dimens.base;
    }

    /**
     * Image options shared by every background load onto a holder's rootView in render. They are
     * built the same way in each constructor, with the RTL flag read from StringUtils at
     * construction.
     */
    public final ImageOptions options;

    /**
     * Plain ArrayList read by the handler, which always takes index 0, and emptied by
     * onDetachedFromWindow. Both of these run on the main thread.
     */
    public final ArrayList<QueueEntry> queue;

    //记录正在播放或者即将播放的礼物记录key
    public final ConcurrentHashMap<String, QueueEntry> pendingByKey;


    /**
     * The handler tries secondaryHolder first, so a lone popup appears in the R.id.zk slot.
     * primaryHolder (R.id.zj) is used only while the secondary slot is busy.
     */
    public final ItemHolder primaryHolder;

    public final ItemHolder secondaryHolder;

    /**
     * Bound to the main looper, so each message and the UI work it triggers run on the UI thread.
     * The message contents are ignored; only its arrival matters.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(msg);
            if(primaryHolder!=null && secondaryHolder!=null){
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Nothing left to show, so dispatchNext hides the layout if both slots are also
                // idle.
                if (queue.isEmpty()) {
                    dispatchNext(GiftPopupLayout.this);
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ItemHolder target = null;
                // target always starts null, so this test reduces to secondaryHolder.idle. If
                // neither holder is idle, nothing happens and the head entry stays queued for a
                // later message.
                if (target == null && secondaryHolder.idle) {
                    if (secondaryHolder.rootView == null) {
                        secondaryHolder.bind(GiftPopupLayout.this.findViewById(R.id.zk));
                    }
                    target = secondaryHolder;
                } else if (primaryHolder.idle) {
                    if (primaryHolder.rootView == null) {
                        primaryHolder.bind(GiftPopupLayout.this.findViewById(R.id.zj));
                    }
                    target = primaryHolder;
                }
                if (target != null) {
                    try {
                        // The holder is marked busy before the head is removed. If remove or
                        // render throws, the catch below restores idle, clears entry, hides the
                        // slot and its extras, and calls dispatchNext, so a failing entry is
                        // dropped rather than retried.
                        target.idle = false;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    target.entry = queue.remove(0);
                        target.render();
                    } catch (Exception e) {
                        target.rootView.setVisibility(View.INVISIBLE);
                        target.idle = true;
                        target.entry = null;
                        target.tagView.setVisibility(View.GONE);
                        target.svgaView.setVisibility(View.GONE);
                        target.badgeView.setVisibility(View.GONE);
                        target.badgeView.clearAnimation();
                        target.tagView.clearAnimation();
                        target.svgaView.setVisibility(View.GONE);
                        target.svgaView.stopAnimation();
                        dispatchNext(GiftPopupLayout.this);
                    }
                }
            }else{
                // Reached only if a holder reference is null. The same empty message is sent again
                // one second later to retry.
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };

    /**
     * All three constructors perform the same field setup. A change to one must be mirrored in the
     * others, since the final fields are assigned only in the constructors.
     */
    public GiftPopupLayout(Context context) {
        super(context);
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        builder.setRtl(StringUtils.isRtl());
        builder.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        options = builder.build();
        queue = new ArrayList<>();
        pendingByKey = new ConcurrentHashMap<>();
        primaryHolder = new ItemHolder();
        secondaryHolder = new ItemHolder();
    }



    public GiftPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        builder.setRtl(StringUtils.isRtl());
        builder.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        options = builder.build();
        queue = new ArrayList<>();
        pendingByKey = new ConcurrentHashMap<>();
        primaryHolder = new ItemHolder();
        secondaryHolder = new ItemHolder();
    }


    public GiftPopupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        builder.setRtl(StringUtils.isRtl());
        builder.size(Integer.MIN_VALUE, Integer.MIN_VALUE);
        options = builder.build();
        queue = new ArrayList<>();
        pendingByKey = new ConcurrentHashMap<>();
        primaryHolder = new ItemHolder();
        secondaryHolder = new ItemHolder();
    }


    /**
     * Synchronizes on the layout's monitor and posts a HideViewRunnable only when both holders
     * report idle. While either slot is busy it does nothing.
     */
    public static void dispatchNext(GiftPopupLayout layout) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized(layout) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (layout.primaryHolder.idle && layout.secondaryHolder.idle) {
                layout.post(new HideViewRunnable(layout));
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        // A null token removes every pending message, including the one-second retry. The queue is
        // then dropped and both holders are marked idle, so a reattached layout starts with free
        // slots.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        queue.clear();
        if (primaryHolder != null) primaryHolder.idle = true;
        if (secondaryHolder != null) secondaryHolder.idle = true;
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
    }

    /**
     * Data for one popup. key identifies the entry in pendingByKey. pending holds the RoomStatus
     * items the ticker consumes, and its index 0 also gives the background image. firstItem
     * supplies the nick, level and avatar. secondItem's nick, or a fallback string, goes in the
     * description. highlighted forces the plain style with its own background.
     */
    public static final class QueueEntry {
        public String key;
        public final ArrayList pending = new ArrayList();
        public AccountState firstItem;
        public AccountState secondItem;
        public boolean highlighted = false;

    }

    /**
     * Holds one slot's views and its current entry. bind must run before render or the ticker
     * touch the views; the handler binds each holder on first use. idle is true while the slot can
     * take a new entry.
     */
    public final class ItemHolder {
        public final GiftPopupLayout outer = GiftPopupLayout.this;
        public View rootView;
        /**
         * Image-span prefix placed before the second name in descView. It is built once per holder
         * and reused for every entry.
         */
        public final SpannableString prefix = ImageSpanHelper.createImageSpanFromRes(R.drawable.t8, Dimens.smallIconSize, Dimens.smallIconSize, R.drawable.t8, StringUtils.isRtlLayout());
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public TextView countView;
        public ImageView bgView;
        public ImageView badgeView;
        public ImageView frameView;
        public TextView tagView;
        public SvgaPlayerView svgaView;
        public QueueEntry entry;
        public AnimationSet enterAnimation;
        public AnimationSet exitAnimation;
        public boolean idle = true;

        /**
         * Requires entry with a non-empty pending list and non-null items. Any exception
         * propagates to the handler's catch, which drops the entry.
         */
        public final void render() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            AccountState item = entry.firstItem;
            titleView.setText(item.getNick());
            int level = item.getUserInfo().getLevel();
            boolean highlighted = entry.highlighted;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (MarginLayoutParams) titleView.getLayoutParams();
            // Tiers are checked from the top. Level 9, not highlighted, takes the first branch;
            // level 6 takes the second. A highlighted entry of any level, or any level of 3 or
            // below, falls to the last branch with the normal avatar size.
            if (level >= G_7 && !highlighted) {
                params.height = params.width = Dimens.avatarSizeLarge;
                marginParams.setMarginStart(Dimens.avatarMarginLarge);
                ImageLoader.getInstance().loadInto(R.drawable.sr, frameView);
                ImageLoader.getInstance().loadWithOptions(R.drawable.t5, rootView, options);
            } else {
                if (level == G_6 && !highlighted) {
                    params.height = params.width = Dimens.avatarSizeLarge;
                    marginParams.setMarginStart(Dimens.avatarMarginLarge);
                    ImageLoader.getInstance().loadInto(R.drawable.sq, frameView);
                    ImageLoader.getInstance().loadWithOptions(R.drawable.t4, rootView, options);
                } else {
                    if (level == G_5 && !highlighted) {
                        marginParams.setMarginStart(Dimens.avatarMarginLarge);
                        params.height = params.width = Dimens.avatarSizeLarge;
                        ImageLoader.getInstance().loadInto(R.drawable.sp, frameView);
                        ImageLoader.getInstance().loadWithOptions(R.drawable.t3, rootView, options);
                    } else {
                        if (level == G_4 && !highlighted) {
                            marginParams.setMarginStart(Dimens.avatarMarginLarge);
                            params.height = params.width = Dimens.avatarSizeLarge;
                            ImageLoader.getInstance().loadInto(R.drawable.so, frameView);
                            ImageLoader.getInstance().loadWithOptions(R.drawable.t2, rootView, options);
                        } else {
                            marginParams.setMarginStart(Dimens.avatarMargin);
                            int dim = Dimens.avatarSize;
                            params.height = params.width = dim;
                            // The plain branch clears the frame and any earlier tier background.
                            // Holders are reused, so these views may still carry the previous
                            // entry's images.
                            ImageLoader.getInstance().clear2(frameView);
                            ImageLoader.getInstance().clear2(rootView);
                            frameView.setBackground(null);
                            if (highlighted) {
                                ImageLoader.getInstance().loadWithOptions(R.drawable.t6, rootView, options);
                            } else {
                                ImageLoader.getInstance().loadWithOptions(R.drawable.t7, rootView, options);
                            }
                        }
                    }

                }
            }

            // The params were changed in place and are reapplied here so the new avatar size and
            // title margin take effect.
            iconView.setLayoutParams(params);
            titleView.setLayoutParams(marginParams);
            SpannableStringBuilder suffix = SpannableStringBuilder.valueOf("");
            // A uid above 0 shows the second item's nick; 0 or a negative uid shows string f8
            // instead. The final text reads: prefix image, a space, then the name.
            if (entry.secondItem.getUid() > 0) {
                suffix.append(entry.secondItem.getNick());
            } else {
                suffix.append(RcApplication.getStringRes(R.string.f8));
            }
            SpannableStringBuilder finalText = suffix.insert(0, " ").insert(0, prefix);
            descView.setText(finalText);

            ImageLoader.getInstance().loadInto(entry.firstItem.getUserInfo().getAvatar(), iconView);
            // Only reads the first pending item for the background; the ticker removes that item
            // later.
            ImageLoader.getInstance().loadInto(((RoomStatus) entry.pending.get(0)).getUrl(), bgView);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Built once per holder and reused. Type 2 is Animation.RELATIVE_TO_PARENT, so the
            // slot starts one full parent width to the left (to the right in RTL) and slides into
            // place while fading in over 200 ms. fillAfter keeps the end state.
            if (enterAnimation == null) {
                TranslateAnimation move = new TranslateAnimation(2, StringUtils.isRtlLayout() ? 1.0F : -1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
                AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
                enterAnimation = new AnimationSet(true);
                enterAnimation.addAnimation(move);
                enterAnimation.addAnimation(fade);
                enterAnimation.setDuration(200);
                enterAnimation.setInterpolator(new LinearInterpolator());
                enterAnimation.setFillAfter(true);
                enterAnimation.setAnimationListener(new AnimationEndListener(this));
            }
            rootView.setVisibility(View.VISIBLE);

            ItemHolder holder = this;
            holder.rootView.startAnimation(holder.enterAnimation);

        }

        /**
         * Caches the slot's child views from the given root. It must be called before other
         * methods use those views.
         */
        public final void bind(View view) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            rootView = view;
            iconView = view.findViewById(R.id.r8);
            titleView = view.findViewById(R.id.r6);
            descView = view.findViewById(R.id.r3);
            countView = view.findViewById(R.id.r7);
            bgView = view.findViewById(R.id.r4);

            RelativeLayout relativeLayout = view.findViewById(R.id.r5);
            badgeView = view.findViewById(R.id.rc);
            tagView = view.findViewById(R.id.am4);
            frameView = view.findViewById(R.id.rp);
            svgaView = view.findViewById(R.id.svgaPlay);
            // When a run finishes, the player is moved to the 60% point with the flag set to true,
            // so the animation is not left on its last frame.
            svgaView.callback = new SVGACallback() {
                @Override
                public final void onRepeat() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onFinished() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    svgaView.stepToPercentage(0.6f, true);
                }

                @Override
                public final void onPause() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onStart() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            };
            ImageLoader.getInstance().loadInto(R.drawable.w3, badgeView);
            TextView textView = view.findViewById(R.id.r9);
            SpannableString spannableString = SpannableString.valueOf("x");
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The one-character "x" text is drawn as
            // the nd image.
            spannableString.setSpan(new ImageSpan(RcApplication.getInstance(), R.drawable.nd), 0, spannableString.length(), 18);
            textView.setText(spannableString);
        }

        /**
         * Cancels both animations and hides the slot and its extras. It skips the views when the
         * holder is unbound, and it leaves idle and entry unchanged.
         */
        public final void reset() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (enterAnimation != null) {
                enterAnimation.cancel();
            }
            if (exitAnimation != null) {
                exitAnimation.cancel();
            }
            if (rootView != null) {
                rootView.setVisibility(View.INVISIBLE);
                tagView.setVisibility(View.GONE);
                svgaView.setVisibility(GONE);
                badgeView.setVisibility(GONE);
                badgeView.clearAnimation();
                tagView.clearAnimation();
                svgaView.setVisibility(View.GONE);
                svgaView.stopAnimation();
            }

        }

        /**
         * Drains the entry one item per run. Each removed RoomStatus goes to a GiftNumberRender
         * posted on the layout, and then the ticker reposts itself. Example with three pending
         * items: runs at 0, 150 and 300 ms each take one item. The third leaves the list empty, so
         * the next run comes 1500 ms later, finds nothing left, and takes the exit path.
         */
        public final Runnable ticker = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (entry != null && !entry.pending.isEmpty()) {
                    ArrayList pending = entry.pending;
                    RoomStatus roomStatus = (RoomStatus) pending.remove(0);
                    // For type 1, each entry of rebackMultipeList with show == 1 is applied and
                    // the status is flagged as applied. The one-element case does the same for its
                    // single item, and a null or empty list is skipped.
                    if (roomStatus.type == 1) {
                        if (roomStatus.rebackMultipeList != null && roomStatus.rebackMultipeList.size() > 1) {
                            for (int y = 0; y < roomStatus.rebackMultipeList.size(); y++) {
                                if (roomStatus.rebackMultipeList.get(y).getShow() == 1) {
                                    roomStatus.rebackMultipeList.get(y).apply();
                                    roomStatus.applied = true;
                                }
                            }
                        } else if (roomStatus.rebackMultipeList != null && roomStatus.rebackMultipeList.size() == 1) {
                            if (roomStatus.rebackMultipeList.get(0).getShow() == 1) {
                                roomStatus.rebackMultipeList.get(0).apply();
                                roomStatus.applied = true;
                            }

                        }
                    }

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GiftNumberRender runnable = new GiftNumberRender(ItemHolder.this,roomStatus);
                    GiftPopupLayout.this.post(runnable);
                    QueueEntry x = entry;
                    Runnable y = this;
                    // The short delay paces the remaining items. The long delay holds the last
                    // item on screen before the next run takes the exit path.
                    if (x != null && !x.pending.isEmpty()) {
                        GiftPopupLayout.this.postDelayed(y, 150);
                    } else {
                        GiftPopupLayout.this.postDelayed(y, 1500);
                    }
                } else {
                    if (entry != null) {
                        // The key leaves pendingByKey as the slot starts leaving, not after the
                        // exit animation ends.
                        pendingByKey.remove(entry.key);
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Mirror of the enter set: the slot moves from its place to one parent width
                    // left (right in RTL) while fading out over 200 ms. HideAnimationListener
                    // receives this holder.
                    if (exitAnimation == null) {
                        TranslateAnimation move = new TranslateAnimation(2, 0.0F, 2, StringUtils.isRtlLayout() ? 1.0F : -1.0F, 2, 0.0F, 2, 0.0F);
                        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
                        AnimationSet exitSet = new AnimationSet(true);
                        exitSet.addAnimation(move);
                        exitSet.addAnimation(fade);
                        exitSet.setDuration(200);
                        exitSet.setInterpolator(new LinearInterpolator());
                        exitSet.setFillAfter(true);
                        exitSet.setAnimationListener(new HideAnimationListener(ItemHolder.this));
                        exitAnimation = exitSet;
                    }
                    rootView.startAnimation(exitAnimation);
                }
            }
        };
    }
}
