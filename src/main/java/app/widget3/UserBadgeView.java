/*
 * Shows a row of user badges: a country flag, charm, wealth and activity level chips, a VIP icon
 * and up to three worn-item images, all inflated into this FrameLayout. Callers fill the public
 * fields or call the level setters, then call refresh(). refresh() shows or hides each badge,
 * picks level-banded icons and backgrounds, and can hide the whole view when nothing is shown. It
 * then removes the start margin of one badge, chosen from the first visible badge's tag.
 * initViews() runs from every constructor and must succeed first, because every other method
 * dereferences viewBinding. The size and click methods act on the bound child views directly,
 * without waiting for refresh().
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import app.common.ReadTracker;

import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomLinearLayout;

import unnamed.ClickDispatcher;
import unnamed.BadgeLongClickListener;
import unnamed.BadgeViewBinding;
import unnamed.RoundedCornersTransformation;
import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.ImageOptions;

public final class UserBadgeView extends FrameLayout {

    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_LEVEL;

    /**
     * Passed as the image source to ImageLoader in refresh(); null or empty hides the flag
     * instead.
     */
    public String countryCode = "";
    /**
     * Like the other three levels, a value of zero or below makes refresh() hide the matching
     * badge; the setters leave the old value in place when given null.
     */
    public int wealthLevel;
    public int charmLevel;
    public int activeLevel;
    public int vipLevel;
    /**
     * Set from StringUtils.isRtlLayout() in initViews(). When true, refresh() turns the three
     * level backgrounds 180 degrees around the Y axis so they face the other way.
     */
    public boolean mirrored;
    /**
     * Each element is cast to String in refresh() and used as an image source; only the first
     * three get a slot.
     */
    public final ArrayList wearItems = new ArrayList();
    /**
     * When false, refresh() never changes this view's own visibility, whatever the badges show.
     */
    public boolean hideWhenEmpty = true;

    /**
     * Built once in initViews(): placeholder, center crop and rounded corners, used only for the
     * country flag.
     */
    public ImageOptions countryOption;
    /**
     * Assigned only when initViews() finds every required child; a failed lookup throws before
     * this is set.
     */
    public BadgeViewBinding viewBinding;
    /**
     * Reset to false at the start of refresh() and set to true by each badge group that becomes
     * visible.
     */
    public boolean hasVisibleContent;

    /**
     * Only stores the value; nothing is redrawn until refresh() runs.
     */
    public final void setWealthLevel(Integer wealthLevel) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (wealthLevel != null) {
            this.wealthLevel = wealthLevel.intValue();
        }
    }

    public final void setCharmLevel(Integer charmLevel) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (charmLevel != null) {
            this.charmLevel = charmLevel.intValue();
        }
    }

    public final void setVipLevel(Integer vipLevel) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (vipLevel != null) {
            this.vipLevel = vipLevel.intValue();
        }
    }

    /**
     * Replaces the whole list, so a null or empty argument clears the worn items rather than
     * keeping the old ones. The elements are copied into this view's own list, so later changes to
     * the caller's list do not reach it.
     */
    public final void setWearItems(List wearItems) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.wearItems.clear();
        if (wearItems != null && !wearItems.isEmpty()) {
            this.wearItems.addAll(wearItems);
        }
    }

    /**
     * Wires the same callback to all eight badge views. Each view gets its own ClickDispatcher for
     * taps and its own BadgeLongClickListener for long presses. The views are made clickable and
     * focusable first, which matters for ImageViews, since they are not clickable by default.
     */
    public final void setClickListeners(Function3<? super View, ? super String, ? super Boolean, ?> onItemClick) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        List<View> itemsToSetClickable = CollectionsKt.arrayListOf(new View[]{binding.ivCountry, binding.clWealth, binding.clCharm, binding.clActive, binding.ivVip, binding.ivWear1, binding.ivWear2, binding.ivWear3});
        Iterator iterator = itemsToSetClickable.iterator();
        while (iterator.hasNext()) {
            View element = (View) iterator.next();
            element.setClickable(true);
            element.setFocusableInTouchMode(true);
            element.setFocusable(true);
        }

        // The same eight views in the same order, rebuilt as a second list for the listener pass.
        List<View> items = CollectionsKt.arrayListOf(new View[]{binding.ivCountry, binding.clWealth, binding.clCharm, binding.clActive, binding.ivVip, binding.ivWear1, binding.ivWear2, binding.ivWear3});
        for (View element : items) {
            element.setOnClickListener(new ClickDispatcher(onItemClick, 10));
            element.setOnLongClickListener(new BadgeLongClickListener(onItemClick));
        }
    }

    /** Version B's form (the user sheet, ProfileDialog, passes true for both): the badges' click listeners. */
    public final void bindSlotClicks(boolean enabled, boolean tag, Function3<? super View, ? super String, ? super Boolean, ?> onItemClick) {
        // Neither flag is read; the call has the same effect as setClickListeners(onItemClick).
        setClickListeners(onItemClick);
    }

    /**
     * Shrinks only the activity chip: the row and its icon both become 15dp tall, with 11dp text.
     * This is the same 15 to 11 ratio that setIconSize and setWealthSize use.
     */
    public final void applySmallStyle() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        ViewGroup.LayoutParams lp = binding.clActive.getLayoutParams();
        lp.height = this.dpToPx(15.0F);
        binding.clActive.setLayoutParams(lp);
        ViewGroup.LayoutParams iconLp = binding.ivActive.getLayoutParams();
        iconLp.height = this.dpToPx(15.0F);
        binding.ivActive.setLayoutParams(iconLp);
        binding.tvActive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
    }

    public final void refresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cleared here so a badge shown on an earlier refresh cannot keep the whole view visible.
        this.hasVisibleContent = false;
        BadgeViewBinding binding = this.viewBinding;
        if (this.countryCode != null && this.countryCode.length() != 0) {
            binding.ivCountry.setVisibility(View.VISIBLE);
            // The flag loads asynchronously through ImageLoader, with the placeholder from
            // countryOption.
            ImageLoader.getInstance().loadIntoWithOptions(this.countryCode, binding.ivCountry, this.countryOption);
            this.hasVisibleContent = true;
        } else {
            binding.ivCountry.setVisibility(View.GONE);
        }

        if (this.charmLevel > 0) {
            binding.clCharm.setVisibility(View.VISIBLE);
            int level = this.charmLevel;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Picks the charm icon by bands of ten. Level 35 gets fm, 95 gets fs and any level
            // from 100 up gets fj. Levels 1 to 10 match no band and fall through to fi.
            int icon = level > 10 && level <= 20 ? R.drawable.fk
                    : level > 20 && level <= 30 ? R.drawable.fl
                    : level > 30 && level <= 40 ? R.drawable.fm
                    : level > 40 && level <= 50 ? R.drawable.fn
                    : level > 50 && level <= 60 ? R.drawable.fo
                    : level > 60 && level <= 70 ? R.drawable.fp
                    : level > 70 && level <= 80 ? R.drawable.fq
                    : level > 80 && level <= 90 ? R.drawable.fr
                    : level > 90 && level <= 99 ? R.drawable.fs : level >= 100 ? R.drawable.fj : R.drawable.fi;
            binding.ivCharm.setImageResource(icon);
            // The background drawable comes from StringUtils.getLevelBackground rather than a
            // local band table, unlike the activity chip below.
            binding.vCharmBg.setBackgroundResource(
                    StringUtils.getLevelBackground(this.charmLevel)
            );
            TextView charmText = binding.tvCharm;
            // The raw level number is shown as text on the chip, for example "35".
            String charmValue = String.valueOf(this.charmLevel);
            charmText.setText(charmValue);
            this.hasVisibleContent = true;
        } else {
            binding.clCharm.setVisibility(View.GONE);
        }

        if (this.wealthLevel > 0) {
            binding.clWealth.setVisibility(View.VISIBLE);
            // Both the wealth icon and its background come from StringUtils helpers keyed by the
            // wealth level.
            int icon = StringUtils.getWealthIcon(this.wealthLevel);
            binding.ivWealth.setImageResource(icon);
            binding.vWealthBg.setBackgroundResource(
                    StringUtils.getLevelBackground(this.wealthLevel)
            );
            TextView wealthText = binding.tvWealth;
            String wealthValue = String.valueOf(this.wealthLevel);
            wealthText.setText(wealthValue);
            this.hasVisibleContent = true;
        } else {
            binding.clWealth.setVisibility(View.GONE);
        }

        if (this.activeLevel > 0) {
            binding.clActive.setVisibility(View.VISIBLE);
            int level = this.activeLevel;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Uses the same band edges as the charm icon: 1 to 10 gives dg, 100 and up gives dh,
            // and each band of ten in between has its own drawable.
            int icon = level > 10 && level <= 20 ? R.drawable.di
                    : level > 20 && level <= 30 ? R.drawable.dj
                    : level > 30 && level <= 40 ? R.drawable.dk
                    : level > 40 && level <= 50 ? R.drawable.dl
                    : level > 50 && level <= 60 ? R.drawable.dm
                    : level > 60 && level <= 70 ? R.drawable.dn
                    : level > 70 && level <= 80 ? 2131230882
                    : level > 80 && level <= 90 ? R.drawable.dp
                    : level > 90 && level <= 99 ? R.drawable.dq : level >= 100 ? R.drawable.dh : R.drawable.dg;
            binding.ivActive.setImageResource(icon);
            int bgLevel = this.activeLevel;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The background follows the same bands as the icon. For example, activity level 5
            // gets a8d and level 45 gets a8i.
            binding.vActiveBg.setBackgroundResource(bgLevel > 10 && bgLevel <= 20 ? R.drawable.a8f
                    : bgLevel > 20 && bgLevel <= 30 ? R.drawable.a8g
                    : bgLevel > 30 && bgLevel <= 40 ? R.drawable.a8h
                    : bgLevel > 40 && bgLevel <= 50 ? R.drawable.a8i
                    : bgLevel > 50 && bgLevel <= 60 ? R.drawable.a8j
                    : bgLevel > 60 && bgLevel <= 70 ? R.drawable.a8k
                    : bgLevel > 70 && bgLevel <= 80 ? R.drawable.a8l
                    : bgLevel > 80 && bgLevel <= 90 ? R.drawable.a8m
                    : bgLevel > 90 && bgLevel <= 99 ? R.drawable.a8n : bgLevel >= 100 ? R.drawable.a8e : R.drawable.a8d);
            TextView activeText = binding.tvActive;
            String activeValue = String.valueOf(this.activeLevel);
            activeText.setText(activeValue);
            this.hasVisibleContent = true;
        } else {
            binding.clActive.setVisibility(View.GONE);
        }

        // Only sets the rotation; when mirrored is false, this call leaves the three backgrounds
        // as they are.
        if (this.mirrored) {
            binding.vCharmBg.setRotationY(180.0F);
            binding.vWealthBg.setRotationY(180.0F);
            binding.vActiveBg.setRotationY(180.0F);
        }

        if (this.vipLevel > 0) {
            binding.ivVip.setVisibility(View.VISIBLE);
            // The VIP icon resource is chosen by StringUtils.getVipIcon from the level.
            binding.ivVip.setImageResource(StringUtils.getVipIcon(this.vipLevel));
            this.hasVisibleContent = true;
        } else {
            binding.ivVip.setVisibility(View.GONE);
        }

        if (this.wearItems.isEmpty()) {
            binding.ivWear1.setVisibility(View.GONE);
            binding.ivWear2.setVisibility(View.GONE);
            binding.ivWear3.setVisibility(View.GONE);
        } else {
            // All three slots are hidden first, so a list shorter than the one from the previous
            // refresh leaves no old image showing in an unused slot.
            binding.ivWear1.setVisibility(View.GONE);
            binding.ivWear2.setVisibility(View.GONE);
            binding.ivWear3.setVisibility(View.GONE);

            List<ImageView> wearViews = CollectionsKt.listOf(new ImageView[]{binding.ivWear1, binding.ivWear2, binding.ivWear3});

            int i = 0;
            Iterator wearIterator = this.wearItems.iterator();

            while (wearIterator.hasNext()) {
                String item = (String) wearIterator.next();
                // Stops after the third item, because only three ImageViews exist. A list of five
                // items shows the first three and drops the rest.
                if (i >= wearViews.size()) {
                    break;
                }

                (wearViews.get(i)).setVisibility(View.VISIBLE);
                // Each slot's image loads asynchronously from the item string through ImageLoader.
                ImageLoader.getInstance().loadInto(item, wearViews.get(i));
                ++i;
            }

            // Reached only for a non-empty list, so at least slot one was made visible.
            this.hasVisibleContent = true;
        }

        // The whole view is hidden only when nothing was shown. hasVisibleContent is reset at the
        // start of each refresh().
        if (this.hideWhenEmpty) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!this.hasVisibleContent) {
                this.setVisibility(View.GONE);
            } else {
                this.setVisibility(View.VISIBLE);
            }
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        binding = this.viewBinding;
        // The badges are checked in this order: country, wealth, charm, active, VIP, then the
        // three worn slots. The loop below acts on the first one that is visible.
        List sortViewsArray = CollectionsKt.arrayListOf(new View[]{binding.ivCountry, binding.clWealth, binding.clCharm, binding.clActive, binding.ivVip, binding.ivWear1, binding.ivWear2, binding.ivWear3});

        // Only the first visible item is handled: the view named by its tag loses its start margin
        int i = 0;

        for (int size = sortViewsArray.size(); i < size; ++i) {
            final View view = (View) sortViewsArray.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                Object tag = view.getTag();
                if (tag != null) {
                    // The tag's text must be a decimal integer; otherwise Integer.parseInt throws
                    // NumberFormatException out of refresh().
                    int position = Integer.parseInt(tag.toString());
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View bind;
                    // The tag is an index into a fixed view table that differs from the scan order
                    // above: 1 means charm and 2 means wealth. For example, a visible wealth chip
                    // tagged 2 clears its own margin.
                    switch (position) {
                        case 0:
                            bind = this.viewBinding.ivCountry;
                            break;
                        case 1:
                            bind = this.viewBinding.clCharm;
                            break;
                        case 2:
                            bind = this.viewBinding.clWealth;
                            break;
                        case 3:
                            bind = this.viewBinding.clActive;
                            break;
                        case 4:
                            bind = this.viewBinding.ivVip;
                            break;
                        case 5:
                            bind = this.viewBinding.ivWear1;
                            break;
                        case 6:
                            bind = this.viewBinding.ivWear2;
                            break;
                        case 7:
                            bind = this.viewBinding.ivWear3;
                            break;
                        // Any other index selects no view, so no margin changes.
                        default:
                            bind = null;
                    }

                    if (bind != null) {
                        ViewGroup.LayoutParams layoutParams = bind.getLayoutParams();
                        // Only views whose layout params carry margins can be changed; others are
                        // left as they are.
                        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(this.dpToPx(0.0F));
                            bind.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Ends the scan at the first visible badge, whether or not it had a tag.
                break;
            }
        }
    }

    /**
     * Resizes the charm chip and its icon to the given height, with text at 11/15 of it. For
     * example, 18dp gives an 18dp-tall chip with 13.2dp text.
     */
    public final void setIconSize(float iconSizeDp) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        ViewGroup.LayoutParams lp = binding.clCharm.getLayoutParams();
        lp.height = this.dpToPx(iconSizeDp);
        binding.clCharm.setLayoutParams(lp);
        ViewGroup.LayoutParams iconLp = binding.ivCharm.getLayoutParams();
        iconLp.height = this.dpToPx(iconSizeDp);
        binding.ivCharm.setLayoutParams(iconLp);
        binding.tvCharm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSizeDp * 11.0F / 15.0F);
    }

    /**
     * Width and height are in dp and converted through dpToPx before being applied to the flag.
     */
    public final void setCountryIconSize(float width, float height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        ViewGroup.LayoutParams lp = binding.ivCountry.getLayoutParams();
        lp.width = this.dpToPx(width);
        lp.height = this.dpToPx(height);
        binding.ivCountry.setLayoutParams(lp);
    }

    /**
     * Also resizes the VIP icon, not only the three worn-item slots, so all four share one size.
     */
    public final void setWearIconSize(float width, float height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        Iterator iterator = CollectionsKt.listOf(new ImageView[]{binding.ivVip, binding.ivWear1, binding.ivWear2, binding.ivWear3}).iterator();

        while (iterator.hasNext()) {
            View imageView = (ImageView) iterator.next();
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = this.dpToPx(width);
            lp.height = this.dpToPx(height);
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Same scheme as setIconSize, but for the wealth chip: 15dp height gives 11dp text.
     */
    public final void setWealthSize(float sizeDp) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BadgeViewBinding binding = this.viewBinding;
        ViewGroup.LayoutParams lp = binding.clWealth.getLayoutParams();
        lp.height = this.dpToPx(sizeDp);
        binding.clWealth.setLayoutParams(lp);
        ViewGroup.LayoutParams iconLp = binding.ivWealth.getLayoutParams();
        iconLp.height = this.dpToPx(sizeDp);
        binding.ivWealth.setLayoutParams(iconLp);
        binding.tvWealth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp * 11.0F / 15.0F);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel
     * for positive input. For example, 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, which
     * becomes 41px.
     */
    public final int dpToPx(float dp) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    public final void initViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Read before inflation so refresh() already knows the direction on its first call.
        mirrored = StringUtils.isRtlLayout();
        // With attachToRoot true, inflate returns this view, so findViewById then searches within
        // it for the layout's root view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.oz, this, true).findViewById(R.id.a1p);
        int id;
        lookup: {
            // id always holds the last ID tried. If a lookup fails, the exception below names
            // exactly that view.
            id = R.id.hn;
            CustomConstraintLayout clActive = (CustomConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.hn);
            if (clActive == null) {
                break lookup;
            }
            id = R.id.ho;
            CustomConstraintLayout clCharm = (CustomConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.ho);
            if (clCharm == null) {
                break lookup;
            }
            id = R.id.i1;
            CustomConstraintLayout clWealth = (CustomConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.i1);
            if (clWealth == null) {
                break lookup;
            }
            id = R.id.rd;
            ImageView ivActive = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rd);
            if (ivActive == null) {
                break lookup;
            }
            id = R.id.s0;
            ImageView ivCharm = (ImageView) ViewBindings.findChildViewById(inflate, R.id.s0);
            if (ivCharm == null) {
                break lookup;
            }
            id = R.id.s8;
            ImageView ivCountry = (ImageView) ViewBindings.findChildViewById(inflate, R.id.s8);
            if (ivCountry == null) {
                break lookup;
            }
            id = R.id.vf;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(inflate, R.id.vf);
            if (ivVip == null) {
                break lookup;
            }
            id = R.id.vg;
            ImageView ivWealth = (ImageView) ViewBindings.findChildViewById(inflate, R.id.vg);
            if (ivWealth == null) {
                break lookup;
            }
            id = R.id.vh;
            ImageView ivWear1 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.vh);
            if (ivWear1 == null) {
                break lookup;
            }
            id = R.id.vi;
            ImageView ivWear2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.vi);
            if (ivWear2 == null) {
                break lookup;
            }
            id = R.id.vj;
            ImageView ivWear3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.vj);
            if (ivWear3 == null) {
                break lookup;
            }
            id = R.id.a1f;
            // This container must exist, but it is not kept; only its presence is checked.
            if ((CustomLinearLayout) ViewBindings.findChildViewById(inflate, R.id.a1f) == null) {
                break lookup;
            }
            // The root found above is cast directly, so its layout type must be
            // HorizontalScrollView or a ClassCastException is thrown.
            HorizontalScrollView scrollView = (HorizontalScrollView) inflate;
            id = R.id.am6;
            TextView tvActive = (TextView) ViewBindings.findChildViewById(inflate, R.id.am6);
            if (tvActive == null) {
                break lookup;
            }
            id = R.id.amr;
            TextView tvCharm = (TextView) ViewBindings.findChildViewById(inflate, R.id.amr);
            if (tvCharm == null) {
                break lookup;
            }
            id = R.id.asq;
            TextView tvWealth = (TextView) ViewBindings.findChildViewById(inflate, R.id.asq);
            if (tvWealth == null) {
                break lookup;
            }
            id = R.id.b71;
            View layerView1 = ViewBindings.findChildViewById(inflate, R.id.b71);
            if (layerView1 == null) {
                break lookup;
            }
            id = R.id.b73;
            View layerView2 = ViewBindings.findChildViewById(inflate, R.id.b73);
            if (layerView2 == null) {
                break lookup;
            }
            id = R.id.b74;
            View vActiveBg = ViewBindings.findChildViewById(inflate, R.id.b74);
            if (vActiveBg == null) {
                break lookup;
            }
            id = R.id.b75;
            View layerView3 = ViewBindings.findChildViewById(inflate, R.id.b75);
            if (layerView3 == null) {
                break lookup;
            }
            id = R.id.b76;
            View layerView4 = ViewBindings.findChildViewById(inflate, R.id.b76);
            if (layerView4 == null) {
                break lookup;
            }
            id = R.id.b77;
            View layerView5 = ViewBindings.findChildViewById(inflate, R.id.b77);
            if (layerView5 == null) {
                break lookup;
            }
            id = R.id.b78;
            View vCharmBg = ViewBindings.findChildViewById(inflate, R.id.b78);
            if (vCharmBg == null) {
                break lookup;
            }
            id = R.id.b79;
            View layerView6 = ViewBindings.findChildViewById(inflate, R.id.b79);
            if (layerView6 == null) {
                break lookup;
            }
            id = R.id.b7_;
            View vWealthBg = ViewBindings.findChildViewById(inflate, R.id.b7_);
            if (vWealthBg == null) {
                break lookup;
            }
            id = R.id.b7a;
            View layerView7 = ViewBindings.findChildViewById(inflate, R.id.b7a);
            if (layerView7 == null) {
                break lookup;
            }
            id = R.id.b7b;
            View layerView8 = ViewBindings.findChildViewById(inflate, R.id.b7b);
            if (layerView8 == null) {
                break lookup;
            }
            id = R.id.b7k;
            View layerView9 = ViewBindings.findChildViewById(inflate, R.id.b7k);
            if (layerView9 == null) {
                break lookup;
            }
            // Every lookup succeeded, so all 27 views are non-null when stored together.
            this.viewBinding = new BadgeViewBinding(scrollView, clActive, clCharm, clWealth, ivActive, ivCharm,
                    ivCountry, ivVip, ivWealth, ivWear1, ivWear2,
                    ivWear3, tvActive, tvCharm, tvWealth, layerView1,
                    layerView2, vActiveBg, layerView3, layerView4, layerView5,
                    vCharmBg, layerView6, vWealthBg, layerView7, layerView8,
                    layerView9);
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.setPlaceholder(R.drawable.h_);
            builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            // Rounds the flag's corners by Dimens.dp(2.5F), with CENTER_CROP filling the view's
            // bounds.
            builder.transform(new RoundedCornersTransformation(Dimens.dp(2.5F)));
            this.countryOption = builder.build();
            return;
        }

        // Reached only through a break from the lookup block; it turns the missing view's numeric
        // ID into its resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each constructor calls super first so getContext() and getResources() work inside
     * initViews().
     */
    public UserBadgeView(Context context) {
        super(context);
        this.initViews();
    }

    public UserBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public UserBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    static {
        // The static initializer runs once when the class loads.
        DEFAULT_LEVEL = 0;
    }
}
