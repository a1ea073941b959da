/*
 * Compose content for ProductsFragment: reads the owner and rid ints from the fragment's arguments
 * and renders ProductsScreen with them.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class FragmentContentLambda extends Lambda implements Function2 {
  public final ProductsFragment $fragment;

  public FragmentContentLambda(ProductsFragment fragment) {
    super(2);
    this.$fragment = fragment;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Composer $composer = (Composer) o;
    int $force = ((Number) o1).intValue();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Masked flags of 2 mean nothing changed, so a skipping composer skips the group and the
    // screen is not rebuilt.
    if (($force & 0xb) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      x71.b traceMarker = x71.a_10;
      Fragment host = this.$fragment;
      BaseBundle arguments = host.getArguments();
      // With no arguments bundle or no such key the value is 0, since Bundle.getInt returns 0 for
      // a missing key.
      int owner = arguments != null ? arguments.getInt("extra_owner") : 0;
      BaseBundle arguments2 = host.getArguments();
      ProductsScreenKt.ProductsScreen(owner, arguments2 != null ? arguments2.getInt("extra_rid") : 0, $composer, 0);
    }
    return Unit.INSTANCE;
  }
}
