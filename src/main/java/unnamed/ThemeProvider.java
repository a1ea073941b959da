/*
 * Provides a TextStyle to a content lambda through a composition local, merging the given style
 * onto whatever value is already in scope. The caller's change bits decide whether the whole call
 * can be skipped. When a restart scope exists, it gets a block that calls this function again with
 * the same value and content.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemeProvider {

   /**
    * Values are compared by structural equality, and ThemeDefaultFactory supplies the value when
    * no provider is above.
    */
   public static final DynamicProvidableLocal LocalThemeValue = LocalProviders.localOf(StructuralEqualityPolicy.INSTANCE, ThemeDefaultFactory.INSTANCE);

   public static final void ProvideThemeContent(final TextStyle value, final Function2<? super UiComposer, ? super Integer, Unit> content, UiComposer composer, final int changed) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(content, "content");
      UiComposerImpl restartComposer = composer.startRestartGroup(1772272796);
      int dirty;
      // Zero in these bits means the caller gave no change state for value, so it is checked here
      // and marked 4 if changed, 2 if not.
      if((changed & 14) == 0) {
         dirty = (restartComposer.changed(value) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if((changed & 112) == 0) {
         dirty |= restartComposer.changedInstance(content) ? 32 : 16;
      }

      // The call is skipped only when both arguments are unchanged. For example, changed 0 with
      // neither argument differing gives 2|16 = 18, and 18 & 91 is 18.
      if((dirty & 91) == 18 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         ComposerConstants.Companion constants = ComposerConstants.Companion;
         ProvidableLocal themeValue = LocalThemeValue;
         LocalProviders.provideLocals(new ProvidedLocalValue[]{themeValue.provides(((TextStyle)restartComposer.consume(themeValue)).merge(value))}, content, restartComposer, dirty & 112 | 8);
      }

      RestartScope scope = restartComposer.endRestartGroup();
      if(scope != null) {
         // Re-runs this composable with the same arguments when the scope restarts.
         final class RestartBlock extends Lambda implements Function2 {
            public RestartBlock() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
               UiComposer nextComposer = (UiComposer)composerArg;
               ((Number)changedArg).intValue();
               int flags = ChangedFlags.update(changed | 1);
               ThemeProvider.ProvideThemeContent(value, content, nextComposer, flags);
               return Unit.INSTANCE;
            }
         }
         scope.content = new RestartBlock();
      }

   }
}
