/*
 * Supplies TextStyle.Default as the fallback value for a composition local; one shared INSTANCE
 * serves every lookup.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ThemeDefaultFactory extends Lambda implements Producer {

   public static final ThemeDefaultFactory INSTANCE = new ThemeDefaultFactory();


   public ThemeDefaultFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return TextStyle.Default;
   }
}
