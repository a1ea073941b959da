/*
 * Composable text element: it fills in defaulted arguments, keeps a remembered hb5 that holds the
 * layout inputs in an rf5 state, and emits one layout node with the combined modifier. changed and
 * defaultBits come from the caller, and dirty gathers one 3-bit group per parameter so that the
 * whole body can be skipped. Every restartComposer.e(key) group is closed by a matching U call.
 * The scope returned by X() stores a RestartBlock that calls StyledText again with the resolved
 * arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextLayoutResult;

public final class StyledTextKt {
   public static final void StyledText(String text, Modifier modifier, sf5 style, Function1<? super TextLayoutResult, Unit> onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Composer composer, int changed, int defaultBits) {
      // Group layout: text uses mask 14, modifier 112, style 896 and onTextLayout 7168, then
      // overflow, softWrap, maxLines and minLines take the following groups, each shifted three
      // bits further left.
      int dirty = changed;
      ComposerImpl restartComposer = composer.r(1542716361);
      // When defaultBits has 1 set, the text group is filled with 6. Otherwise, if changed leaves
      // that group at zero, the group gets 4 when restartComposer.J(text) is true and 2 when it is
      // false.
      if ((defaultBits & 1) != 0) {
         dirty |= 6;
      } else if ((changed & 14) == 0) {
         dirty |= restartComposer.J(text) ? 4 : 2;
      }

      int modifierMask = defaultBits & 2;
      Modifier currentModifier = modifier;
      if (modifierMask != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= restartComposer.J(modifier) ? 32 : 16;
      }

      int styleMask = defaultBits & 4;
      sf5 currentStyle = style;
      if (styleMask != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= restartComposer.J(style) ? 256 : 128;
      }

      int onTextLayoutMask = defaultBits & 8;
      Function1 currentOnTextLayout = onTextLayout;
      if (onTextLayoutMask != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         // onTextLayout is tested with l rather than J, the int arguments with i, and softWrap
         // with c.
         dirty |= restartComposer.l(onTextLayout) ? 2048 : 1024;
      }

      int overflowMask = defaultBits & 16;
      if (overflowMask != 0) {
         dirty |= 24576;
      } else if ((changed & '\ue000') == 0) {
         dirty |= restartComposer.i(overflow) ? 16384 : 8192;
      }

      int softWrapMask = defaultBits & 32;
      if (softWrapMask != 0) {
         dirty |= 196608;
      } else if ((changed & 458752) == 0) {
         dirty |= restartComposer.c(softWrap) ? 131072 : 65536;
      }

      int maxLinesMask = defaultBits & 64;
      if (maxLinesMask != 0) {
         dirty |= 1572864;
      } else if ((changed & 3670016) == 0) {
         dirty |= restartComposer.i(maxLines) ? 1048576 : 524288;
      }

      int minLinesMask = defaultBits & 128;
      if (minLinesMask != 0) {
         dirty |= 12582912;
      } else if ((changed & 29360128) == 0) {
         dirty |= restartComposer.i(minLines) ? 8388608 : 4194304;
      }

      // Skip the body when none of the inputs changed.
      if ((23967451 & dirty) == 4793490 && restartComposer.u()) {
         // When the test passes, only restartComposer.y() runs, so the defaults below are not
         // applied and the restart block receives the arguments as they were passed.
         restartComposer.y();
      } else {
         // The defaults applied for each bit set in defaultBits are Modifier.Companion, sf5.d,
         // NoOpTextLayoutCallback, overflow 1, softWrap true, maxLines Integer.MAX_VALUE and
         // minLines 1.
         Modifier emptyModifier = Modifier.Companion;
         if (modifierMask != 0) {
            currentModifier = emptyModifier;
         }
         if (styleMask != 0) {
            currentStyle = sf5.d;
         }
         if (onTextLayoutMask != 0) {
            currentOnTextLayout = NoOpTextLayoutCallback.INSTANCE;
         }
         if (overflowMask != 0) {
            overflow = 1;
         }
         if (softWrapMask != 0) {
            softWrap = true;
         }
         if (maxLinesMask != 0) {
            maxLines = Integer.MAX_VALUE;
         }
         if (minLinesMask != 0) {
            minLines = 1;
         }

         x71.b traceInfo = x71.a_10;
         b8.k(minLines, maxLines);
         tt4 session = (tt4)restartComposer.F(ut4.a_10);
         n45 densityKey = f81.e_3;
         Density density = (Density)restartComposer.F(densityKey);
         p82.a_2 fontFamilyResolver = (p82.a_2)restartComposer.F(f81.h_2);
         restartComposer.e(959238681);
         long removeFromCache;
         // Without a session from ut4.a_10, removeFromCache is 0; otherwise pi1.o gets text and
         // session as keys, br4.a over wk0 and xk0.a, and NextSelectableId.
         if (session == null) {
            removeFromCache = 0L;
         } else {
            // Supplies a new id when nothing was saved yet.
            final class NextSelectableId extends Lambda implements Function0 {
               public NextSelectableId() {
                  super(0);
               }

               @Override
               public final Object invoke() {
                  return session.b();
               }
            }
            removeFromCache = ((Number)pi1.o(new Object[]{text, session}, br4.a(new wk0(session), xk0.a), new NextSelectableId(), restartComposer, 4)).longValue();
         }

         restartComposer.U(false);
         restartComposer.e(-492369756);
         Object cached = restartComposer.e0();
         Object empty = Composer.Companion.getEmpty();
         tt4 registrar = session;
         // The hb5 is built only when the slot read by e0() holds Composer.Companion.getEmpty(),
         // and is then stored with I0; later passes reuse it.
         if (cached == empty) {
            uc annotatedText = new uc(text, null, 6);
            pb5 newOwner = new pb5(annotatedText, currentStyle, maxLines, minLines, softWrap, overflow, density, fontFamilyResolver, 256);
            rf5 newState = new rf5(newOwner, removeFromCache);
            cached = new hb5(newState);
            restartComposer.I0(cached);
         }

         restartComposer.U(false);
         hb5 textHandler = (hb5)cached;
         rf5 state = textHandler.a;
         // When restartComposer.L is false, the cached pb5 is checked against the current
         // arguments: text, style and density are compared with equals, fontFamilyResolver by
         // reference, and the rest by value. Any difference, such as a new softWrap with the same
         // text, builds a fresh pb5.
         if (!restartComposer.L) {
            pb5 current = state.d;
            if (!Intrinsics.areEqual(current.a.a, text) || !Intrinsics.areEqual(current.b, currentStyle) || current.e != softWrap || current.f != overflow || current.c != maxLines || current.d != minLines || !Intrinsics.areEqual(current.g, density) || current.h != fontFamilyResolver) {
               uc annotatedText = new uc(text, null, 6);
               current = new pb5(annotatedText, currentStyle, maxLines, minLines, softWrap, overflow, density, fontFamilyResolver, 256);
            }

            // Replacing state.d also writes Unit.INSTANCE into state.h and rebuilds textHandler.f from the
            // new text.
            if (state.d != current) {
               Unit unit = Unit.INSTANCE;
               state.h.setValue(unit);
               state.d = current;
               uc annotated = current.a;
               textHandler.f = qc.B0(emptyModifier, false, new jb5(annotated, textHandler));
            }
         }

         // These assignments run on every pass that reaches the body, whether or not state.d was
         // replaced.
         state.b = currentOnTextLayout;
         textHandler.b = registrar;
         // With a registrar, textHandler.c is set to a new lb5 and g combines it with mb5 through
         // o75.a; without one, g becomes emptyModifier and c is left as it was.
         textHandler.g = registrar != null ? o75.a(emptyModifier, textHandler.c = new lb5(textHandler, registrar), new mb5(textHandler, null)) : emptyModifier;
         restartComposer.e(959240076);
         if (registrar != null) {
            long selectionBackground = ((pf5)restartComposer.F(qf5.a_10)).b;
         }

         restartComposer.U(false);
         pb5 owner = state.d;
         sf5 textStyle = owner.b;
         Modifier handlerModifier = textHandler.e;
         vr2.a heightKey = vr2.a_10;
         int ownerMinLines = owner.d;
         // Modifiers are chained in this order: the caller's modifier, then z61.a over
         // textHandler.e with a qj2 of minLines and Integer.MAX_VALUE, then textHandler.f, then
         // textHandler.g.
         Modifier styledModifier = currentModifier.K(z61.a(handlerModifier, heightKey, new qj2(ownerMinLines, Integer.MAX_VALUE, textStyle)).K(textHandler.f).K(textHandler.g));
         restartComposer.e(544976794);
         Density localDensity1 = (Density)restartComposer.F(densityKey);
         LayoutDirection localLayoutDirection1 = (LayoutDirection)restartComposer.F(f81.k_2);
         ViewConfiguration localViewConfiguration1 = (ViewConfiguration)restartComposer.F(f81.p_2);
         Modifier materialized = z61.c(restartComposer, styledModifier);
         h03.a factory = x61.a_2.b_10;
         restartComposer.e(1405779621);
         // Node emission continues only when restartComposer.a is a pf; otherwise b55.u() runs and
         // null is thrown.
         if (!(restartComposer.a instanceof pf)) {
            b55.u();
            throw null;
         }

         restartComposer.t();
         // When restartComposer.L is true, a node is created through NodeFactory, which calls
         // factory; otherwise restartComposer.B() is called.
         if (restartComposer.L) {
            final class NodeFactory extends Lambda implements Function0 {
               public NodeFactory() {
                  super(0);
               }

               @Override
               public final Object invoke() {
                  return ((Function0)factory).invoke();
               }
            }
            restartComposer.m(new NodeFactory());
         } else {
            restartComposer.B();
         }

         x61.a_2.c setMeasurePolicy = x61.a_2.e_3;
         // Each vr.d0 call passes one value with its own x61.a_2 key, in this order:
         // textHandler.d, density, layout direction, view configuration and the materialized
         // modifier.
         vr.d0(restartComposer, textHandler.d, setMeasurePolicy);
         vr.d0(restartComposer, localDensity1, x61.a_2.d_3);
         vr.d0(restartComposer, localLayoutDirection1, x61.a_2.f);
         vr.d0(restartComposer, localViewConfiguration1, x61.a_2.g);
         vr.d0(restartComposer, materialized, x61.a_2.c_3);
         // U(true) closes what t() opened, and the two U(false) calls close the groups keyed
         // 1405779621 and 544976794.
         restartComposer.U(true);
         restartComposer.U(false);
         restartComposer.U(false);
      }

      ScopeUpdateScope scope = restartComposer.X();
      if (scope != null) {
         // The values are copied into effectively final locals so that RestartBlock can capture
         // them.
         Modifier finalModifier = currentModifier;
         sf5 finalStyle = currentStyle;
         Function1 finalOnTextLayout = currentOnTextLayout;
         int finalOverflow = overflow;
         boolean finalSoftWrap = softWrap;
         int finalMaxLines = maxLines;
         int finalMinLines = minLines;
         // Re-runs this function when the scope is invalidated.
         final class RestartBlock extends Lambda implements Function2 {
            public RestartBlock() {
               super(2);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
               Composer nextComposer = (Composer)p1;
               // ORs 1 into changed before kc.y and passes defaultBits unchanged, so defaulted
               // parameters are resolved again on restart.
               StyledTextKt.StyledText(text, finalModifier, finalStyle, finalOnTextLayout, finalOverflow, finalSoftWrap, finalMaxLines, finalMinLines, nextComposer, kc.y(changed | 1), defaultBits);
               return Unit.INSTANCE;
            }
         }
         scope.d = new RestartBlock();
      }

   }
}
