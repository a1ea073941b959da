/*
 * Shows queued banners in up to three on-screen slots. enqueueBanner adds a banner to
 * pendingBanners and posts a LogTask to the main-looper handler. fillSlots, reachable through
 * handleFillSlots, gives each empty slot the oldest queued banner that still has at least one
 * second left, dropping expired ones, and showSlot binds that banner and starts the slot's
 * animation. SlotAnimationListener reacts to each animation's end with a delayed task, and
 * onSlotAnimationEnd leads to resetSlot, which hides the slot, clears its banner field and posts
 * another fill. Slot views come from four lazy lists indexed 0 to 2, while the animation listeners
 * and resetSlot number slots 1 to 3.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import app.badge.AvatarImageView;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.radio.RadioRoomPresenter;
import unnamed.JumpUtils;
import unnamed.BannerBinding;
import unnamed.BannerInfo;
import unnamed.BaseDialog;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LogTask;

/**
 * 横幅排队显示控件。
 * 横幅信息在加入时进入队列，并按照加入队列的顺序显示；
 * 槽位的动画结束后会撤下该横幅，让下一条横幅上线。
 */
public final class BannerQueueView extends RelativeLayout {

    /**
     * Set in the constructor. The lazy view lists read it through getBinding, which has no null
     * check, so inflation must come before any list is built.
     */
    public BannerBinding viewBinding;

    // 显示时的动画
    public Animation firstSlotAnimation;
    public Animation secondSlotAnimation;
    public Animation thirdSlotAnimation;

    // 显示中的三个槽位展示的信息
    public BannerInfo firstBanner;
    public BannerInfo secondBanner;
    public BannerInfo thirdBanner;

    // 待展示的队列
    public final LinkedBlockingQueue<BannerInfo> pendingBanners = new LinkedBlockingQueue<>();

    /**
     * Used only by scheduleFill, which posts a LogTask to the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 懒加载的控件列表
    public final Lazy mainViews = LazyKt.lazy(new ImageViewsSupplier(this));
    /**
     * Each lazy list holds the three slot views in first, second, third order, so indexes 0 to 2
     * match the slot argument of showSlot. A list is built on first access and reused afterward.
     */
    public final Lazy cardViews = LazyKt.lazy(new CardViewsSupplier(this));
    public final Lazy extraViews = LazyKt.lazy(new SecondaryViewsSupplier(this));
    public final Lazy container = LazyKt.lazy(new ContainersSupplier(this));
    /**
     * Holds the three slot animations in slot order so showSlot can pick one by its 0-based slot
     * index.
     */
    public final ArrayList<Animation> animations = new ArrayList<>();

    public BannerQueueView(Context context) {
        this(context, null);
    }

    public BannerQueueView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public BannerQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs here so that viewBinding exists before any slot, animation or lazy list
        // is touched.
        initBinding();
    }

    /**
     * These static bridges forward their arguments unchanged to the private static handlers, so
     * lambdas and other classes can reach them.
     */
    public static void handleSlotClick(BannerInfo currentBanner, BannerQueueView queueView, View view) {
        onSlotClick(currentBanner, queueView, view);
    }

    public static void handleEnterRoom(BannerInfo currentBanner, BannerQueueView queueView, BaseDialog dialog, int which) {
        onEnterRoomConfirmed(currentBanner, queueView, dialog, which);
    }

    public static void handleFillSlots(BannerQueueView queueView) {
        fillSlots(queueView);
    }

    public static void handleCancel(BaseDialog dialog, int which) {
        onCancelClicked(dialog, which);
    }

    /**
     * Forwards a 1-based slot number, as registered in initAnimations, to resetSlot.
     */
    public static final void onSlotAnimationEnd(BannerQueueView this$0, int slot) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this$0.resetSlot(slot);
    }

    /**
     * Returns viewBinding without the uninitialized-property check, for the lazy suppliers; it is
     * null until initBinding has run.
     */
    public static final BannerBinding getBinding(BannerQueueView queueView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return queueView.viewBinding;
    }

    // 初始化标题、动画，并且隐藏所有槽位
    private void initBinding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // attachToRoot is true, so the slot layouts become children of this view.
        BannerBinding viewBinding = BannerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.viewBinding = viewBinding;
        BannerBinding viewBinding22 = this.viewBinding;
        BannerBinding viewBinding3 = null;
        // This check cannot fire right after the assignment above, and the same holds for the
        // repeated checks below.
        if (viewBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding22 = null;
        }
        // All three slots get the same title string.
        viewBinding22.firstSlot.titleView.setText(AppRuntime.getStringById(R.string.gm));
        BannerBinding viewBinding4 = this.viewBinding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding4 = null;
        }
        viewBinding4.secondSlot.titleView.setText(AppRuntime.getStringById(R.string.gm));
        BannerBinding viewBinding5 = this.viewBinding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding5 = null;
        }
        viewBinding5.thirdSlot.titleView.setText(AppRuntime.getStringById(R.string.gm));
        BannerBinding viewBinding6 = this.viewBinding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding6 = null;
        }
        // Slots start hidden; showSlot makes a slot visible only when that slot is filled.
        viewBinding6.firstSlot.getRoot().setVisibility(View.GONE);
        BannerBinding viewBinding7 = this.viewBinding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding7 = null;
        }
        viewBinding7.secondSlot.getRoot().setVisibility(View.GONE);
        BannerBinding viewBinding8 = this.viewBinding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            viewBinding3 = viewBinding8;
        }
        viewBinding3.thirdSlot.getRoot().setVisibility(View.GONE);
        // Animations are loaded after the binding exists, and each gets its slot listener.
        initAnimations();
    }

    private void initAnimations() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Each slot gets its own instance of the same animation resource, so each can carry its
        // own listener and run independently.
        this.firstSlotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a6);
        this.secondSlotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a6);
        this.thirdSlotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a6);
        Animation firstSlotAnimation = this.firstSlotAnimation;
        ArrayList<Animation> arrayList = this.animations;
        // The null checks keep the list in first, second, third order, which showSlot relies on
        // when it indexes by slot.
        if (firstSlotAnimation != null) {
            arrayList.add(firstSlotAnimation);
        }
        Animation secondSlotAnimation = this.secondSlotAnimation;
        if (secondSlotAnimation != null) {
            arrayList.add(secondSlotAnimation);
        }
        Animation thirdSlotAnimation2 = this.thirdSlotAnimation;
        if (thirdSlotAnimation2 != null) {
            arrayList.add(thirdSlotAnimation2);
        }
        // The listeners carry 1-based slot numbers, which resetSlot expects, unlike the 0-based
        // index that showSlot uses.
        setSlotListener(this.firstSlotAnimation, 1);
        setSlotListener(this.secondSlotAnimation, 2);
        setSlotListener(this.thirdSlotAnimation, 3);
    }

    private void setSlotListener(Animation animation, final int slot) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null animation gets no listener, so that slot would never be reset by an animation
        // end.
        if (animation == null) {
            return;
        }
        animation.setAnimationListener(new SlotAnimationListener(this, slot));
    }

    /**
     * 在队列中加入一条横排信息。
     *
     * @param bannerInfo 横排信息数据。
     */
    public final void enqueueBanner(BannerInfo bannerInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null banner throws here, before anything is queued.
        Intrinsics.checkNotNullParameter(bannerInfo, "info");
        // offer on this default-capacity queue keeps the banner until a fill polls it or detach
        // clears the queue.
        pendingBanners.offer(bannerInfo);
        // Requests a fill by posting to the main handler instead of touching the slots here.
        scheduleFill();
    }

    // 更新剩余秒数；剩余时间小于1秒时返回 true
    private boolean updateCountdown(BannerInfo banner) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The banner's start time plus duration is scaled by 1000 and compared with the
        // millisecond clock. With start 100, duration 30 and now at 125500 ms, 4500 ms remain, so
        // remainingSeconds becomes 4 and the result is false. At 129400 ms, 600 ms remain, which
        // gives 0 seconds and true.
        int remainingMs = (int) ((banner.getStartTime() + banner.getDuration()) * 1000 - System.currentTimeMillis());
        // Integer division truncates toward zero, so an end already passed, such as -2500 ms,
        // stores -2 and still returns true.
        banner.setRemainingSeconds(remainingMs / 1000);
        return remainingMs < 1000;
    }

    private void scheduleFill() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // enqueueBanner and resetSlot both request a fill only through this post.
        mainHandler.post(new LogTask(this, 13));
    }

    // 若某个槽位在显示中，则什么都不做；否则从等待队列中取出一条信息显示
    private static final void fillSlots(BannerQueueView this$0) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only a null slot field counts as a free slot; a slot showing a banner is left alone.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // 填充第一个槽位
        if (this$0.firstBanner == null) {
            // The oldest queued banner is taken first.
            BannerInfo info = this$0.pendingBanners.poll();
            // Expired banners are polled and dropped for good. updateCountdown also stores the
            // remaining seconds on the banner that is kept.
            while (info != null && this$0.updateCountdown(info)) {
                // 剩余时间小于一秒的话，直接略过。
                info = this$0.pendingBanners.poll();
            }
            // If the queue runs out, the slot field stays null and the slot stays hidden.
            this$0.firstBanner = info;
            BannerInfo filledInfo = this$0.firstBanner;
            if (filledInfo != null)
                this$0.showSlot(0, filledInfo);
        }

        // 填充第二个槽位
        if (this$0.secondBanner == null) {
            // The second and third slots repeat the same steps. With all slots free and queue A,
            // B, C, the slots get A, B and C in that order, skipping any banner with under one
            // second left.
            BannerInfo info = this$0.pendingBanners.poll();
            while (info != null && this$0.updateCountdown(info)) {
                // 剩余时间小于一秒的话，直接略过。
                info = this$0.pendingBanners.poll();
            }
            this$0.secondBanner = info;
            BannerInfo filledInfo = this$0.secondBanner;
            if (filledInfo != null)
                this$0.showSlot(1, filledInfo);
        }

        // 填充第三个槽位
        if (this$0.thirdBanner == null) {
            BannerInfo info = this$0.pendingBanners.poll();
            while (info != null && this$0.updateCountdown(info)) {
                // 剩余时间小于一秒的话，直接略过。
                info = this$0.pendingBanners.poll();
            }
            this$0.thirdBanner = info;
            BannerInfo filledInfo = this$0.thirdBanner;
            if (filledInfo != null)
                this$0.showSlot(2, filledInfo);
        }
    }

    private void showSlot(int slot, final BannerInfo currentBanner) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // slot is the 0-based index into the lazy lists and animations; that animation's listener
        // carries slot + 1.
        getContainers().get(slot).setVisibility(View.VISIBLE);
        if (currentBanner != null) {
            // The badge drawable is chosen from the banner's icon type.
            getSecondaryViews().get(slot).setImageResource(drawableForCount(currentBanner.getIconType()));
            // The progress ring is started with the banner's duration as given.
            getCardViews().get(slot).start(currentBanner.getDuration());
            ImageLoader.getInstance().loadWithOptions(currentBanner.getImageUrl(), (ImageView) getImageViews().get(slot), ImageOptions.DEFAULT);
        }
        // The end of this animation triggers the listener's delayed reset, which is what frees the
        // slot for the next banner.
        getContainers().get(slot).startAnimation(animations.get(slot));
        getContainers().get(slot).setClickable(true);
        // The lambda captures this banner, so a click acts on the banner that filled the slot, not
        // on a later one.
        getContainers().get(slot).setOnClickListener(view -> handleSlotClick(currentBanner, this, view));
    }

    // 根据图标类型选择角标图片
    private int drawableForCount(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Types 2 to 7 each get their own drawable, and any other value, including 0, 1 and
        // negatives, falls back to gj. For example, type 4 gives gm.
        switch (count) {
            case 2: return R.drawable.gk;
            case 3: return R.drawable.gl;
            case 4: return R.drawable.gm;
            case 5: return R.drawable.gn;
            case 6: return R.drawable.go;
            case 7: return R.drawable.gp;
            default: return R.drawable.gj;
        }
    }

    // 撤下编号为 1~3 的槽位，然后尝试从队列中补充
    private void resetSlot(int slot) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // slot is 1-based. Any other value changes nothing, but a fill is still posted.
        if (slot == 1) {
            this.firstBanner = null;
            BannerBinding bannerBinding = this.viewBinding;
            BannerBinding bannerBinding2 = null;
            if (bannerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                bannerBinding = null;
            }
            // The finished animation is detached from the slot root before the slot is hidden.
            bannerBinding.firstSlot.getRoot().clearAnimation();
            BannerBinding bannerBinding3 = this.viewBinding;
            if (bannerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            } else {
                bannerBinding2 = bannerBinding3;
            }
            bannerBinding2.firstSlot.getRoot().setVisibility(View.GONE);
        } else if (slot == 2) {
            this.secondBanner = null;
            BannerBinding bannerBinding4 = this.viewBinding;
            BannerBinding bannerBinding5 = null;
            if (bannerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                bannerBinding4 = null;
            }
            bannerBinding4.secondSlot.getRoot().clearAnimation();
            BannerBinding bannerBinding6 = this.viewBinding;
            if (bannerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            } else {
                bannerBinding5 = bannerBinding6;
            }
            bannerBinding5.secondSlot.getRoot().setVisibility(View.GONE);
        } else if (slot == 3) {
            this.thirdBanner = null;
            BannerBinding bannerBinding7 = this.viewBinding;
            BannerBinding bannerBinding8 = null;
            if (bannerBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                bannerBinding7 = null;
            }
            bannerBinding7.thirdSlot.getRoot().clearAnimation();
            BannerBinding bannerBinding9 = this.viewBinding;
            if (bannerBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            } else {
                bannerBinding8 = bannerBinding9;
            }
            bannerBinding8.thirdSlot.getRoot().setVisibility(View.GONE);
        }
        // A fill is posted after every reset, so the freed slot can take the next queued banner.
        scheduleFill();
    }

    // 点击槽位时弹出确认框，确认后进入对应房间
    private static final void onSlotClick(BannerInfo currentBanner, BannerQueueView this$0, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // While the presenter has pending jobs, a click shows no dialog.
        if (!RadioRoomPresenter.getInstance().pendingJobs.isEmpty()) {
            return;
        }
        // The dialog needs an activity; without a top activity the click does nothing.
        Activity activity = JumpUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setMessageGravity(17);
        dialog.setMessageTextSize(18);
        dialog.hideTitle();
        dialog.setMessageColor(AppRuntime.getColorById(2131099810));
        dialog.setMessage(AppRuntime.getStringById(R.string.ue));
        // Confirm goes to onEnterRoomConfirmed with the clicked banner; cancel only dismisses the
        // dialog.
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.jb), (dialog1, which) -> handleEnterRoom(currentBanner, this$0, dialog1, which));
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), BannerQueueView::handleCancel);
        dialog.show();
    }

    private static final void onEnterRoomConfirmed(BannerInfo currentBanner, BannerQueueView this$0, BaseDialog dialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // roomKind is 1 when the banner is in a room and 0 otherwise. Room id 42 with isInRoom
        // true jumps with rid=42 and roomKind=1.
        String roomKind = currentBanner.isInRoom() ? "&roomKind=1" : "&roomKind=0";
        JumpUtils.startJump(this$0.getContext(), "app://room?rid=" + currentBanner.getRoomId() + roomKind);
        // All slots are hidden and their banners forgotten, but queued banners are kept and no
        // fill is posted here.
        this$0.resetViews();
        dialog.dismiss();
    }

    private static final void onCancelClicked(BaseDialog dialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dialog.dismiss();
    }

    /**
     * Each getter builds its list through the matching supplier on first call and returns that
     * same list afterward.
     */
    private final List<AvatarImageView> getImageViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) mainViews.getValue();
    }

    private final List<RingProgressView> getCardViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) cardViews.getValue();
    }

    private final List<AvatarImageView> getSecondaryViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) extraViews.getValue();
    }

    private final List<RelativeLayout> getContainers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) container.getValue();
    }

    @Override
    public void onDetachedFromWindow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromWindow();
        // Slots are hidden and banners forgotten first, then each animation is cancelled and
        // dropped, and the queue is emptied last.
        resetViews();
        Animation animation = this.firstSlotAnimation;
        if (animation != null) animation.cancel();
        this.firstSlotAnimation = null;

        animation = this.secondSlotAnimation;
        if (animation != null) animation.cancel();
        this.secondSlotAnimation = null;

        animation = this.thirdSlotAnimation;
        if (animation != null) animation.cancel();
        this.thirdSlotAnimation = null;

        this.pendingBanners.clear();
    }

    private void resetViews() {
        // Hides all three slots and makes them unclickable, so a hidden slot cannot open a dialog.
        // It also forgets the three banners and stops each progress ring.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BannerBinding viewBinding2 = this.viewBinding;
        BannerBinding viewBinding3 = null;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding2 = null;
        }
        viewBinding2.firstSlot.getRoot().setVisibility(View.GONE);
        BannerBinding viewBinding4 = this.viewBinding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding4 = null;
        }
        viewBinding4.secondSlot.getRoot().setVisibility(View.GONE);
        BannerBinding viewBinding5 = this.viewBinding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding5 = null;
        }
        viewBinding5.thirdSlot.getRoot().setVisibility(View.GONE);
        BannerBinding viewBinding6 = this.viewBinding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding6 = null;
        }
        viewBinding6.firstSlot.getRoot().setClickable(false);
        BannerBinding viewBinding7 = this.viewBinding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding7 = null;
        }
        viewBinding7.secondSlot.getRoot().setClickable(false);
        BannerBinding viewBinding8 = this.viewBinding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding8 = null;
        }
        viewBinding8.thirdSlot.getRoot().setClickable(false);
        this.firstBanner = null;
        this.secondBanner = null;
        this.thirdBanner = null;
        BannerBinding viewBinding9 = this.viewBinding;
        if (viewBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding9 = null;
        }
        viewBinding9.firstSlot.progressView.stop();
        BannerBinding viewBinding10 = this.viewBinding;
        if (viewBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding10 = null;
        }
        viewBinding10.secondSlot.progressView.stop();
        BannerBinding viewBinding11 = this.viewBinding;
        if (viewBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            viewBinding3 = viewBinding11;
        }
        viewBinding3.thirdSlot.progressView.stop();
    }

    /** Version B's name of enqueueBanner. */
    public final void enqueue(BannerInfo bannerInfo) {
        // Has the same effect as enqueueBanner, including its null check and fill request.
        enqueueBanner(bannerInfo);
    }
}
