/*
 * Lays out a decorated text field with Compose. decorationBox emits one parent layout node whose
 * measure policy, fw3, is built from onLabelMeasured, flag, value and paddingValues. It then
 * invokes border and emits the leading, trailing, hint, text field and label children, each
 * optional one only when its lambda is non-null. calculateHeight and calculateMinWidth turn child
 * sizes, padding scaled by density, and constraints into one height or minimum width. Change bits
 * packed into changed and changed1 decide whether the body runs or is skipped, and a restart
 * lambda lets the runtime call decorationBox again with the same arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.foundation.layout.PaddingValues;

public final class TextFieldKt {
   public static final float floatDefaultSize = 4;

   public static final void decorationBox(
      Modifier modifier,
      Function2<? super Composer, ? super Integer, Unit> textField,
      Function3<? super Modifier, ? super Composer, ? super Integer, Unit> hint,
      Function2<? super Composer, ? super Integer, Unit> label,
      Function2<? super Composer, ? super Integer, Unit> leading,
      Function2<? super Composer, ? super Integer, Unit> trailing,
      boolean flag,
      float value,
      Function1<? super iz4, Unit> onLabelMeasured,
      Function2<? super Composer, ? super Integer, Unit> border,
      PaddingValues paddingValues,
      Composer parentComposer,
      int changed,
      int changed1
   ) {
      // dirty is a separate copy so that changed stays effectively final and can be captured by
      // the Restart class below.
      int dirty = changed;
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      Intrinsics.checkNotNullParameter(textField, "textField");
      Intrinsics.checkNotNullParameter(onLabelMeasured, "onLabelMeasured");
      Intrinsics.checkNotNullParameter(border, "border");
      Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
      ComposerImpl composer = parentComposer.r(-2049536174);
      // Record which parameters differ from the previous composition
      if ((changed & 14) == 0) {
         // Each parameter owns a three-bit slot at shift 3 times its position; when its slot in
         // changed is 0, the slot is filled with 4 if the check reports a difference and with 2 if
         // not, which for modifier at shift 0 means 4 or 2.
         dirty = (composer.J(modifier) ? 4 : 2) | changed;
      }

      if ((changed & 112) == 0) {
         dirty |= composer.l(textField) ? 32 : 16;
      }

      if ((changed & 896) == 0) {
         // Example: hint is the third parameter, at shift 6 with mask 896 = 14 << 6, so it writes
         // 256 (4 << 6) or 128 (2 << 6).
         dirty |= composer.l(hint) ? 256 : 128;
      }

      if ((changed & 7168) == 0) {
         dirty |= composer.l(label) ? 2048 : 1024;
      }

      if ((57344 & changed) == 0) {
         dirty |= composer.l(leading) ? 16384 : 8192;
      }

      if ((458752 & changed) == 0) {
         dirty |= composer.l(trailing) ? 131072 : 65536;
      }

      if ((3670016 & changed) == 0) {
         // The boolean and the float use their own checks, c and g, but fill their slots at shifts
         // 18 and 21 in the same way.
         dirty |= composer.c(flag) ? 1048576 : 524288;
      }

      if ((29360128 & changed) == 0) {
         dirty |= composer.g(value) ? 8388608 : 4194304;
      }

      if ((234881024 & changed) == 0) {
         dirty |= composer.l(onLabelMeasured) ? 67108864 : 33554432;
      }

      if ((1879048192 & changed) == 0) {
         dirty |= composer.l(border) ? 536870912 : 268435456;
      }

      // changed1 carries only paddingValues, in its own slot at shift 0 of the second word.
      int dirty1 = (changed1 & 14) == 0 ? changed1 | (composer.J(paddingValues) ? 4 : 2) : changed1;
      // 306783378 holds the value 2 in each of the ten slots from shift 0 to 27, so the body is
      // skipped only when dirty under the mask shows no differing argument, paddingValues also
      // reads 2, and composer.u() is true; composer.y() then runs instead of emitting anything.
      if ((1533916891 & dirty) == 306783378 && (dirty1 & 11) == 2 && composer.u()) {
         composer.y();
      } else {
         x71$b traceStart = x71.a_10;
         // The fw3 policy is rebuilt only when a key differs or nothing is stored yet (the Empty
         // sentinel); the loop bound 4 must track the number of keys.
         Object[] keys = {onLabelMeasured, flag, value, paddingValues};
         composer.e(-568225417);
         boolean invalid = false;
         for (int index = 0; index < 4; index++) {
            // The non-short-circuit |= makes every key get checked, not only those before the
            // first difference.
            invalid |= composer.J(keys[index]);
         }

         Object cached = composer.e0();
         if (invalid || cached == Composer.Companion.getEmpty()) {
            cached = new fw3(onLabelMeasured, flag, value, paddingValues);
            composer.I0(cached);
         }

         composer.U(false);
         fw3 measurePolicy = (fw3) cached;
         n45 directionLocal = f81.k_2;
         // direction is kept for resolving the horizontal padding later; the node itself gets a
         // separate read of the same local in nodeDirection.
         LayoutDirection direction = (LayoutDirection) composer.F(directionLocal);
         composer.e(-1323940314);
         n45 densityLocal = f81.e_3;
         Density density = (Density) composer.F(densityLocal);
         LayoutDirection nodeDirection = (LayoutDirection) composer.F(directionLocal);
         n45 configLocal = f81.p_2;
         ViewConfiguration viewConfig = (ViewConfiguration) composer.F(configLocal);
         x61.d0.getClass();
         h03$a nodeFactory = x61.a_2.b_10;
         p51 content = zz2.b(modifier);
         // (x & 0x70) << 9 lands in bits 13 to 15 and & 0x1c00 keeps bits 10 to 12, so no modifier
         // bits survive: contentFlags is always 6, and the first wb.c argument below works out to
         // 0.
         int contentFlags = (dirty << 3 & 0x70) << 9 & 0x1c00 | 6;
         pf applier = composer.a;
         // Every node emission is guarded this way; when composer.a is not a pf, b55.u() runs and
         // throw null stops the method.
         if (!(applier instanceof pf)) {
            b55.u();
            throw null;
         }

         composer.t();
         if (composer.L) {
            composer.m(nodeFactory);
         } else {
            composer.B();
         }

         x61$a_2$c setMeasurePolicy = x61.a_2.e_3;
         vr.d0(composer, measurePolicy, setMeasurePolicy);
         x61$a_2$a setDensity = x61.a_2.d_3;
         vr.d0(composer, density, setDensity);
         x61$a_2$b setDirection = x61.a_2.f;
         vr.d0(composer, nodeDirection, setDirection);
         x61$a_2$e setViewConfig = x61.a_2.g;
         vr.d0(composer, viewConfig, setViewConfig);
         wb.c(contentFlags >> 3 & 0x70, content, new rz4<>(composer), composer, 2058660585);
         // border is invoked before any child box, with its slot moved from shift 27 down to shift
         // 0 by dirty >> 27 & 0xe.
         border.invoke(composer, dirty >> 27 & 0xe);
         composer.e(1169918076);
         Alignment iconAlignment = o3.a_2.d;
         Modifier.Companion $1 = Modifier.Companion;
         // Leading and trailing follow the same box pattern: a modifier from their name string
         // joined with qc5.d, a policy from in0.b with iconAlignment, and then the lambda with its
         // slot moved to shift 0 (from 12 for leading, from 15 for trailing).
         if (leading != null) {
            Modifier leadingId = androidx.compose.ui.layout.a_2.b("Leading");
            Modifier iconSize = qc5.d;
            Modifier leadingModifier = zf1.d((mi3) leadingId, iconSize);
            composer.e(733328855);
            MeasurePolicy boxPolicy = in0.b(iconAlignment, false, composer);
            composer.e(-1323940314);
            Density boxDensity = (Density) composer.F(densityLocal);
            LayoutDirection boxDirection = (LayoutDirection) composer.F(directionLocal);
            ViewConfiguration boxConfig = (ViewConfiguration) composer.F(configLocal);
            p51 boxContent = zz2.b(leadingModifier);
            if (!(applier instanceof pf)) {
               b55.u();
               throw null;
            }

            composer.t();
            if (composer.L) {
               composer.m(nodeFactory);
            } else {
               composer.B();
            }

            composer.x = false;
            vr.d0(composer, boxPolicy, setMeasurePolicy);
            vr.d0(composer, boxDensity, setDensity);
            vr.d0(composer, boxDirection, setDirection);
            vr.d0(composer, boxConfig, setViewConfig);
            composer.h();
            wb.c(0, boxContent, new rz4<>(composer), composer, 2058660585);
            leading.invoke(composer, dirty >> 12 & 0xe);
            composer.U(false);
            composer.U(true);
            composer.U(false);
            composer.U(false);
         }

         composer.U(false);
         composer.e(1169918361);
         if (trailing != null) {
            Modifier trailingId = androidx.compose.ui.layout.a_2.b("Trailing");
            Modifier iconSize = qc5.d;
            Modifier trailingModifier = zf1.d((mi3) trailingId, iconSize);
            composer.e(733328855);
            MeasurePolicy boxPolicy = in0.b(iconAlignment, false, composer);
            composer.e(-1323940314);
            Density boxDensity = (Density) composer.F(densityLocal);
            LayoutDirection boxDirection = (LayoutDirection) composer.F(directionLocal);
            ViewConfiguration boxConfig = (ViewConfiguration) composer.F(configLocal);
            p51 boxContent = zz2.b(trailingModifier);
            if (!(applier instanceof pf)) {
               b55.u();
               throw null;
            }

            composer.t();
            if (composer.L) {
               composer.m(nodeFactory);
            } else {
               composer.B();
            }

            composer.x = false;
            vr.d0(composer, boxPolicy, setMeasurePolicy);
            vr.d0(composer, boxDensity, setDensity);
            vr.d0(composer, boxDirection, setDirection);
            vr.d0(composer, boxConfig, setViewConfig);
            composer.h();
            wb.c(0, boxContent, new rz4<>(composer), composer, 2058660585);
            trailing.invoke(composer, dirty >> 15 & 0xe);
            composer.U(false);
            composer.U(true);
            composer.U(false);
            composer.U(false);
         }

         composer.U(false);
         // Icons take part of the horizontal padding; never go below zero
         float startPadding = b55.i(paddingValues, direction);
         float endPadding = b55.h(paddingValues, direction);
         float start;
         // Example: if startPadding is 16 and qc5.c is 12, start becomes 4; at 8 it would be -4
         // and is raised to 0. The !(x < 0) form lets a NaN pass through unchanged.
         if (leading != null) {
            startPadding -= qc5.c;
            start = 0;
            if (!(startPadding < start)) {
               start = startPadding;
            }
         } else {
            start = startPadding;
         }

         float end;
         if (trailing != null) {
            endPadding -= qc5.c;
            end = 0;
            if (!(endPadding < end)) {
               end = endPadding;
            }
         } else {
            end = endPadding;
         }

         // padded is applied to the hint and text field only; the icons and the label get no
         // horizontal padding from it.
         Modifier padded = b55.z($1, start, 0.0F, end, 0.0F, 10);
         composer.e(1169919372);
         if (hint != null) {
            // hint takes the modifier as its first argument, so its slot moves from shift 6 to
            // shift 3 (dirty >> 3 & 0x70) and sits after the modifier's slot.
            hint.invoke(zf1.d((mi3) androidx.compose.ui.layout.a_2.b("Hint"), padded), composer, dirty >> 3 & 0x70);
         }

         composer.U(false);
         Modifier textFieldModifier = zf1.d((mi3) androidx.compose.ui.layout.a_2.b("TextField"), padded);
         composer.e(733328855);
         Alignment fieldAlignment = o3.a_2.a;
         // The text field box passes true to in0.b, while the label box below passes false with
         // the same fieldAlignment.
         MeasurePolicy textFieldPolicy = in0.b(fieldAlignment, true, composer);
         composer.e(-1323940314);
         Density textFieldDensity = (Density) composer.F(densityLocal);
         LayoutDirection textFieldDirection = (LayoutDirection) composer.F(directionLocal);
         ViewConfiguration textFieldConfig = (ViewConfiguration) composer.F(configLocal);
         p51 textFieldContent = zz2.b(textFieldModifier);
         if (!(applier instanceof pf)) {
            b55.u();
            throw null;
         }

         composer.t();
         if (composer.L) {
            composer.m(nodeFactory);
         } else {
            composer.B();
         }

         composer.x = false;
         vr.d0(composer, textFieldPolicy, setMeasurePolicy);
         vr.d0(composer, textFieldDensity, setDensity);
         vr.d0(composer, textFieldDirection, setDirection);
         vr.d0(composer, textFieldConfig, setViewConfig);
         composer.h();
         wb.c(0, textFieldContent, new rz4<>(composer), composer, 2058660585);
         // textField's slot moves from shift 3 down to 0.
         textField.invoke(composer, dirty >> 3 & 0xe);
         composer.U(false);
         composer.U(true);
         composer.U(false);
         composer.U(false);
         composer.e(-614207951);
         if (label != null) {
            // The label modifier comes only from its name string, with neither qc5.d nor padding.
            Modifier labelModifier = androidx.compose.ui.layout.a_2.b("Label");
            composer.e(733328855);
            MeasurePolicy labelPolicy = in0.b(fieldAlignment, false, composer);
            composer.e(-1323940314);
            Density labelDensity = (Density) composer.F(densityLocal);
            LayoutDirection labelDirection = (LayoutDirection) composer.F(directionLocal);
            ViewConfiguration labelConfig = (ViewConfiguration) composer.F(configLocal);
            p51 labelContent = zz2.b(labelModifier);
            if (!(applier instanceof pf)) {
               b55.u();
               throw null;
            }

            composer.t();
            if (composer.L) {
               composer.m(nodeFactory);
            } else {
               composer.B();
            }

            composer.x = false;
            vr.d0(composer, labelPolicy, setMeasurePolicy);
            vr.d0(composer, labelDensity, setDensity);
            vr.d0(composer, labelDirection, setDirection);
            vr.d0(composer, labelConfig, setViewConfig);
            composer.h();
            wb.c(0, labelContent, new rz4<>(composer), composer, 2058660585);
            label.invoke(composer, dirty >> 9 & 0xe);
            composer.U(false);
            composer.U(true);
            composer.U(false);
            composer.U(false);
         }

         composer.U(false);
         composer.U(false);
         composer.U(true);
         composer.U(false);
         x71$b traceEnd = x71.a_10;
      }

      ScopeUpdateScope restartScope = composer.X();
      // When composer.X() returns null, no restart lambda is installed.
      if (restartScope != null) {
         // Re-runs this layout with the same arguments on recomposition
         final class Restart extends Lambda implements Function2 {
            public Restart() {
               super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
               Composer nextComposer = (Composer) composerArg;
               ((Number) changedArg).intValue();
               // The rerun passes the original changed with bit 0 set, not dirty, and changed1 as
               // it came, each through kc.y.
               TextFieldKt.decorationBox(modifier, textField, hint, label, leading, trailing, flag, value, onLabelMeasured, border, paddingValues, nextComposer, kc.y(changed | 1), kc.y(changed1));
               return Unit.INSTANCE;
            }
         }
         restartScope.d = new Restart();
      }
   }

   public static final int calculateHeight(
      int leadingHeight, int trailingHeight, int textFieldHeight, int labelHeight, int hintHeight, long constraints, float density, PaddingValues paddingValues
   ) {
      // Example: textField 40, hint 30, density 2 and both padding values 8 give a top of 16 and a
      // bottom part of 40 + 16 = 56; a label of 20 adds max(16, 10) = 16 for a total of 72, while
      // a label of 50 makes it 25 + 56 = 81.
      int contentHeight = Math.max(textFieldHeight, hintHeight);
      float topPadding = paddingValues.d() * density;
      float bottomPart = contentHeight + paddingValues.a() * density;
      float total = Math.max(topPadding, labelHeight / 2.0F) + bottomPart;
      // total goes through eq6.a to become an int, and the result is never below either icon
      // height or fb1.i(constraints).
      return Math.max(fb1.i(constraints), Math.max(leadingHeight, Math.max(trailingHeight, eq6.a(total))));
   }

   public static final int calculateMinWidth(
      float density, int leadingWidth, int trailingWidth, int textFieldWidth, int labelWidth, int hintWidth, long constraints, PaddingValues paddingValues, boolean labelInRow
   ) {
      int labelTotal = 0;
      // A label in the row competes with the text field and hint for width, and the icons add
      // their full widths on top.
      int rowWidth = Math.max(textFieldWidth, Math.max(labelInRow ? labelWidth : 0, hintWidth)) + leadingWidth + trailingWidth;
      if (!labelInRow) {
         // A label outside the row needs its own width plus both padding values, taken at Ltr and
         // scaled by density. Example: textField 100, hint 80, icons 24 each, label 120, paddings
         // 16 and 16, density 2: the row is 148 and the label needs eq6.a(64) + 120.
         LayoutDirection direction = LayoutDirection.Ltr;
         float startPadding = paddingValues.b(direction);
         labelTotal = eq6.a((paddingValues.c(direction) + startPadding) * density) + labelWidth;
      }

      // The result is at least fb1.j(constraints); with labelInRow true in the example above, the
      // row alone gives 120 + 48 = 168.
      return Math.max(rowWidth, Math.max(labelTotal, fb1.j(constraints)));
   }
}
