/*
 * Abstract navigation container that turns the menu supplied through b into one item view per menu
 * entry. updateMenuView does the work: it detaches the current item views and returns them to a
 * five-slot pool with badges and item data cleared, then prunes badges for ids no longer in the
 * menu. Next it acquires or creates a view per entry, copies every styling field onto it, binds
 * the entry and adds it back in menu order. Styling fields reach items only on the next rebuild,
 * except the item background, which setItemBackground pushes immediately.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.transition.AutoTransition;

import java.util.HashSet;
import java.util.WeakHashMap;

public abstract class NavigationBarItemsView extends ViewGroup implements androidx.appcompat.view.menu.k {
  /**
   * Recycled item views, at most five kept; filled on teardown and drained on rebuild before
   * createItemView is called.
   */
  public final RecyclePool itemPool = new RecyclePool<>(5);
  /**
   * Touch listeners keyed by menu item id; a missing key sets a null listener on the item.
   */
  public final SparseArray<View.OnTouchListener> itemTouchListeners = new SparseArray<>(5);
  /**
   * 0 means no remembered selection, and updateMenuView then keeps the previous selectedPosition.
   */
  public int selectedItemId = 0;
  public int selectedPosition = 0;
  /**
   * Badges keyed by id; entries whose key is not a current menu item id are dropped on rebuild.
   */
  public final SparseArray<ItemBadge> badgeDrawables = new SparseArray<>(5);
  public ColorStateList itemIconTint;
  public ColorStateList itemTextColor;
  /**
   * Fixed at construction; null if the theme lacks either colour attribute.
   */
  public final ColorStateList defaultItemTint;
  public int itemTextAppearanceInactive;
  public int itemTextAppearanceActive;
  public int labelVisibilityMode;
  public boolean itemVisible = false;
  public Drawable itemBackground;
  public int itemBackgroundRes;
  public int itemIconSize;
  public ShapeSpec shapeAppearance;
  public boolean itemActiveIndicatorEnabled;
  public ColorStateList itemRippleColor;
  public int itemPaddingTop;
  public int itemPaddingBottom;
  /**
   * -1 means unset, and the item view keeps its own indicator id.
   */
  public int unselectedIndicatorId;
  public int selectedIndicatorId;
  public int itemPaddingStart;
  public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
  public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
  public androidx.appcompat.view.menu.f menuBuilder;
  public NavigationPresenter menuPresenter;
  public NavigationItemView[] menuItemViews;
  public final AutoTransition autoTransition;
  public final OnClickListener itemClickListener;

  public NavigationBarItemsView(Context context) {
    super(context);
    this.unselectedIndicatorId = -1;
    this.selectedIndicatorId = -1;
    this.defaultItemTint = this.createDefaultColorStateList();
    // Layout editors get no transition; otherwise an AutoTransition is configured with the motion
    // duration and easing taken from the theme.
    if (this.isInEditMode()) {
      this.autoTransition = null;
    } else {
      this.autoTransition = new AutoTransition();
      this.autoTransition.L(0);
      int fallbackDuration = this.getResources().getInteger(MotionDimenIds.material_motion_duration_long_1);
      TypedValue durationValue = ThemeAttrs.resolve(this.getContext(), MotionAttrs.motionDurationLong1);
      // Use the theme's duration when it resolves to an integer, otherwise the resource default.
      this.autoTransition.J(durationValue != null && durationValue.type == 16 ? durationValue.data : fallbackDuration);
      this.autoTransition.K(MotionThemes.resolveThemeInterpolator(this.getContext(), MotionAttrs.motionEasingStandard, AnimUtils.overshootInterpolator));
      this.autoTransition.I(new TextScaleTransition());
    }

    // One listener shared by every item view; when the menu's q call returns false, the tapped
    // entry's item is checked directly.
    this.itemClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
          androidx.appcompat.view.menu.h itemData = ((NavigationItemView)v).itemData;
          if (!menuBuilder.q(itemData, menuPresenter, 0)) {
            itemData.setChecked(true);
          }
        }
    };
    // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the bar is exposed to accessibility services, which
    // read the collection info set below.
    ViewCompat.setImportantForAccessibility(this, 1);
  }

  /**
   * -1 selects the automatic rule, shifting when there are more than three items, so 4 items give
   * true and 3 give false; any other mode shifts only when it is 0.
   */
  public static boolean isShiftingMode(int labelVisibilityMode, int menuSize) {
    if (labelVisibilityMode == -1) {
      return menuSize > 3;
    } else {
      return labelVisibilityMode == 0;
    }
  }

  @SuppressLint({"ClickableViewAccessibility"})
  public final void updateMenuView() {
    // Views are detached before release so pooled instances have no parent when reused.
    this.removeAllViews();
    if (this.menuItemViews != null) {
      for(NavigationItemView itemView : this.menuItemViews) {
        if (itemView != null) {
          this.itemPool.release(itemView);
          // A badge is removed from wherever it was attached, a custom parent's foreground or the
          // icon's overlay, and clipping is switched back on.
          if (itemView.badgeDrawable != null) {
            View iconView = itemView.iconView;
            if (iconView != null) {
              itemView.setClipChildren(true);
              itemView.setClipToPadding(true);
              ItemBadge badge = itemView.badgeDrawable;
              if (badge != null) {
                if (badge.getCustomBadgeParent() != null) {
                  badge.getCustomBadgeParent().setForeground(null);
                } else {
                  iconView.getOverlay().remove(badge);
                }
              }
            }
            itemView.badgeDrawable = null;
          }
          // Clearing the bound item and indicator state stops a reused view from carrying the old
          // entry.
          itemView.itemData = null;
          itemView.indicatorProgress = 0.0F;
          itemView.initialized = false;
        }
      }
    }

    // With no entries the selection resets and no views are built, so the final setChecked is
    // never reached on an empty menu.
    if (this.menuBuilder.size() == 0) {
      this.selectedItemId = 0;
      this.selectedPosition = 0;
      this.menuItemViews = null;
    } else {
      HashSet<Integer> validIds = new HashSet<>();

      for(int i = 0; i < this.menuBuilder.size(); ++i) {
        validIds.add(this.menuBuilder.getItem(i).getItemId());
      }

      // Walk backwards so deleting an entry does not skip the one after it.
      for(int i = this.badgeDrawables.size() - 1; i >= 0; --i) {
        int key = this.badgeDrawables.keyAt(i);
        if (!validIds.contains(key)) {
          this.badgeDrawables.delete(key);
        }
      }

      // A fresh array sized to the menu replaces the old one, whose views are now in the pool.
      this.menuItemViews = new NavigationItemView[this.menuBuilder.size()];
      // Shifting is decided once for all items from labelVisibilityMode and the size of the menu's
      // l() list.
      boolean shifting = isShiftingMode(this.labelVisibilityMode, this.menuBuilder.l().size());

      for(int i = 0; i < this.menuBuilder.size(); ++i) {
        // updateSuspended is held true only around setCheckable, so the presenter sees it raised
        // just for that call.
        this.menuPresenter.updateSuspended = true;
        this.menuBuilder.getItem(i).setCheckable(true);
        this.menuPresenter.updateSuspended = false;
        // A pooled view is reused when one is available; otherwise the subclass creates one.
        NavigationItemView navigationItemView = (NavigationItemView)this.itemPool.acquire();
        if (navigationItemView == null) {
          navigationItemView = this.createItemView(this.getContext());
        }

        this.menuItemViews[i] = navigationItemView;
        ColorStateList iconTint = navigationItemView.iconTint = this.itemIconTint;
        // The tint is applied to an existing icon drawable only when the view already has item
        // data.
        if (navigationItemView.itemData != null) {
          Drawable iconDrawable = navigationItemView.iconDrawable;
          if (iconDrawable != null) {
            DrawableTints.impl.setTintList(iconDrawable, iconTint);
            navigationItemView.iconDrawable.invalidateSelf();
          }
        }

        int iconSize = this.itemIconSize;
        View iconView = navigationItemView.iconView;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        iconView.setLayoutParams(layoutParams);
        navigationItemView.setTextColor(this.defaultItemTint);
        TextView smallLabel = navigationItemView.smallLabel;
        NavigationItemView.applyTextAppearance(smallLabel, this.itemTextAppearanceInactive);
        // Recompute the label scale factors after each text appearance change.
        float smallSize = smallLabel.getTextSize();
        TextView largeLabel = navigationItemView.largeLabel;
        float largeSize = largeLabel.getTextSize();
        // Example: sizes 12 and 14 give shift -2, scale up 14/12 ≈ 1.17 and scale down 12/14 ≈
        // 0.86; the second pass below recomputes these once both appearances are applied.
        navigationItemView.shiftAmount = smallSize - largeSize;
        navigationItemView.scaleUpFactor = largeSize * 1.0F / smallSize;
        navigationItemView.scaleDownFactor = smallSize * 1.0F / largeSize;
        NavigationItemView.applyTextAppearance(largeLabel, this.itemTextAppearanceActive);
        float smallSizeAfter = smallLabel.getTextSize();
        float largeSizeAfter = largeLabel.getTextSize();
        navigationItemView.shiftAmount = smallSizeAfter - largeSizeAfter;
        navigationItemView.scaleUpFactor = largeSizeAfter * 1.0F / smallSizeAfter;
        navigationItemView.scaleDownFactor = smallSizeAfter * 1.0F / largeSizeAfter;
        navigationItemView.setTextColor(this.itemTextColor);
        // Changing an indicator id re-applies the item's checked state so the new id takes effect;
        // -1 on the bar leaves the item's own id.
        if (this.unselectedIndicatorId != -1 && navigationItemView.unselectedIndicatorId != this.unselectedIndicatorId) {
          navigationItemView.unselectedIndicatorId = this.unselectedIndicatorId;
          androidx.appcompat.view.menu.h itemData = navigationItemView.itemData;
          if (itemData != null) {
            navigationItemView.setChecked(itemData.isChecked());
          }
        }

        if (this.selectedIndicatorId != -1 && navigationItemView.selectedIndicatorId != this.selectedIndicatorId) {
          navigationItemView.selectedIndicatorId = this.selectedIndicatorId;
          androidx.appcompat.view.menu.h itemData = navigationItemView.itemData;
          if (itemData != null) {
            navigationItemView.setChecked(itemData.isChecked());
          }
        }

        // Each padding change is followed by an indicator resize at the view's current width.
        navigationItemView.itemPaddingTop = this.itemPaddingTop;
        navigationItemView.updateIndicatorSize(navigationItemView.getWidth());
        navigationItemView.itemPaddingBottom = this.itemPaddingBottom;
        navigationItemView.updateIndicatorSize(navigationItemView.getWidth());
        navigationItemView.itemPaddingStart = this.itemPaddingStart;
        navigationItemView.updateIndicatorSize(navigationItemView.getWidth());
        // createItemBackground returns a new drawable on each call, so items never share one; it
        // is null when shape or ripple colour is missing.
        ShapeFillDrawable indicatorBackground = this.createItemBackground();
        View indicatorView = navigationItemView.activeIndicatorView;
        if (indicatorView != null) {
          indicatorView.setBackgroundDrawable(indicatorBackground);
        }

        navigationItemView.itemVisible = this.itemVisible;
        boolean indicatorEnabled = navigationItemView.activeIndicatorEnabled = this.itemActiveIndicatorEnabled;
        if (indicatorView != null) {
          // 0 is VISIBLE and 8 is GONE; the layout is requested so the indicator change is
          // measured.
          indicatorView.setVisibility(indicatorEnabled ? 0 : 8);
          navigationItemView.requestLayout();
        }

        // A Drawable background takes precedence over the resource id, and resource id 0 yields a
        // null background.
        Drawable background = this.itemBackground;
        if (background != null) {
          navigationItemView.setIcon(background);
        } else {
          int backgroundRes = this.itemBackgroundRes;
          Drawable drawable;
          if (backgroundRes == 0) {
            drawable = null;
          } else {
            Context itemContext = navigationItemView.getContext();
            Object sync = DrawableResources.sync;
            drawable = DrawableResources.loader.getDrawable(itemContext, backgroundRes);
          }

          navigationItemView.setIcon(drawable);
        }

        // Only a change in shifting mode triggers re-applying the checked state.
        if (navigationItemView.shifting != shifting) {
          navigationItemView.shifting = shifting;
          androidx.appcompat.view.menu.h itemData = navigationItemView.itemData;
          if (itemData != null) {
            navigationItemView.setChecked(itemData.isChecked());
          }
        }

        navigationItemView.setLabelVisibilityMode(this.labelVisibilityMode);
        androidx.appcompat.view.menu.h item = (androidx.appcompat.view.menu.h)this.menuBuilder.getItem(i);
        navigationItemView.initialize(item);
        // The item id keys both the touch listener and the match against selectedItemId.
        int itemId = item.a;
        navigationItemView.setOnTouchListener(this.itemTouchListeners.get(itemId));
        navigationItemView.setOnClickListener(this.itemClickListener);
        // A remembered id moves selectedPosition to that entry's index; otherwise the previous
        // position is kept.
        if (this.selectedItemId != 0 && itemId == this.selectedItemId) {
          this.selectedPosition = i;
        }

        // Badges are looked up by the view's own id and skipped when it is -1, meaning no id.
        int viewId = navigationItemView.getId();
        if (viewId != -1) {
          ItemBadge badge = this.badgeDrawables.get(viewId);
          if (badge != null) {
            navigationItemView.setBadge(badge);
          }
        }

        this.addView(navigationItemView);
      }

      // Clamp the position to the new menu, e.g. position 4 with three entries becomes 2, then
      // check that entry.
      this.selectedPosition = Math.min(this.menuBuilder.size() - 1, this.selectedPosition);
      this.menuBuilder.getItem(this.selectedPosition).setChecked(true);
    }
  }

  @Override
  public final void b(androidx.appcompat.view.menu.f menu) {
    // Must run before updateMenuView, which calls size() on the stored menu without a null check.
    this.menuBuilder = menu;
  }

  /**
   * Three-state list: disabled uses the base colour's disabled value, checked uses the theme's
   * colorPrimary, and everything else the base default. The empty set matches every state, so it
   * must stay last. Returns null if either attribute fails to resolve.
   */
  public final ColorStateList createDefaultColorStateList() {
    TypedValue value = new TypedValue();
    if (this.getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
      ColorStateList baseColors = ColorResources.getColorStateList(this.getContext(), value.resourceId);
      if (this.getContext().getTheme().resolveAttribute(AttrResources.colorPrimary, value, true)) {
        int primaryColor = value.data;
        int defaultColor = baseColors.getDefaultColor();
        int[] disabledStates = DISABLED_STATE_SET;
        return new ColorStateList(new int[][]{disabledStates, CHECKED_STATE_SET, ViewGroup.EMPTY_STATE_SET}, new int[]{baseColors.getColorForState(disabledStates, defaultColor), primaryColor, defaultColor});
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  public final ShapeFillDrawable createItemBackground() {
    ShapeFillDrawable background;
    if (this.shapeAppearance != null && this.itemRippleColor != null) {
      background = new ShapeFillDrawable(this.shapeAppearance);
      background.setFillColor(this.itemRippleColor);
    } else {
      background = null;
    }

    return background;
  }

  /**
   * Pushes the drawable to every current item at once, and each array slot must be non-null;
   * passing null leaves itemBackgroundRes as the fallback on the next rebuild.
   */
  public final void setItemBackground(Drawable background) {
    this.itemBackground = background;
    NavigationItemView[] itemViews = this.menuItemViews;
    if (itemViews != null) {
      for(int i = 0; i < itemViews.length; ++i) {
        itemViews[i].setIcon(background);
      }
    }

  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    // Reports one row with a column per entry in the menu's l() list, so menuBuilder must be set
    // before accessibility info is requested.
    info.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) NodeInfoWrapper.CollectionInfoWrapper.obtain(1, this.menuBuilder.l().size(), 1, false).info);
  }

  /**
   * Subclasses supply new item views whenever the pool is empty during a rebuild.
   */
  public abstract NavigationItemView createItemView(Context context);
}
