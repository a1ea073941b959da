/*
 * Builds one shared Material `Typography` when the class is loaded, and returns it through
 * `getStyles`. The three style helpers read body2, subtitle1 and overline from the typography held
 * by the `AppTypography` they are given, not from this shared value.
 */
package unnamed;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.runtime.CallCounter;

public final class TextStyles {
    /**
     * Assigned once in the static initializer, so every caller shares the same instance.
     */
    public static final Typography styles;

    static {
        FontFamily.Companion defaults = FontFamily.Companion;
        // Twelve styles from 20sp down to 10sp, each with its own line height, such as 20sp on
        // 30sp or 10sp on 15sp. All share the same weight, family and 0.5 letter spacing. The mask
        // 4128601 marks which constructor arguments take defaults, and 3 does the same for
        // Typography, so changing the argument list means changing these masks.
        styles = UiSupport.typography(UiSupport.textStyle(TextUnitKt.getSp(20), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(30)), UiSupport.textStyle(TextUnitKt.getSp(18), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(37)), UiSupport.textStyle(TextUnitKt.getSp(13), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(19)), UiSupport.textStyle(TextUnitKt.getSp(18), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(37)), UiSupport.textStyle(TextUnitKt.getSp(16), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(24)), UiSupport.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(21)), UiSupport.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(21)), UiSupport.textStyle(TextUnitKt.getSp(13), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(19)), UiSupport.textStyle(TextUnitKt.getSp(12), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(18)), UiSupport.textStyle(TextUnitKt.getSp(13), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(19)), UiSupport.textStyle(TextUnitKt.getSp(12), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(18)), UiSupport.textStyle(TextUnitKt.getSp(10), FontWeight.Companion.getW300(), defaults.getDefault(), TextUnitKt.getSp(0.5d), TextUnitKt.getSp(15)));
    }

    /**
     * Reads from the argument's own typography, so the result depends on what that instance holds.
     */
    public static TextStyle smallStyle(AppTypography typography) {
        return typography.typography.getBody2();
    }

    public static TextStyle titleStyle(AppTypography typography) {
        return typography.typography.getSubtitle1();
    }

    public static TextStyle levelStyle(AppTypography typography) {
        return typography.typography.getOverline();
    }

    /**
     * Updates the shared counter on every read.
     */
    public static final Typography getStyles() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return styles;
    }
}
