/*
 * Shows a row of user badges: a country flag, charm, wealth and active level chips, a VIP icon and
 * up to three wear images, inflated from R.layout.mh and reached through viewBinding. Callers
 * chain the set* methods, which only store values, and then call refresh. refresh shows or hides
 * each slot, loads images through ImageLoader and recomputes hasContent. It can hide the whole
 * view when nothing is shown, and it zeroes the start margin of the first visible slot. Size
 * setters change layout params directly and take effect without refresh. viewBinding and
 * countryOption are set in initViews, which every constructor runs.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.badge.AvatarImageView;

import app.runtime.CallCounter;

import unnamed.ClickHandler;
import unnamed.LocaleUtils;
import unnamed.ImageOptions;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import unnamed.RoundedCornersTransformation;
import unnamed.DimenUtils;
import unnamed.UserBadgeBinding;

public final class UserBadgeView extends FrameLayout {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * A null or empty value hides the flag. A non-empty value is passed to ImageLoader as the
     * image source.
     */
    public String countryCode = "";
    /**
     * Set once from LocaleUtils.isRtlLayout() in initViews. When true, refresh flips the level
     * chip backgrounds horizontally.
     */
    public boolean mirrored;
    /**
     * This level and the next three hide their slot in refresh when 0 or below.
     */
    public int vipLevel;
    public int wealthLevel;
    public int charmLevel;
    public int activeLevel;
    /**
     * Recomputed by every refresh; true when at least one slot was made visible.
     */
    public boolean hasContent;
    /**
     * When true, the default, refresh hides the whole view if hasContent is false and shows it
     * otherwise.
     */
    public boolean autoHide = true;
    public UserBadgeBinding viewBinding;
    public ImageOptions countryOption;
    /**
     * Owned by this view and filled by setWearUrls; refresh displays at most the first three
     * entries.
     */
    public final ArrayList<String> wearUrls = new ArrayList<>();

    public UserBadgeView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    public UserBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    public UserBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    /**
     * Converts dp to pixels, rounding half up: 2 dp at density 2.75 gives 5.5 + 0.5 = 6.0, so 6
     * px.
     */
    private final int dpToPx(float dp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Walks the slots in order and gives the first visible one a start margin of 0 through
     * setSlotMargin, using its tag parsed as an int as the slot number. Only that slot changes;
     * margins set earlier on the others stay. If that slot has no tag, or no slot is visible,
     * nothing changes. A tag that is not an integer makes parseInt throw NumberFormatException.
     */
    private final void selectFirstVisibleSlot() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            // Throws when the binding is not set, so the null assignment after it is never
            // reached; the same guard recurs in the other methods.
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        // This order (country, wealth, charm, active, VIP, wear 1 to 3) differs from
        // setSlotMargin's numbering, which puts charm before wealth. That is why the view's tag,
        // not its position here, picks the slot.
        final ArrayList arrayList = CollectionsKt.arrayListOf(new View[]{binding.ivCountry, binding.clWealth,
            binding.clCharm, binding.clActive, binding.ivVip, binding.ivWear1, binding.ivWear2, binding.ivWear3});
        for (int i = 0; arrayList.size() > i; i++) {
            Object obj = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "sortViewsArray[i]");
            View v = (View) obj;
            if (v.getVisibility() == View.VISIBLE) {
                // The first visible slot gets no start margin
                Object tag = v.getTag();
                if (tag != null) {
                    Intrinsics.checkNotNullExpressionValue(tag, "tag");
                    setSlotMargin(Integer.parseInt(tag.toString()), 0.0f);
                    return;
                }
                return;
            }
        }
    }

    private final void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.mirrored = LocaleUtils.isRtlLayout();
        // Inflates R.layout.mh attached to this view, then binds from its child R.id.zc rather
        // than from the root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mh, this, true);
        UserBadgeBinding bind = UserBadgeBinding.bind(view.findViewById(R.id.zc));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(mView.findViewById(R.id.llPendants))");
        this.viewBinding = bind;
        // Options for the country flag: center-crop, corners rounded by 2.5 dp, and R.drawable.j9
        // shown when loading fails.
        final ImageOptions build = new ImageOptions.Builder()
            .error(R.drawable.j9).scaleType(ImageView.ScaleType.CENTER_CROP)
            .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(2.5f))).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().failCommon(R.d\u2026   )\n            .build()");
        this.countryOption = build;
    }

    /**
     * Applies the stored values to the views; call it after the setters, since they redraw
     * nothing. Each slot is handled independently, and the last two steps depend on the visibility
     * results of all the others.
     */
    public final void refresh() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Reset first so content found by an earlier refresh cannot keep the view shown.
        this.hasContent = false;
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        if (this.countryCode == null || this.countryCode.length() == 0) {
            binding.ivCountry.setVisibility(View.GONE);
        } else {
            binding.ivCountry.setVisibility(View.VISIBLE);
            ImageLoader imageLoader2 = ImageLoader.getInstance();
            String code = this.countryCode;
            ImageOptions build = this.countryOption;
            if (build == null) {
                Intrinsics.throwUninitializedPropertyAccessException("countryOption");
                build = null;
            }
            // The flag loads asynchronously through ImageLoader, but hasContent is set right away
            // whatever the load result.
            imageLoader2.loadWithOptions(code, binding.ivCountry, build);
            this.hasContent = true;
        }
        // Charm and wealth take their background from LocaleUtils.getLevelBg, while active uses
        // LocaleUtils.getActiveBg; each chip shows its level as text.
        if (this.charmLevel > 0) {
            binding.clCharm.setVisibility(View.VISIBLE);
            int charmRid = LocaleUtils.getCharmIcon(this.charmLevel);
            binding.ivCharm.setImageResource(charmRid);
            int bid = LocaleUtils.getLevelBg(this.charmLevel);
            binding.bgCharm.setBackgroundResource(bid);
            binding.tvCharm.setText(String.valueOf(this.charmLevel));
            this.hasContent = true;
        } else {
            binding.clCharm.setVisibility(View.GONE);
        }
        if (this.wealthLevel > 0) {
            binding.clWealth.setVisibility(View.VISIBLE);
            int wealthRid = LocaleUtils.getWealthIcon(this.wealthLevel);
            binding.ivWealth.setImageResource(wealthRid);
            int bid = LocaleUtils.getLevelBg(this.wealthLevel);
            binding.bgWealth.setBackgroundResource(bid);
            binding.tvWealth.setText(String.valueOf(this.wealthLevel));
            this.hasContent = true;
        } else {
            binding.clWealth.setVisibility(View.GONE);
        }
        if (this.activeLevel > 0) {
            binding.clActive.setVisibility(View.VISIBLE);
            int activeRid = LocaleUtils.getActiveIcon(this.activeLevel);
            binding.ivActive.setImageResource(activeRid);
            int bid = LocaleUtils.getActiveBg(this.activeLevel);
            binding.bgActive.setBackgroundResource(bid);
            binding.tvActive.setText(String.valueOf(this.activeLevel));
            this.hasContent = true;
        } else {
            binding.clActive.setVisibility(View.GONE);
        }
        // Rotating 180 degrees around the Y axis mirrors each chip background. It is never undone
        // here, but mirrored is fixed in initViews, so every refresh sets the same rotation.
        if (this.mirrored) {
            binding.bgCharm.setRotationY(180.0f);
            binding.bgWealth.setRotationY(180.0f);
            binding.bgActive.setRotationY(180.0f);
        }
        if (this.vipLevel > 0) {
            binding.ivVip.setVisibility(View.VISIBLE);
            int vipRid = LocaleUtils.getVipIcon(this.vipLevel);
            binding.ivVip.setImageResource(vipRid);
            this.hasContent = true;
        } else {
            binding.ivVip.setVisibility(View.GONE);
        }
        if (this.wearUrls.isEmpty()) {
            binding.ivWear1.setVisibility(View.GONE);
            binding.ivWear2.setVisibility(View.GONE);
            binding.ivWear3.setVisibility(View.GONE);
        } else {
            // All three are hidden first, so slots beyond the current list size don't keep images
            // from an earlier refresh.
            binding.ivWear1.setVisibility(View.GONE);
            binding.ivWear2.setVisibility(View.GONE);
            binding.ivWear3.setVisibility(View.GONE);
            List dispImgViews = CollectionsKt.listOf(new AvatarImageView[]{
                binding.ivWear1, binding.ivWear2, binding.ivWear3});
            int count = 0;
            Iterator<String> it = this.wearUrls.iterator();
            while (it.hasNext()) {
                String imageUrl = it.next();
                // URLs past the third are skipped. With five URLs, indices 0 to 2 load into
                // ivWear1 to ivWear3 and 3 to 4 are ignored, though hasContent still becomes true.
                if (count < dispImgViews.size()) {
                    ((AvatarImageView) dispImgViews.get(count)).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(imageUrl,
                        (ImageView) dispImgViews.get(count));
                }
                count++;
            }
            this.hasContent = true;
        }
        if (this.autoHide) {
            hideIfEmpty();
        }
        // Runs even when autoHide is off or the view was just hidden, so margins stay consistent
        // once it is shown again.
        selectFirstVisibleSlot();
    }

    /**
     * Returns this for chaining; the value takes effect on the next refresh.
     */
    public final UserBadgeView setCountryCode(String countryCode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.countryCode = countryCode;
        return this;
    }

    public final UserBadgeView setVipLevel(Integer level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null level leaves the previous value in place, so a level can only be cleared by
        // passing 0.
        if (level != null) {
            this.vipLevel = level.intValue();
        }
        return this;
    }

    public final UserBadgeView setWealthLevel(Integer level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (level != null) {
            this.wealthLevel = level.intValue();
        }
        return this;
    }

    public final UserBadgeView setCharmLevel(Integer level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (level != null) {
            this.charmLevel = level.intValue();
        }
        return this;
    }

    public final UserBadgeView setActiveLevel(Integer level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (level != null) {
            this.activeLevel = level.intValue();
        }
        return this;
    }

    public final UserBadgeView setWearUrls(List<String> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Cleared first, so a null or empty list removes all wear images on the next refresh.
        this.wearUrls.clear();
        if (!(list == null || list.isEmpty())) {
            this.wearUrls.addAll(list);
        }
        return this;
    }

    public final void setAutoHide(boolean enabled) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.autoHide = enabled;
    }

    /**
     * Listeners are attached only when tag is true: on the flag, the wealth, charm and active
     * chips, the VIP icon and the three wear slots. Short clicks go through a ClickHandler built
     * with block, and long presses go to notifyLongClick. Calling again replaces the listeners
     * already set on those views.
     */
    public final void bindSlotClicks(boolean enabled, boolean tag, final Function3<? super View, ? super String, ? super Boolean, Unit> block) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(block, "block");
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        Iterator it = CollectionsKt.arrayListOf(new AvatarImageView[]{
            binding.ivCountry,
            binding.ivWealth,
            binding.ivCharm,
            binding.ivActive,
            binding.ivVip,
            binding.ivWear1,
            binding.ivWear2,
            binding.ivWear3}).iterator();
        while (it.hasNext()) {
            it.next();
        }
        if (tag) {
            Iterator it2 = CollectionsKt.arrayListOf(new View[]{binding.ivCountry, binding.clWealth,
                binding.clCharm, binding.clActive, binding.ivVip, binding.ivWear1, binding.ivWear2,
                binding.ivWear3}).iterator();
            while (it2.hasNext()) {
                View target = (View) it2.next();
                target.setOnClickListener(new ClickHandler(block, 3));
                target.setOnLongClickListener(view -> notifyLongClick(block, view));
            }
        }
    }

    /**
     * Reports a short click: the view, its tag as a string or null, and false.
     */
    private static final void notifyClick(Function3 $block, View $it) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($block, "$block");
        Object tag = $it.getTag();
        $block.invoke($it, tag != null ? tag.toString() : null, Boolean.FALSE);
    }

    /**
     * Reports a long press with true, then returns false, so the long press counts as unhandled
     * and the view's click listener may also fire when the press ends.
     */
    private static final boolean notifyLongClick(Function3 $block, View $it) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($block, "$block");
        Object tag = $it.getTag();
        Intrinsics.checkNotNullExpressionValue($it, "itemView");
        $block.invoke($it, tag != null ? tag.toString() : null, Boolean.TRUE);
        return false;
    }

    /**
     * Gives the VIP icon and all three wear slots the same width and height in dp; the layout
     * params are changed in place and reapplied so the change takes effect at once.
     */
    public final UserBadgeView setWearSize(float widthDp, float heightDp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        Iterator it = CollectionsKt.listOf(new AvatarImageView[]{binding.ivVip,
            binding.ivWear1, binding.ivWear2, binding.ivWear3}).iterator();
        while (it.hasNext()) {
            AvatarImageView target = (AvatarImageView) it.next();
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.width = dpToPx(widthDp);
            layoutParams.height = dpToPx(heightDp);
            target.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Resizes only the flag; both sizes are converted with dpToPx.
     */
    public final UserBadgeView setCountryFlagSize(float widthDp, float heightDp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = null;
        UserBadgeBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            binding = binding2;
        }
        ViewGroup.LayoutParams layoutParams = binding.ivCountry.getLayoutParams();
        layoutParams.width = dpToPx(widthDp);
        layoutParams.height = dpToPx(heightDp);
        binding.ivCountry.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Changes only the height of the charm chip and its icon. The number's text size is 11/15 of
     * that height in dp units (unit 1 is TypedValue.COMPLEX_UNIT_DIP): 15 dp gives 11 dp text, and
     * 30 gives 22.
     */
    public final UserBadgeView setCharmBadgeSize(float sizeDp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        ViewGroup.LayoutParams layoutParams = binding.clCharm.getLayoutParams();
        layoutParams.height = dpToPx(sizeDp);
        binding.clCharm.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = binding.ivCharm.getLayoutParams();
        layoutParams2.height = dpToPx(sizeDp);
        binding.ivCharm.setLayoutParams(layoutParams2);
        binding.tvCharm.setTextSize(1, (11.0f * sizeDp) / 15.0f);
        return this;
    }

    /**
     * Same scaling as setCharmBadgeSize, applied to the active chip, its icon and its text; each
     * step reads viewBinding again under the same guard.
     */
    public final UserBadgeView setActiveBadgeSize(float sizeDp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        ViewGroup.LayoutParams layoutParams = binding.clActive.getLayoutParams();
        layoutParams.height = dpToPx(sizeDp);
        UserBadgeBinding userBadgeBinding = this.viewBinding;
        if (userBadgeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding = null;
        }
        userBadgeBinding.clActive.setLayoutParams(layoutParams);
        UserBadgeBinding userBadgeBinding2 = this.viewBinding;
        if (userBadgeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding2 = null;
        }
        ViewGroup.LayoutParams layoutParams2 = userBadgeBinding2.ivActive.getLayoutParams();
        layoutParams2.height = dpToPx(sizeDp);
        UserBadgeBinding userBadgeBinding3 = this.viewBinding;
        if (userBadgeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding3 = null;
        }
        userBadgeBinding3.ivActive.setLayoutParams(layoutParams2);
        UserBadgeBinding userBadgeBinding4 = this.viewBinding;
        if (userBadgeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding4 = null;
        }
        userBadgeBinding4.tvActive.setTextSize(1, (11.0f * sizeDp) / 15.0f);
        return this;
    }

    /**
     * Same scaling as setCharmBadgeSize, applied to the wealth chip, its icon and its text.
     */
    public final UserBadgeView setWealthBadgeSize(float sizeDp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserBadgeBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        ViewGroup.LayoutParams layoutParams = binding.clWealth.getLayoutParams();
        layoutParams.height = dpToPx(sizeDp);
        UserBadgeBinding userBadgeBinding = this.viewBinding;
        if (userBadgeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding = null;
        }
        userBadgeBinding.clWealth.setLayoutParams(layoutParams);
        UserBadgeBinding userBadgeBinding2 = this.viewBinding;
        if (userBadgeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding2 = null;
        }
        ViewGroup.LayoutParams layoutParams2 = userBadgeBinding2.ivWealth.getLayoutParams();
        layoutParams2.height = dpToPx(sizeDp);
        UserBadgeBinding userBadgeBinding3 = this.viewBinding;
        if (userBadgeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding3 = null;
        }
        userBadgeBinding3.ivWealth.setLayoutParams(layoutParams2);
        UserBadgeBinding userBadgeBinding4 = this.viewBinding;
        if (userBadgeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            userBadgeBinding4 = null;
        }
        userBadgeBinding4.tvWealth.setTextSize(1, (11.0f * sizeDp) / 15.0f);
        return this;
    }

    /**
     * Sets one slot's start margin in dp. Slot numbers map 0 to the flag, 1 charm, 2 wealth, 3
     * active, 4 VIP, and 5 to 7 to wear 1 to 3. Other numbers change nothing. A start margin
     * follows layout direction, so in RTL it is the right-hand margin.
     */
    public final void setSlotMargin(int slot, float marginStart) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View target = null;
        UserBadgeBinding binding = null;
        switch (slot) {
            case 0:
                UserBadgeBinding userBadgeBinding = this.viewBinding;
                if (userBadgeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding;
                }
                target = binding.ivCountry;
                break;
            case 1:
                UserBadgeBinding userBadgeBinding2 = this.viewBinding;
                if (userBadgeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding2;
                }
                target = binding.clCharm;
                break;
            case 2:
                UserBadgeBinding userBadgeBinding3 = this.viewBinding;
                if (userBadgeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding3;
                }
                target = binding.clWealth;
                break;
            case 3:
                UserBadgeBinding userBadgeBinding4 = this.viewBinding;
                if (userBadgeBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding4;
                }
                target = binding.clActive;
                break;
            case 4:
                UserBadgeBinding userBadgeBinding5 = this.viewBinding;
                if (userBadgeBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding5;
                }
                target = binding.ivVip;
                break;
            case 5:
                UserBadgeBinding userBadgeBinding6 = this.viewBinding;
                if (userBadgeBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding6;
                }
                target = binding.ivWear1;
                break;
            case 6:
                UserBadgeBinding userBadgeBinding7 = this.viewBinding;
                if (userBadgeBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding7;
                }
                target = binding.ivWear2;
                break;
            case 7:
                UserBadgeBinding userBadgeBinding8 = this.viewBinding;
                if (userBadgeBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                } else {
                    binding = userBadgeBinding8;
                }
                target = binding.ivWear3;
                break;
        }
        if (target != null) {
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // Skipped when the slot's params are missing or not MarginLayoutParams, since only
            // those carry a margin.
            if (lp != null && (lp instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(dpToPx(marginStart));
                target.setLayoutParams(lp);
            }
        }
    }

    /**
     * Hides the view when no badge has content, and shows it again when there is content.
     */
    private final void hideIfEmpty() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!this.hasContent) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry that reports a short click on view through notifyClick, with the view's tag and
     * false.
     */
    public static void setClickHandler(final Function3 yg, final View view) {
        notifyClick(yg, view);
    }
}
