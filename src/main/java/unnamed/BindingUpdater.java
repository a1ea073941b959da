/*
 * Callback that takes a MedalInfo2 result and pushes it into the BadgeRideFragment's view binding:
 * the count goes into countView wrapped in parentheses, and a non-empty medal list replaces the
 * badge adapter's items.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindingUpdater
  extends Lambda
  implements Function1
{
  public final BadgeRideFragment fragment;

  public BindingUpdater(BadgeRideFragment fragment)
  {
    super(1);
    this.fragment = fragment;
  }

  public final Object invoke(Object obj)
  {
    int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    MedalInfo2 info = (MedalInfo2) obj;
    ReadTracker.readCount = ~(tracked / 13);

    FragmentBadgeRideBinding binding = BadgeRideFragment.getBinding(fragment);
    // A null binding means the view was never set up; Kotlin's helper throws here, so the throw
    // null below is never reached.
    if (binding == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      throw null;
    }
    // For a count of 5 the text becomes "(5)".
    String postFix = ("(" + info.count) + ')';
    binding.countView.setText(postFix);

    // A null or empty medal list leaves the adapter's current items in place rather than clearing
    // them.
    if (info.medals != null && info.medals.size() != 0)
    {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      fragment.getBadgeAdapter().setItems(info.medals);
    }
    
    return Unit.INSTANCE;
  }
}
