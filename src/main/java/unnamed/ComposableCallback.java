/*
 * Packages every argument of one ComposableViews.render call so that the call can run later as a
 * two-argument function of a Composer and an int. The constructor only copies the values into
 * final fields. invoke replays them unchanged, adding the Composer it receives and passing the
 * stored changed and defaults ints through ChangedFlags.update. invoke never writes a field, so
 * repeated calls render with the same stored inputs each time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;

public final class ComposableCallback extends Lambda implements Function2 {
    public final Modifier2 modifier;
    public final float strokeWidth;
    public final long backgroundColor;
    public final long contentColor;
    public final long outlineColor;
    public final Function2<Composer, Integer, Unit> content;
    public final TextStyle textStyle;
    public final float spacing;
    public final Arrangements.Horizontal horizontalArrangement;
    public final Arrangements.Vertical verticalArrangement;
    public final int maxLines;
    public final boolean enabled;
    public final Function2<Composer, Integer, Unit> leadingContent;
    public final Function2<Composer, Integer, Unit> trailingContent;
    public final int changed;
    public final int defaults;

    public ComposableCallback(Modifier2 modifier, float f, long j, long j2, long j3, Function2<? super Composer, ? super Integer, Unit> function2, TextStyle textStyle, float f2, Arrangements.Horizontal horizontal, Arrangements.Vertical vertical, int i, boolean z, Function2<? super Composer, ? super Integer, Unit> function22, Function2<? super Composer, ? super Integer, Unit> function23, int i2, int i3) {
        // Arity 2 matches the Function2 contract that invoke fulfils.
        super(2);
        this.modifier = modifier;
        this.strokeWidth = f;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.outlineColor = j3;
        this.content = (Function2<Composer, Integer, Unit>) function2;
        this.textStyle = textStyle;
        this.spacing = f2;
        this.horizontalArrangement = horizontal;
        this.verticalArrangement = vertical;
        this.maxLines = i;
        this.enabled = z;
        this.leadingContent = (Function2<Composer, Integer, Unit>) function22;
        this.trailingContent = (Function2<Composer, Integer, Unit>) function23;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Number) num).intValue();
        // Sets the lowest bit of changed before updating it, so a stored 6 is passed as update(7),
        // while defaults goes through update without that bit. The Composer comes from this call,
        // not from a field.
        ComposableViews.render(this.modifier, this.strokeWidth, this.backgroundColor, this.contentColor, this.outlineColor, this.content, this.textStyle, this.spacing, this.horizontalArrangement, this.verticalArrangement, this.maxLines, this.enabled, this.leadingContent, this.trailingContent, composer2, ChangedFlags.update(this.changed | 1), ChangedFlags.update(this.defaults));
        return Unit.INSTANCE;
    }
}
