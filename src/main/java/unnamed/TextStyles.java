package unnamed;

import app.runtime.CallCounter;

/**
 * Shared app typography, built once when the class loads.
 */
public final class TextStyles {
    public static final Typography styles;

    static {
        FontFamily.Companion defaults = FontFamily.Companion;
        // Twelve styles from 20sp down to 10sp, each with its own line height, such as 20sp on
        // 30sp or 10sp on 15sp. All share the same weight, family and 0.5 letter spacing. The mask
        // 4128601 marks which constructor arguments take defaults, and 7 does the same for
        // Typography, so changing the argument list means changing these masks.
        styles = new Typography(null, null, null, new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(30), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(18), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(37), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(13), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(19), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(18), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(37), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(21), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(21), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(13), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(19), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(18), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(13), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(19), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(18), null, null, null, null, null, 4128601, null), new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.c(), null, null, defaults.a(), null, TextUnitKt.c(0.5d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(15), null, null, null, null, null, 4128601, null), 7, null);
    }

    public static final Typography getStyles() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return styles;
    }
}
