/*
 * Immutable text style made of a SpanStyle, a ParagraphStyle and an optional PlatformTextStyle.
 * The flag constructor builds both parts from a few arguments and replaces any argument whose mask
 * bit is set with its default. copy builds a new style from an existing one, keeping the
 * attributes whose bit is set and taking arguments or defaults for the rest. merge combines two
 * styles part by part, and equals, hashCode and toString all work over the three parts.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Text styling configuration made of a span part, a paragraph part and an optional platform part.
 */
public final class TextStyle {

    /**
     * Text style with every attribute left unspecified.
     */
    public static final TextStyle Default = new TextStyle(
            /* color = */ 0L,
            /* fontSize = */ 0L,
            /* fontWeight = */ null,
            /* fontStyle = */ null,
            /* fontFamily = */ null,
            /* letterSpacing = */ 0L,
            /* textDecoration = */ null,
            /* textAlign = */ null,
            /* lineHeight = */ 0L,
            /* mask = */ 4194303
    );

    /**
     * Styles that can be applied to a range of text, such as color, font and decoration.
     */
    public final SpanStyle spanStyle;

    /**
     * Styles that apply to a whole paragraph, such as alignment and line height.
     */
    public final ParagraphStyle paragraphStyle;

    /**
     * Platform specific styles, or null when there are none.
     */
    public final PlatformTextStyle platformStyle;

    // Each set bit of mask replaces the matching argument with its default value.
    public TextStyle(
            long color,
            long fontSize,
            FontWeight fontWeight,
            FontStyle fontStyle,
            FontFamily fontFamily,
            long letterSpacing,
            TextDecoration textDecoration,
            TextAlign textAlign,
            long lineHeight,
            int mask
    ) {
        // Bits tested here are 0x1 color, 0x2 fontSize, 0x4 fontWeight, 0x8 fontStyle, 0x20
        // fontFamily, 0x80 letterSpacing, 0x800 background, 0x1000 textDecoration, 0x4000
        // textAlign and 0x10000 lineHeight; other bits are ignored. With mask 3, color and
        // fontSize become unspecified and the rest keep their arguments.
        if ((mask & 1) != 0) {
            color = Color.Unspecified;
        }
        long newFontSize = (mask & 2) != 0 ? TextUnit.Unspecified : fontSize;
        FontWeight newFontWeight = (mask & 4) != 0 ? null : fontWeight;
        FontStyle newFontStyle = (mask & 8) != 0 ? null : fontStyle;
        FontFamily newFontFamily = (mask & 0x20) != 0 ? null : fontFamily;
        long newLetterSpacing = (mask & 0x80) != 0 ? TextUnit.Unspecified : letterSpacing;
        // There is no background argument: a set bit gives Color.Unspecified and a cleared bit
        // gives 0L.
        long background = (mask & 0x800) != 0 ? Color.Unspecified : 0L;
        TextDecoration newTextDecoration = (mask & 0x1000) != 0 ? null : textDecoration;
        TextAlign newTextAlign = (mask & 0x4000) != 0 ? null : textAlign;
        long newLineHeight = (mask & 0x10000) != 0 ? TextUnit.Unspecified : lineHeight;
        // An unspecified color becomes UnsetStyle.INSTANCE rather than a ColorValue. Font
        // synthesis, feature settings, baseline shift, geometric transform, locale list, shadow
        // and the platform part are left null.
        this.spanStyle = new SpanStyle(
                        color != Color.Unspecified ? new ColorValue(color) : StyleSpec.UnsetStyle.INSTANCE,
                        newFontSize,
                        newFontWeight,
                        newFontStyle,
                        null,
                        newFontFamily,
                        null,
                        newLetterSpacing,
                        null,
                        null,
                        null,
                        background,
                        newTextDecoration,
                        null,
                        null
                );
        // Only textAlign and lineHeight are set; the other paragraph attributes stay null.
        this.paragraphStyle = new ParagraphStyle(
                        newTextAlign,
                        null,
                        newLineHeight,
                        null,
                        null,
                        null,
                        null,
                        null
                );
        // A style made by this constructor never has a platform part.
        this.platformStyle = null;
    }

    /**
     * platformStyle is derived from the two parts: null when neither has one, otherwise a
     * PlatformTextStyle wrapping both. paragraphStyle must be non-null, because its platformStyle
     * is read on either branch.
     */
    public TextStyle(SpanStyle spanStyle, ParagraphStyle paragraphStyle) {
        Intrinsics.checkNotNullParameter(spanStyle, "spanStyle");
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
        this.platformStyle = spanStyle.platformStyle == null &&
                paragraphStyle.platformStyle == null ?
                null :
                new PlatformTextStyle(spanStyle.platformStyle, paragraphStyle.platformStyle);
    }

    /**
     * Takes the three parts as given, without checking that platformStyle matches the parts' own
     * platform styles.
     */
    public TextStyle(
            SpanStyle spanStyle,
            ParagraphStyle paragraphStyle,
            PlatformTextStyle platformStyle
    ) {
        Intrinsics.checkNotNullParameter(spanStyle, "spanStyle");
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
        this.platformStyle = platformStyle;
    }

    /**
     * Copies style; each set bit of mask keeps the matching attribute of style, a cleared bit takes
     * the argument, or the default for attributes without an argument.
     */
    public static TextStyle copy(TextStyle style, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, long lineHeight, PlatformTextStyle platformStyle, int mask) {
        // For example, mask 6 keeps fontSize and fontWeight from style and takes color,
        // fontFamily, letterSpacing, lineHeight and platformStyle from the arguments. It sets
        // fontStyle, fontSynthesis and the other attributes without an argument to null, and
        // background to 0L.
        if ((mask & 1) != 0) {
            color = style.spanStyle.getColor();
        }
        long newFontSize = (mask & 2) != 0 ? style.spanStyle.fontSize : fontSize;
        FontWeight newFontWeight = (mask & 4) != 0 ? style.spanStyle.fontWeight : fontWeight;
        FontStyle fontStyle = (mask & 8) != 0 ? style.spanStyle.fontStyle : null;
        FontSynthesis fontSynthesis = (mask & 0x10) != 0 ? style.spanStyle.fontSynthesis : null;
        FontFamily newFontFamily = (mask & 0x20) != 0 ? style.spanStyle.fontFamily : fontFamily;
        String fontFeatureSettings = (mask & 0x40) != 0 ? style.spanStyle.fontFeatureSettings : null;
        long newLetterSpacing = (mask & 0x80) != 0 ? style.spanStyle.letterSpacing : letterSpacing;
        BaselineShift baselineShift = (mask & 0x100) != 0 ? style.spanStyle.baselineShift : null;
        TextGeometricTransform textGeometricTransform =
                (mask & 0x200) != 0 ? style.spanStyle.textGeometricTransform : null;
        LocaleList localeList = (mask & 0x400) != 0 ? style.spanStyle.localeList : null;
        long background = (mask & 0x800) != 0 ? style.spanStyle.background : 0L;
        TextDecoration textDecoration = (mask & 0x1000) != 0 ? style.spanStyle.textDecoration : null;
        Shadow shadow = (mask & 0x2000) != 0 ? style.spanStyle.shadow : null;
        TextAlign textAlign = (mask & 0x4000) != 0 ? style.paragraphStyle.textAlign : null;
        TextDirection textDirection = (0x8000 & mask) != 0 ? style.paragraphStyle.textDirection : null;
        long newLineHeight = (0x10000 & mask) != 0 ? style.paragraphStyle.lineHeight : lineHeight;
        TextIndent textIndent = (0x20000 & mask) != 0 ? style.paragraphStyle.textIndent : null;
        PlatformTextStyle newPlatformStyle;
        // Bit 0x40000 keeps the old platform style; its span and paragraph halves then feed the
        // new SpanStyle and ParagraphStyle.
        if ((0x40000 & mask) != 0) {
            newPlatformStyle = style.platformStyle;
        } else {
            newPlatformStyle = platformStyle;
        }
        LineHeightStyle lineHeightStyle = (0x80000 & mask) != 0 ? style.paragraphStyle.lineHeightStyle : null;
        LineBreak lineBreak = (0x100000 & mask) != 0 ? style.paragraphStyle.lineBreak : null;
        Hyphens hyphens = (mask & 0x200000) != 0 ? style.paragraphStyle.hyphens : null;
        SpanStyle oldSpanStyle = style.spanStyle;
        // If the chosen color equals the old one, the old foreground style object is reused, so
        // anything else it holds, such as brush or alpha, is kept. Otherwise a ColorValue is
        // built, or UnsetStyle for an unspecified color. drawStyle is always carried over from
        // style, whatever the mask.
        SpanStyle newSpanStyle = new SpanStyle(
                Color.equalsImpl(color, oldSpanStyle.getColor()) ?
                        oldSpanStyle.textForegroundStyle :
                        color != Color.Unspecified ? new ColorValue(color) : StyleSpec.UnsetStyle.INSTANCE,
                newFontSize,
                newFontWeight,
                fontStyle,
                fontSynthesis,
                newFontFamily,
                fontFeatureSettings,
                newLetterSpacing,
                baselineShift,
                textGeometricTransform,
                localeList,
                background,
                textDecoration,
                shadow,
                newPlatformStyle != null ? newPlatformStyle.spanStyle : null,
                oldSpanStyle.drawStyle);
        // textMotion is likewise always taken from style's paragraph part, whatever the mask.
        ParagraphStyle newParagraphStyle = new ParagraphStyle(
                textAlign,
                textDirection,
                newLineHeight,
                textIndent,
                newPlatformStyle != null ? newPlatformStyle.paragraphStyle : null,
                lineHeightStyle,
                lineBreak,
                hyphens,
                style.paragraphStyle.textMotion);
        // The three-argument constructor stores newPlatformStyle directly instead of deriving it
        // from the parts.
        return new TextStyle(newSpanStyle, newParagraphStyle, newPlatformStyle);
    }

    public final long getColor() {
        return spanStyle.getColor();
    }

    /**
     * Otherwise each part is merged with the other style's part, and the two-argument constructor
     * derives the platform style from the results. The Default check compares by value, so any
     * style equal to Default is skipped as well.
     */
    public final TextStyle merge(TextStyle other) {
        // Nothing to merge when other is null or the default style
        return other == null || Intrinsics.areEqual(other, TextStyle.Default) ?
                this :
                new TextStyle(
                        this.spanStyle.merge(other.spanStyle),
                        this.paragraphStyle.merge(other.paragraphStyle));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextStyle)) {
            return false;
        }
        TextStyle other = (TextStyle) o;
        // Compares the three parts in order with null-safe equals and returns at the first
        // difference.
        if (!Intrinsics.areEqual(spanStyle, other.spanStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(paragraphStyle, other.paragraphStyle)) {
            return false;
        }
        return Intrinsics.areEqual(platformStyle, other.platformStyle);
    }

    @Override
    public final int hashCode() {
        // Computes (span * 31 + paragraph) * 31 + platform, with 0 for a null platform. A span
        // hash of 1, a paragraph hash of 2 and no platform give (31 + 2) * 31 = 1023.
        int result = spanStyle.hashCode() * 31;
        result = (paragraphStyle.hashCode() + result) * 31;
        return result + (platformStyle != null ? platformStyle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        SpanStyle span = spanStyle;
        ParagraphStyle paragraph = paragraphStyle;
        // color comes from getColor and alpha from the foreground style; the remaining values are
        // span and paragraph fields, with the platform part printed between textIndent and
        // lineHeightStyle.
        return "TextStyle(color=" + Color.toStringImpl(getColor())
                + ", brush=" + span.getBrush()
                + ", alpha=" + span.textForegroundStyle.getAlpha()
                + ", fontSize=" + TextUnit.toStringImpl(span.fontSize)
                + ", fontWeight=" + span.fontWeight
                + ", fontStyle=" + span.fontStyle
                + ", fontSynthesis=" + span.fontSynthesis
                + ", fontFamily=" + span.fontFamily
                + ", fontFeatureSettings=" + span.fontFeatureSettings
                + ", letterSpacing=" + TextUnit.toStringImpl(span.letterSpacing)
                + ", baselineShift=" + span.baselineShift
                + ", textGeometricTransform=" + span.textGeometricTransform
                + ", localeList=" + span.localeList
                + ", background=" + Color.toStringImpl(span.background)
                + ", textDecoration=" + span.textDecoration
                + ", shadow=" + span.shadow
                + ", drawStyle=" + span.drawStyle
                + ", textAlign=" + paragraph.textAlign
                + ", textDirection=" + paragraph.textDirection
                + ", lineHeight=" + TextUnit.toStringImpl(paragraph.lineHeight)
                + ", textIndent=" + paragraph.textIndent
                + ", platformStyle=" + platformStyle
                + ", lineHeightStyle=" + paragraph.lineHeightStyle
                + ", lineBreak=" + paragraph.lineBreak
                + ", hyphens=" + paragraph.hyphens
                + ", textMotion=" + paragraph.textMotion + ")";
    }
}
