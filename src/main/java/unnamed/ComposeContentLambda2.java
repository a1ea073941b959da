/*
 * A two-argument compose lambda that supplies a content color to a nested content lambda, and
 * skips that work when compose allows it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentLambda2 extends Lambda implements Function2 {
  public ComposeContentLambda2(long contentColor, Function2<? super Composer, ? super Integer, Unit> content) {
    super(2);
    this.contentColor = contentColor;
    this.content = (Function2<Composer, Integer, Unit>) content;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    // When the changed flags, masked with 11, equal 2 and the composer allows skipping, the group
    // is skipped rather than emitting the content again.
    if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      ContentColorProvider.provide(this.contentColor, null, null, this.content, composer, 0, 6);
    }
    return Unit.INSTANCE;
  }

  public final long contentColor;
  public final Function2<Composer, Integer, Unit> content;
}
