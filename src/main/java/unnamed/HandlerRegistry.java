/*
 * Registers handler entries built from a key, span, content type and extras, adding each to the
 * entry list together with its count. A null span function is replaced by the shared
 * DefaultInterceptor. Passing a real span sets hasInterceptor, and nothing here resets it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HandlerRegistry implements HandlerRegistryApi {

   public boolean hasInterceptor;
   public final EntryList<HandlerEntry> entries = new EntryList<>();
   public final DefaultInterceptor defaultInterceptor = DefaultInterceptor.INSTANCE;


   @Override
   public final void register(int count, Function1 key, Function2 span, Function1 contentType, Extras extras) {
      Intrinsics.checkNotNullParameter(contentType, "contentType");
      HandlerEntry entry = new HandlerEntry(key, span == null ? this.defaultInterceptor : span, contentType, extras);
      this.entries.add(count, entry);
      if(span != null) {
         this.hasInterceptor = true;
      }

   }
}
