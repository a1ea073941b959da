/*
 * Holds a fixed palette of 21 colors for a switch and, inside a Compose composition, picks one per
 * visual part from the checked, enabled and pressed flags and the interaction state. Each picker
 * wraps the chosen color in a w21 and returns it as state; a additionally routes enabled colors
 * through gz4.a. Every picker opens with composer.e and closes with a matching composer.H, so the
 * calls stay balanced on every path. equals and hashCode cover all 21 colors.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchColors implements wb5 {
    public final long checkedFocusedColor;
    public final long checkedHoveredColor;
    public final long checkedIconColor;
    public final long checkedThumbColor;
    public final long checkedTrackColor;
    public final long disabledBorderColor;
    public final long disabledCheckedColor;
    public final long disabledColor;
    public final long disabledIconColor;
    public final long enabledBorderColor;
    public final long enabledIconColor;
    public final long pressedBorderColor;
    public final long pressedCheckedColor;
    public final long pressedColor;
    public final long pressedIconColor;
    public final long textColor;
    public final long uncheckedFocusedColor;
    public final long uncheckedHoveredColor;
    public final long uncheckedIconColor;
    public final long uncheckedThumbColor;
    public final long uncheckedTrackColor;

    /**
     * All parameters are positional longs, so swapping two colors compiles silently. Their order
     * differs from the field declarations and starts checked thumb, unchecked thumb, unchecked
     * track, checked track.
     */
    public SwitchColors(long checkedThumbColor, long uncheckedThumbColor, long uncheckedTrackColor, long checkedTrackColor, long checkedFocusedColor, long uncheckedFocusedColor, long pressedColor, long disabledColor, long enabledIconColor, long disabledIconColor, long pressedIconColor, long enabledBorderColor, long disabledBorderColor, long pressedBorderColor, long textColor, long checkedHoveredColor, long uncheckedHoveredColor, long disabledCheckedColor, long pressedCheckedColor, long checkedIconColor, long uncheckedIconColor) {
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.checkedTrackColor = checkedTrackColor;
        this.checkedFocusedColor = checkedFocusedColor;
        this.uncheckedFocusedColor = uncheckedFocusedColor;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
        this.enabledIconColor = enabledIconColor;
        this.disabledIconColor = disabledIconColor;
        this.pressedIconColor = pressedIconColor;
        this.enabledBorderColor = enabledBorderColor;
        this.disabledBorderColor = disabledBorderColor;
        this.pressedBorderColor = pressedBorderColor;
        this.textColor = textColor;
        this.checkedHoveredColor = checkedHoveredColor;
        this.uncheckedHoveredColor = uncheckedHoveredColor;
        this.disabledCheckedColor = disabledCheckedColor;
        this.pressedCheckedColor = pressedCheckedColor;
        this.checkedIconColor = checkedIconColor;
        this.uncheckedIconColor = uncheckedIconColor;
    }

    /**
     * Thumb color: checkedThumbColor when checked, otherwise uncheckedThumbColor.
     */
    @Override // unnamed.wb5
    public final MutableState c(boolean checked, Composer composer) {
        composer.e(9804418);
        x71.b companion = x71.a_10;
        long color = !checked ? this.uncheckedThumbColor : this.checkedThumbColor;
        // The returned state holds a w21 wrapping the long color; callers read the color through
        // that state.
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }

    /**
     * Priority is disabled, then pressed, then the interaction state from hp.f. enabled=false
     * gives disabledCheckedColor even while pressed. With neither flag set, a true state picks
     * checkedHoveredColor and a false state picks uncheckedHoveredColor.
     */
    @Override // unnamed.wb5
    public final MutableState b(boolean enabled, boolean pressed, ft2 interactionSource, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        composer.e(727091888);
        x71.b companion = x71.a_10;
        // flags >> 6 & 14 parses as (flags >> 6) & 14, keeping bits 1 to 3 of the shifted value.
        // For example, flags 448 gives 7 after the shift, then 6 after the mask.
        j35 rememberVisibleState = hp.f(interactionSource, composer, flags >> 6 & 14);
        long color = !enabled ? this.disabledCheckedColor : pressed ? this.pressedCheckedColor : ((Boolean) rememberVisibleState.getValue()).booleanValue() ? this.checkedHoveredColor : this.uncheckedHoveredColor;
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }

    /**
     * Same disabled, pressed, interaction priority as b, but it chooses among disabledColor,
     * pressedColor and the two focused colors.
     */
    @Override // unnamed.wb5
    public final j35<w21> a(boolean enabled, boolean pressed, ft2 interactionSource, Composer composer, int flags) {
        long color;
        j35 state;
        composer.e(998675979);
        x71.b companion = x71.a_10;
        j35 rememberVisibleState = hp.f(interactionSource, composer, flags >> 6 & 14);
        // A disabled switch ignores the pressed and interaction state: enabled false with pressed
        // true still gives disabledColor.
        if (!enabled) {
            color = this.disabledColor;
        } else if (pressed) {
            color = this.pressedColor;
        } else if (((Boolean) rememberVisibleState.getValue()).booleanValue()) {
            color = this.checkedFocusedColor;
        } else {
            color = this.uncheckedFocusedColor;
        }
        // Each branch opens its own composer.e key and closes it before the shared composer.H at
        // the end. The enabled branch has two nested pairs that must both close.
        if (enabled) {
            // Enabled colors change with a 150 ms animation
            composer.e(-2054190397);
            bk5 animationSpec = ic.d(150, 0, null, 6);
            m25<w21> springSpec = gz4.a;
            composer.e(-1942442407);
            state = gz4.a(color, animationSpec, null, composer, 64, 4);
            composer.H();
            composer.H();
        } else {
            composer.e(-2054190292);
            // Disabled colors are wrapped directly and skip the spec built in the enabled branch.
            state = qc.x0(new w21(color), composer);
            composer.H();
        }
        composer.H();
        return state;
    }

    /**
     * Requires the exact SwitchColors class and compares each of the 21 colors with w21.c; a
     * single differing color makes the instances unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class otherClass = obj.getClass();
            if (SwitchColors.class == otherClass) {
                SwitchColors switchColors = (SwitchColors) obj;
                // Short-circuits at the first unequal pair, checking colors in constructor order.
                if (!w21.c(this.checkedThumbColor, switchColors.checkedThumbColor) || !w21.c(this.uncheckedThumbColor, switchColors.uncheckedThumbColor) || !w21.c(this.uncheckedTrackColor, switchColors.uncheckedTrackColor) || !w21.c(this.checkedTrackColor, switchColors.checkedTrackColor) || !w21.c(this.checkedFocusedColor, switchColors.checkedFocusedColor) || !w21.c(this.uncheckedFocusedColor, switchColors.uncheckedFocusedColor) || !w21.c(this.pressedColor, switchColors.pressedColor) || !w21.c(this.disabledColor, switchColors.disabledColor) || !w21.c(this.enabledIconColor, switchColors.enabledIconColor) || !w21.c(this.disabledIconColor, switchColors.disabledIconColor) || !w21.c(this.pressedIconColor, switchColors.pressedIconColor) || !w21.c(this.enabledBorderColor, switchColors.enabledBorderColor) || !w21.c(this.disabledBorderColor, switchColors.disabledBorderColor) || !w21.c(this.pressedBorderColor, switchColors.pressedBorderColor) || !w21.c(this.textColor, switchColors.textColor) || !w21.c(this.checkedHoveredColor, switchColors.checkedHoveredColor) || !w21.c(this.uncheckedHoveredColor, switchColors.uncheckedHoveredColor) || !w21.c(this.disabledCheckedColor, switchColors.disabledCheckedColor) || !w21.c(this.pressedCheckedColor, switchColors.pressedCheckedColor) || !w21.c(this.checkedIconColor, switchColors.checkedIconColor) || !w21.c(this.uncheckedIconColor, switchColors.uncheckedIconColor)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The text color depends on no state, so this always yields textColor.
     */
    @Override // unnamed.wb5
    public final MutableState f(Composer composer) {
        composer.e(-1423938813);
        x71.b companion = x71.a_10;
        MutableState state = qc.x0(new w21(this.textColor), composer);
        composer.H();
        return state;
    }

    /**
     * Starts from wl5.j(checkedThumbColor) * 31, threads the running value through fh.a with 31
     * for each color in constructor order, and adds wl5.j(uncheckedIconColor) last. A color added
     * to equals must also join this chain.
     */
    public final int hashCode() {
        int companionHash = w21.h;
        return wl5.j(this.uncheckedIconColor) + fh.a(this.checkedIconColor, fh.a(this.pressedCheckedColor, fh.a(this.disabledCheckedColor, fh.a(this.uncheckedHoveredColor, fh.a(this.checkedHoveredColor, fh.a(this.textColor, fh.a(this.pressedBorderColor, fh.a(this.disabledBorderColor, fh.a(this.enabledBorderColor, fh.a(this.pressedIconColor, fh.a(this.disabledIconColor, fh.a(this.enabledIconColor, fh.a(this.disabledColor, fh.a(this.pressedColor, fh.a(this.uncheckedFocusedColor, fh.a(this.checkedFocusedColor, fh.a(this.checkedTrackColor, fh.a(this.uncheckedTrackColor, fh.a(this.uncheckedThumbColor, wl5.j(this.checkedThumbColor) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Track color: checkedTrackColor when checked, otherwise uncheckedTrackColor.
     */
    @Override // unnamed.wb5
    public final MutableState e(boolean checked, Composer composer) {
        composer.e(-1446422485);
        x71.b companion = x71.a_10;
        long color = !checked ? this.uncheckedTrackColor : this.checkedTrackColor;
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }

    /**
     * Icon color by checked state: checkedIconColor or uncheckedIconColor.
     */
    @Override // unnamed.wb5
    public final MutableState j(boolean checked, Composer composer) {
        composer.e(264799724);
        x71.b companion = x71.a_10;
        long color = !checked ? this.uncheckedIconColor : this.checkedIconColor;
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }

    /**
     * Icon color by enabled and pressed state. Disabled wins over pressed, and with neither the
     * result is enabledIconColor.
     */
    @Override // unnamed.wb5
    public final MutableState g(boolean enabled, boolean pressed, Composer composer) {
        composer.e(1016171324);
        x71.b companion = x71.a_10;
        long color = !enabled ? this.disabledIconColor : pressed ? this.pressedIconColor : this.enabledIconColor;
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }

    /**
     * Border color with the same priority as g: disabledBorderColor, then pressedBorderColor,
     * otherwise enabledBorderColor.
     */
    @Override // unnamed.wb5
    public final MutableState d(boolean enabled, boolean pressed, Composer composer) {
        composer.e(225259054);
        x71.b companion = x71.a_10;
        long color = !enabled ? this.disabledBorderColor : pressed ? this.pressedBorderColor : this.enabledBorderColor;
        MutableState state = qc.x0(new w21(color), composer);
        composer.H();
        return state;
    }
}
