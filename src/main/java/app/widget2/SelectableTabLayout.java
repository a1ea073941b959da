/*
 * A Material TabLayout that spaces each tab with margins from attributes, reshapes its selection
 * indicator and restyles the selected title. The constructor reads the attributes into fields, and
 * addTab applies the margins once the tab's view exists. setSelectedTabIndicator wraps every
 * indicator drawable in a SelectDrawable, which trims and shifts the drawable's bounds at draw
 * time by gravity, width, padding and offset. A selection listener reaches each tab's label
 * through a lazily resolved reflective field to switch fake bold and pixel text sizes.
 * bindViewPager and bindTitles replace the TabLayoutMediator that links the tabs to a ViewPager2.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.Field;
import java.util.List;

import app.badge.TextView2;

import app.runtime.CallCounter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.ysl.talk.R;
import unnamed.TitleTabConfig;

public final class SelectableTabLayout extends TabLayout {
   /**
    * The mediator that now links the tabs to a pager, kept so that the next bind can detach it
    * first.
    */
   public TabLayoutMediator mediator;
   /**
    * Read by the selection listener. When true, the selected title is drawn fake bold and the
    * unselected one plain.
    */
   public boolean boldSelected;
   /**
    * In pixels. A value from 1 up to one less than the indicator's bounds width centres an
    * indicator of this width; any other value falls back to the start and end padding.
    */
   public int indicatorWidth;
   /**
    * Subtracted from the bottom edge for centre and stretch gravity only.
    */
   public int indicatorHeight;
   /**
    * Each tab margin falls back to one shared margin attribute when its own attribute is absent.
    * These margins are final and are used only in addTab.
    */
   public final int tabMarginStart;
   public final int tabMarginEnd;
   public final int tabMarginTop;
   public final int tabMarginBottom;
   /**
    * Inset of the indicator from the tab's start and end edges, swapped to the opposite sides in
    * right-to-left layouts.
    */
   public final int paddingStart;
   public final int paddingEnd;
   /**
    * Pixel text sizes for the titles; only positive values are ever applied.
    */
   public final float selectedTextSize;
   public final float unselectedTextSize;
   /**
    * Created on the first setSelectedTabIndicator call and reused for every later drawable.
    */
   public SelectableTabLayout.SelectDrawable selectDrawable;
   /**
    * Holds getIndicatorField, the accessor the listener uses to reach the lazy field.
    */
   public static final SelectableTabLayout.Companion companion = new SelectableTabLayout.Companion((DefaultConstructorMarker)null);
   // Reflective handle to the tab view's label field, resolved on first use.
   public static final Lazy<Field> indicatorFieldLazy$delegate = LazyKt.lazy(TabIndicatorFieldFinder.instance);

   public static final Lazy getIndicatorFieldLazy() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return indicatorFieldLazy$delegate;
   }

   public final int getIndicatorHeight() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.indicatorHeight;
   }

   public final void setIndicatorHeight(final int indicatorHeight) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      this.indicatorHeight = indicatorHeight;
   }

   public final int getIndicatorOffset() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.indicatorOffset;
   }

   /** How far the indicator is drawn off its edge (0, the default, for none). */
   public int indicatorOffset;

   public final void setIndicatorOffset(final int indicatorOffset) {
      this.indicatorOffset = indicatorOffset;
   }

   public final int getIndicatorWidthValue() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.indicatorWidth;
   }

   public final void setIndicatorWidth(final int indicatorWidth) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      this.indicatorWidth = indicatorWidth;
   }

   /** How the indicator moves between tabs (TabLayout's animation mode: 0 linear, 1 elastic). */
   public final void setIndicatorMode(final int mode) {
      setTabIndicatorAnimationMode(mode);
   }

   public final int getIndicatorPaddingStart() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.paddingStart;
   }

   public final int getIndicatorPaddingEnd() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.paddingEnd;
   }

   public final boolean isBoldSelected() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.boldSelected;
   }

   public final void setBoldSelected(final boolean boldSelected) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      this.boldSelected = boldSelected;
   }

   public final float getSelectedTextSize() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.selectedTextSize;
   }

   public final float getUnselectedTextSize() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.unselectedTextSize;
   }

   /**
    * Layout direction 1 is right-to-left, which makes SelectDrawable swap the start and end
    * padding.
    */
   public final boolean isRtl() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.getLayoutDirection() == 1;
   }

   public SelectableTabLayout(Context context) {
      // Mask 6 has bits 2 and 4 set, so this constructor turns attrs into null and the style into
      // 0 before reaching the three-argument constructor.
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public static void bindTitle(List titles, TabLayout.Tab tab, int position) {
      // Public entry point to applyTitle, with the same arguments: the title list, the tab and its
      // position.
      applyTitle(titles, tab, position);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final Field getIndicatorField() {
         CallCounter.readCount = ~(CallCounter.readCount / 13);
         // The first call runs TabIndicatorFieldFinder through the lazy; later calls return the
         // same cached Field.
         return (Field)SelectableTabLayout.getIndicatorFieldLazy().getValue();
      }
   }

   public SelectableTabLayout(Context context, AttributeSet attrs) {
      // Mask 4 keeps attrs and replaces only the default style with 0.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   @Override
   public void setSelectedTabIndicator(Drawable drawable) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // Every drawable passed in is stored inside the same SelectDrawable. TabLayout receives that
      // wrapper, not the caller's drawable.
      if(this.selectDrawable == null) {
         this.selectDrawable = new SelectableTabLayout.SelectDrawable();
      }

      SelectableTabLayout.SelectDrawable current = this.selectDrawable;
      if(current != null) {
         current.setDrawable(drawable);
      }

      super.setSelectedTabIndicator(this.selectDrawable);
   }

   @Override
   public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(tab, "tab");
      // The super call runs first because tab.view and its layout params exist only once the tab
      // is in the strip.
      super.addTab(tab, position, setSelected);
      ViewGroup.LayoutParams layoutParams = tab.view.getLayoutParams();
      ViewGroup.MarginLayoutParams params;
      // Layout params that carry no margins are left alone, and the margin attributes then have no
      // effect.
      if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
         params = (ViewGroup.MarginLayoutParams)layoutParams;
      } else {
         params = null;
      }

      if(params != null) {
         // Start and end margins are relative, so they follow the layout direction.
         params.setMarginStart(this.tabMarginStart);
         params.setMarginEnd(this.tabMarginEnd);
         params.topMargin = this.tabMarginTop;
         params.bottomMargin = this.tabMarginBottom;
      }

   }

   public final void bindViewPager(ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy config) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(viewPager, "viewPager");
      Intrinsics.checkNotNullParameter(config, "config");
      // The old mediator is detached before the new one attaches. Otherwise both would keep
      // listening to the pager and rebuilding the same tabs.
      TabLayoutMediator oldMediator = this.mediator;
      if(oldMediator != null) {
         oldMediator.detach();
      }

      // attach builds the tabs from the pager's adapter through config and keeps them in step with
      // page changes.
      this.mediator = new TabLayoutMediator(this, viewPager, config);
      this.mediator.attach();
   }

   public final void bindTitles(ViewPager2 viewPager, List<? extends CharSequence> titles) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(viewPager, "viewPager");
      Intrinsics.checkNotNullParameter(titles, "titles");
      TabLayoutMediator oldMediator = this.mediator;
      if(oldMediator != null) {
         oldMediator.detach();
      }

      // The same replacement as in bindViewPager, configured with a TitleTabConfig built from the
      // title list.
      this.mediator = new TabLayoutMediator(this, viewPager, new TitleTabConfig(titles));
      this.mediator.attach();
   }

   private static final void applyTitle(List titles, TabLayout.Tab tab, int position) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(titles, "$titles");
      Intrinsics.checkNotNullParameter(tab, "tab");
      // Positions wrap around the list, so with 3 titles position 4 gets titles[1]. An empty list
      // leaves the tab's text unchanged instead of taking a remainder by zero.
      int size = titles.size();
      if(size > 0) {
         tab.setText((CharSequence)titles.get(position % size));
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
   }

   public SelectableTabLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Attributes are read by fixed index from the hel_tab_layout styleable. Indicator width,
      // indicator height and bold fall back to their current field values; the other attributes
      // fall back to 0 or to the shared margin.
      TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.hel_tab_layout, defStyleAttr, 0);
      Intrinsics.checkNotNullExpressionValue(array, "getContext().obtainStyle\u2026 defStyleInt, 0\n        )");
      // Index 5 is the shared margin that each of the four tab margins below uses when its own
      // attribute is missing.
      int defaultMargin = array.getDimensionPixelSize(5, 0);
      this.tabMarginStart = array.getDimensionPixelSize(8, defaultMargin);
      this.tabMarginEnd = array.getDimensionPixelSize(7, defaultMargin);
      this.tabMarginBottom = array.getDimensionPixelSize(6, defaultMargin);
      this.tabMarginTop = array.getDimensionPixelSize(9, defaultMargin);
      this.indicatorWidth = array.getDimensionPixelSize(4, this.indicatorWidth);
      this.paddingStart = array.getDimensionPixelSize(2, 0);
      this.paddingEnd = array.getDimensionPixelSize(1, 0);
      this.indicatorHeight = array.getDimensionPixelSize(0, this.indicatorHeight);
      this.boldSelected = array.getBoolean(10, this.boldSelected);
      this.selectedTextSize = (float)array.getDimensionPixelSize(11, 0);
      this.unselectedTextSize = (float)array.getDimensionPixelSize(0, 0);
      // Recycled once every value has been copied into fields; the array must not be read after
      // this.
      array.recycle();

      // Registered once per instance. It restyles the label of each tab as the selection moves,
      // using the flags and sizes read above.
      this.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         // Throws the caught Throwable unchanged. The generic cast lets checked reflection
         // exceptions leave methods that declare none.
         private <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            throw (T)thrown;
         }

         @Override
         public void onTabReselected(TabLayout.Tab tab) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
         }

         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            try {
               CallCounter.readCount = ~(CallCounter.readCount / 13);
               update: {
                  // Nothing is changed unless bold or a selected size is configured.
                  if(SelectableTabLayout.this.isBoldSelected() || SelectableTabLayout.this.getSelectedTextSize() > 0.0F) {
                     if(tab == null) {
                        break update;
                     }

                     TabLayout.TabView tabView = tab.view;
                     if(tabView == null) {
                        break update;
                     }

                     SelectableTabLayout.Companion companion = SelectableTabLayout.companion;
                     // setAccessible is applied before get so that access checks do not reject the
                     // read. The same cached Field is fetched again below.
                     Field field = companion.getIndicatorField();
                     if(field != null) {
                        field.setAccessible(true);
                     }

                     field = companion.getIndicatorField();
                     Object value;
                     if(field != null) {
                        value = field.get(tabView);
                     } else {
                        value = null;
                     }

                     TextView2 textView;
                     // Only a label that is a TextView2 is restyled. Any other value, or a missing
                     // field, leaves the tab as it is.
                     if(value instanceof TextView2) {
                        textView = (TextView2)value;
                     } else {
                        textView = null;
                     }

                     if(textView != null) {
                        if(SelectableTabLayout.this.isBoldSelected()) {
                           Paint paint = textView.getPaint();
                           if(paint != null) {
                              // Fake bold is set on the label's paint rather than by changing its
                              // typeface.
                              paint.setFakeBoldText(true);
                           }
                        }

                        boolean hasSelectedSize;
                        if(SelectableTabLayout.this.getSelectedTextSize() > 0.0F) {
                           hasSelectedSize = true;
                        } else {
                           hasSelectedSize = false;
                        }

                        if(hasSelectedSize) {
                           // The size is in pixels, matching the pixel values read from the
                           // attributes.
                           textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SelectableTabLayout.this.getSelectedTextSize());
                        }
                     }
                     break update;
                  }
               }
            } catch (Throwable thrown) {
               throw this.rethrow(thrown);
            }

         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
            try {
               CallCounter.readCount = ~(CallCounter.readCount / 13);
               update: {
                  // This uses the same condition as selection, so with bold off and no selected
                  // size, the unselected size is never applied here.
                  if(SelectableTabLayout.this.isBoldSelected() || SelectableTabLayout.this.getSelectedTextSize() > 0.0F) {
                     if(tab == null) {
                        break update;
                     }

                     TabLayout.TabView tabView = tab.view;
                     if(tabView == null) {
                        break update;
                     }

                     SelectableTabLayout.Companion companion = SelectableTabLayout.companion;
                     Field field = companion.getIndicatorField();
                     if(field != null) {
                        field.setAccessible(true);
                     }

                     field = companion.getIndicatorField();
                     Object value;
                     if(field != null) {
                        value = field.get(tabView);
                     } else {
                        value = null;
                     }

                     TextView2 textView;
                     if(value instanceof TextView2) {
                        textView = (TextView2)value;
                     } else {
                        textView = null;
                     }

                     if(textView != null) {
                        if(SelectableTabLayout.this.isBoldSelected()) {
                           Paint paint = textView.getPaint();
                           if(paint != null) {
                              // Clears the bold that was set when the tab was selected, so only
                              // the selected title stays bold.
                              paint.setFakeBoldText(false);
                           }
                        }

                        boolean hasSize;
                        if(SelectableTabLayout.this.getSelectedTextSize() > 0.0F) {
                           hasSize = true;
                        } else {
                           hasSize = false;
                        }

                        if(!hasSize) {
                           if(SelectableTabLayout.this.getUnselectedTextSize() > 0.0F) {
                              hasSize = true;
                           } else {
                              hasSize = false;
                           }

                           // With neither size configured, the method returns here, after any bold
                           // change above.
                           if(!hasSize) {
                              return;
                           }
                        }

                        // This point is also reached when a selected size is set, so the unselected
                        // size is applied only when it is positive.
                        if(SelectableTabLayout.this.getUnselectedTextSize() > 0.0F) {
                           textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SelectableTabLayout.this.getUnselectedTextSize());
                        }
                     }
                     break update;
                  }
               }
            } catch (Throwable thrown) {
               throw this.rethrow(thrown);
            }

            return;
         }
      });
   }

   /**
    * Bridge for Kotlin default arguments: bit 2 of mask replaces attrs with null, and bit 4
    * replaces defStyleAttr with 0.
    */
   public SelectableTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Handed to TabLayout as the indicator. On each draw it recomputes bounds from the outer
    * layout's settings and draws the wrapped drawable within them.
    */
   public final class SelectDrawable extends GradientDrawable {
      /**
       * Starts as an empty GradientDrawable until setDrawable replaces it. A null drawable makes
       * draw paint nothing.
       */
      public Drawable drawable = (Drawable)(new GradientDrawable());

      public final void setDrawable(Drawable drawable) {
         CallCounter.readCount = ~(CallCounter.readCount / 13);
         this.drawable = drawable;
      }

      @Override
      public void draw(Canvas canvas) {
         CallCounter.readCount = ~(CallCounter.readCount / 13);
         Intrinsics.checkNotNullParameter(canvas, "canvas");
         Drawable drawable = this.drawable;
         if(drawable != null) {
            Rect bounds = this.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "this@SelectDrawable.bounds");
            int width = bounds.width();
            int height = bounds.height();
            // When the area is empty, the wrapped drawable keeps whatever bounds it had and is
            // still drawn.
            if(width > 0 && height > 0) {
               int top = bounds.top;
               int bottom = bounds.bottom;
               int left = bounds.left;
               int right = bounds.right;
               SelectableTabLayout layout = SelectableTabLayout.this;
               // Gravity values are TabLayout's: 0 bottom, 1 centre, 2 top, 3 stretch. Any other
               // value keeps the full bounds.
               switch(layout.getTabIndicatorGravity()) {
               default:
                  break;
               case 0: {
                  int targetWidth = layout.getIndicatorWidthValue();
                  // A width from 1 to one less than the bounds centres the indicator. In bounds
                  // 200 wide, width 40 moves left in by 80 and right in by 80, leaving 40. An odd
                  // remainder is halved downwards, so bounds 201 wide leave 41.
                  if(1 <= targetWidth && targetWidth < width) {
                     left += (width - layout.getIndicatorWidthValue()) / 2;
                     right -= (width - layout.getIndicatorWidthValue()) / 2;
                  } else if(layout.isRtl()) {
                     left += layout.getIndicatorPaddingEnd();
                     right -= layout.getIndicatorPaddingStart();
                  } else {
                     left += layout.getIndicatorPaddingStart();
                     right -= layout.getIndicatorPaddingEnd();
                  }

                  // At the bottom, a positive offset lifts both edges together, so the indicator
                  // moves up without changing its height.
                  if(layout.getIndicatorOffset() > 0) {
                     top -= layout.getIndicatorOffset();
                     bottom -= layout.getIndicatorOffset();
                  }
                  break;
               }
               case 1:
               case 3: {
                  int targetWidth = layout.getIndicatorWidthValue();
                  if(1 <= targetWidth && targetWidth < width) {
                     left += (width - layout.getIndicatorWidthValue()) / 2;
                     right -= (width - layout.getIndicatorWidthValue()) / 2;
                  } else if(layout.isRtl()) {
                     left += layout.getIndicatorPaddingEnd();
                     right -= layout.getIndicatorPaddingStart();
                  } else {
                     left += layout.getIndicatorPaddingStart();
                     right -= layout.getIndicatorPaddingEnd();
                  }

                  // With the offset 0 (the default), only the bottom edge moves up, by the
                  // indicator height.
                  top -= layout.getIndicatorOffset();
                  bottom -= layout.getIndicatorHeight();
                  break;
               }
               case 2: {
                  int targetWidth = layout.getIndicatorWidthValue();
                  if(1 <= targetWidth && targetWidth < width) {
                     left += (width - layout.getIndicatorWidthValue()) / 2;
                     right -= (width - layout.getIndicatorWidthValue()) / 2;
                  } else if(layout.isRtl()) {
                     left += layout.getIndicatorPaddingEnd();
                     right -= layout.getIndicatorPaddingStart();
                  } else {
                     left += layout.getIndicatorPaddingStart();
                     right -= layout.getIndicatorPaddingEnd();
                  }

                  // At the top, a positive offset moves both edges down into the tab.
                  if(layout.getIndicatorOffset() > 0) {
                     top += layout.getIndicatorOffset();
                     bottom += layout.getIndicatorOffset();
                  }
               }
               }

               // Bounds are set on the wrapped drawable only; the SelectDrawable's own bounds stay
               // as TabLayout set them.
               drawable.setBounds(left, top, right, bottom);
            }

            drawable.draw(canvas);
         }
      }
   }

   /** Version B's names: the indicator's side margin and height, bold selected titles, the indicator, a tab selected. */
   public final void setIndicatorMargin(int margin) {
      // The value is stored as indicatorWidth, the centred width that SelectDrawable uses, not as
      // a margin.
      setIndicatorWidth(margin);
   }

   public final void setIndicatorSize(int size) {
      // Stored as indicatorHeight, which only centre and stretch gravity use.
      setIndicatorHeight(size);
   }

   public final void setIndicatorEnabled(boolean enabled) {
      // Sets boldSelected, which switches the listener's fake bold on or off for later selection
      // changes.
      setBoldSelected(enabled);
   }

   public final void setIndicatorDrawable(Drawable drawable) {
      // Goes through the override above, so the drawable gets wrapped in SelectDrawable.
      setSelectedTabIndicator(drawable);
   }

   public final void c0(int position) {
      // selectTab fires the tab listeners, so the label restyling runs just as it would for a tap.
      selectTab(getTabAt(position));
   }
}
