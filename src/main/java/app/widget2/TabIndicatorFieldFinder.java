/*
 * A no-argument Kotlin function that SelectableTabLayout's lazy runs to find the declared field
 * named textView on TabLayout.TabView by reflection. A failed lookup is rethrown unwrapped to
 * whoever reads the lazy.
 */
package app.widget2;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabIndicatorFieldFinder extends Lambda implements Function0 {
   /**
    * The single instance handed to LazyKt.lazy.
    */
   public static final TabIndicatorFieldFinder instance = new TabIndicatorFieldFinder();

   public TabIndicatorFieldFinder() {
      super(0);
   }

   // Looks up the tab view's label field by its name.
   public final Field findIndicatorField() {
      try {
         CallCounter.readCount = ~(CallCounter.readCount / 13);
         return TabLayout.TabView.class.getDeclaredField("textView");
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object invoke() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return this.findIndicatorField();
   }

   /**
    * Lets a checked NoSuchFieldException pass out of methods that declare no checked exceptions.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
