/*
 * Blends a text style at a fixed fraction and passes the result to an animation call inside a
 * Compose composition. The body reads the start and stop styles from the StyleTransition that the
 * composer supplies. It blends the span part (fill, font, spacing, transform, shadow and more) and
 * the paragraph part field by field at `fraction`, then joins them into one TextStyle. When
 * `isEnabled` is set, that style is copied with `duration` written into it. The style, `color`,
 * `content` and a value derived from `flags` then go to TransitionAnimator.animate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.style.BrushStyle;
import androidx.compose.ui.text.style.ColorStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * Arity-two lambda called as (Composer, Integer). It holds only the values captured at
 * construction and returns Unit.
 */
public final class AnimatedTransitionContent extends Lambda implements Function2 {
    /**
     * Interpolation position passed to every blend call in invoke. It is fixed for the lifetime of
     * this lambda.
     */
    public final float fraction;
    /**
     * Passed unchanged as the first argument of TransitionAnimator.animate and takes no part in
     * the style blend.
     */
    public final long color;
    /**
     * Composable passed through to TransitionAnimator.animate; this lambda never invokes it
     * directly.
     */
    public final Function2<Composer, Integer, Unit> content;
    /**
     * Only the bits worth 128, 256 and 512 matter here, because invoke shifts right by 6 and then
     * masks with 14.
     */
    public final int flags;
    /**
     * When true, the blended style is copied with `duration` written into it before it is
     * animated.
     */
    public final boolean isEnabled;
    /**
     * Written into the blended style through TextStyle.copy, and only when isEnabled is true.
     */
    public final long duration;

    public AnimatedTransitionContent(float f, long j, Function2<? super Composer, ? super Integer, Unit> function2, int i, boolean z, long j2) {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
        this.fraction = f;
        this.color = j;
        // The wildcard type is narrowed with an unchecked cast; invoke only ever passes this value
        // on.
        this.content = (Function2<Composer, Integer, Unit>) function2;
        this.flags = i;
        this.isEnabled = z;
        this.duration = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Composition is skipped when the changed value masked with 11 equals 2 and the composer
        // allows skipping; skipToGroupEnd keeps the previous output. For example, a changed value
        // of 2 or 6 (6 & 11 = 2) skips, while 3 does not.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Key key = ComposerConstants.KEY;
            LazyValue lazyValue = StateUtils.defaultStateHolder;
            // Both ends come from the same composer-provided StyleTransition, so consume is called
            // once for each end.
            TextStyle textStyle = ((StyleTransition) composer.consume(lazyValue)).start;
            TextStyle textStyle2 = ((StyleTransition) composer.consume(lazyValue)).stop;
            // checkNotNullParameter throws if either style is null, so the blend below never works
            // on null ends.
            Intrinsics.checkNotNullParameter(textStyle, "start");
            Intrinsics.checkNotNullParameter(textStyle2, "stop");
            Object obj3 = TextStyle.DEFAULT;
            int stability = Lerp.STABILITY;
            TextStyleSpanStyle textStyleSpanStyle = textStyle.spanStyle;
            Intrinsics.checkNotNullParameter(textStyleSpanStyle, "start");
            TextStyleSpanStyle textStyleSpanStyle2 = textStyle2.spanStyle;
            Intrinsics.checkNotNullParameter(textStyleSpanStyle2, "stop");
            StyleSpec styleSpec = textStyleSpanStyle.spanStyle;
            Intrinsics.checkNotNullParameter(styleSpec, "start");
            StyleSpec styleSpec2 = textStyleSpanStyle2.spanStyle;
            Intrinsics.checkNotNullParameter(styleSpec2, "stop");
            // The fill has three cases, depending on whether neither end, exactly one end, or both
            // ends are a BrushStyle.
            boolean z = styleSpec instanceof BrushStyle;
            StyleSpec.UnsetStyle unsetStyle = StyleSpec.UnsetStyle.INSTANCE;
            float f = this.fraction;
            StyleSpec colorStyle;
            // With neither end a brush, the packed colours are blended with Color2.lerp. A result
            // equal to Color2.UNSPECIFIED becomes UnsetStyle instead of a ColorStyle.
            if (!z && !(styleSpec2 instanceof BrushStyle)) {
                long lerp3 = Color2.lerp(styleSpec.packedValue(), styleSpec2.packedValue(), f);
                colorStyle = lerp3 == Color2.UNSPECIFIED ? unsetStyle : new ColorStyle(lerp3);
            } else if (!z || !(styleSpec2 instanceof BrushStyle)) {
                colorStyle = (StyleSpec) Lerp.a(f, styleSpec, styleSpec2);
            } else {
                // With both ends brushes, the brushes and the alpha values are blended separately
                // and then recombined according to the kind of brush that results.
                BrushStyle brushStyle = (BrushStyle) styleSpec;
                BrushStyle brushStyle2 = (BrushStyle) styleSpec2;
                Brush brush = (Brush) Lerp.a(f, brushStyle.brush, brushStyle2.brush);
                float lerp2 = PackedMath.lerp(styleSpec.getAlpha(), styleSpec2.getAlpha(), f);
                // A null blended brush yields UnsetStyle.
                if (brush == null) {
                    colorStyle = unsetStyle;
                } else if (brush instanceof SolidColorStyle) {
                    SolidColorStyle solidColorStyle = (SolidColorStyle) brush;
                    long j = solidColorStyle.color;
                    // Alpha is folded into the solid colour only when it is a real number below 1.
                    // For example, a blended alpha of 0.5 on a colour with alpha 0.8 gives alpha
                    // 0.4, while NaN or 1.0 leaves the colour unchanged.
                    if (!Float.isNaN(lerp2) && lerp2 < 1.0f) {
                        j = Color2.copy(j, lerp2 * Color2.alpha(j));
                    }
                    colorStyle = j == Color2.UNSPECIFIED ? unsetStyle : new ColorStyle(j);
                } else {
                    // Only SolidColorStyle and ShaderBrush results are handled; any other Brush
                    // type throws UnsupportedStateException.
                    if (!(brush instanceof ShaderBrush)) {
                        throw new UnsupportedStateException();
                    }
                    // A shader keeps the blended alpha inside the BrushStyle instead of folding it
                    // into a colour.
                    colorStyle = new BrushStyle((ShaderBrush) brush, lerp2);
                }
            }
            FontFamily fontFamily = (FontFamily) Lerp.a(f, textStyleSpanStyle.fontFamily, textStyleSpanStyle2.fontFamily);
            long lerp4 = Lerp.b(textStyleSpanStyle.fontSize, textStyleSpanStyle2.fontSize, f);
            // A missing weight on either end counts as FontWeight.normal, so there are always two
            // numeric weights to blend.
            FontWeight fontWeight = textStyleSpanStyle.fontWeight;
            if (fontWeight == null) {
                fontWeight = FontWeight.normal;
            }
            FontWeight fontWeight2 = textStyleSpanStyle2.fontWeight;
            if (fontWeight2 == null) {
                fontWeight2 = FontWeight.normal;
            }
            Intrinsics.checkNotNullParameter(fontWeight, "start");
            Intrinsics.checkNotNullParameter(fontWeight2, "stop");
            // lerpInt takes the fraction as its middle argument. Its result passes through
            // AccountUtil.coerceInt with bounds 1 and 1000 before the new FontWeight is built.
            FontWeight fontWeight3 = new FontWeight(AccountUtil.coerceInt(PackedMath.lerpInt(fontWeight.weight, f, fontWeight2.weight), 1, 1000));
            FontStyle fontStyle = (FontStyle) Lerp.a(f, textStyleSpanStyle.fontStyle, textStyleSpanStyle2.fontStyle);
            FontVariationMode fontVariationMode = (FontVariationMode) Lerp.a(f, textStyleSpanStyle.fontSynthesis, textStyleSpanStyle2.fontSynthesis);
            String str = (String) Lerp.a(f, textStyleSpanStyle.fontFeatureSettings, textStyleSpanStyle2.fontFeatureSettings);
            long lerp5 = Lerp.b(textStyleSpanStyle.letterSpacing, textStyleSpanStyle2.letterSpacing, f);
            LetterSpacing letterSpacing = textStyleSpanStyle.letterSpacingBox;
            // A missing letter-spacing box counts as 0 on that end.
            float f2 = letterSpacing != null ? letterSpacing.value : 0.0f;
            LetterSpacing letterSpacing2 = textStyleSpanStyle2.letterSpacingBox;
            float lerp6 = PackedMath.lerp(f2, letterSpacing2 != null ? letterSpacing2.value : 0.0f, f);
            // IDENTITY stands in for a missing transform on either end. The same local is
            // overwritten with the stop transform when the stop end has one.
            TextGeometricTransform textGeometricTransform3 = TextGeometricTransform.IDENTITY;
            TextGeometricTransform textGeometricTransform = textStyleSpanStyle.textGeometricTransform;
            if (textGeometricTransform == null) {
                textGeometricTransform = textGeometricTransform3;
            }
            TextGeometricTransform textGeometricTransform2 = textStyleSpanStyle2.textGeometricTransform;
            if (textGeometricTransform2 != null) {
                textGeometricTransform3 = textGeometricTransform2;
            }
            // scaleX and skewX are blended independently of each other.
            TextGeometricTransform textGeometricTransform4 = new TextGeometricTransform(PackedMath.lerp(textGeometricTransform.scaleX, textGeometricTransform3.scaleX, f), PackedMath.lerp(textGeometricTransform.skewX, textGeometricTransform3.skewX, f));
            TextDecoration textDecoration = (TextDecoration) Lerp.a(f, textStyleSpanStyle.textDecoration, textStyleSpanStyle2.textDecoration);
            long lerp7 = Color2.lerp(textStyleSpanStyle.locale, textStyleSpanStyle2.locale, f);
            TextAlignment textAlignment = (TextAlignment) Lerp.a(f, textStyleSpanStyle.textAlign, textStyleSpanStyle2.textAlign);
            // A missing shadow on either end is replaced by a new default Shadow, so colour,
            // offset and blur always have two values to blend.
            Shadow shadow = textStyleSpanStyle.shadow;
            if (shadow == null) {
                shadow = new Shadow();
            }
            Shadow shadow2 = textStyleSpanStyle2.shadow;
            if (shadow2 == null) {
                shadow2 = new Shadow();
            }
            Object obj4 = Shadow.DEFAULT;
            long shadowColor = Color2.lerp(shadow.color, shadow2.color, f);
            long j2 = shadow.offset;
            float offsetX = OffsetOps.getX(j2);
            long j3 = shadow2.offset;
            // Each packed offset is split into x and y, each axis is blended on its own, and the
            // pair is packed again.
            long shadowOffset = HtmlSpanHelper.packOffset(PackedMath.lerp(offsetX, OffsetOps.getX(j3), f), PackedMath.lerp(OffsetOps.getY(j2), OffsetOps.getY(j3), f));
            float blurRadius = PackedMath.lerp(shadow.blurRadius, shadow2.blurRadius, f);
            Shadow shadow3 = new Shadow(shadowColor, shadowOffset, blurRadius);
            // Starts as null and is assigned only in the paragraph step, when at least one end has
            // a line-height style.
            LineHeightStyle lineHeight = null;
            SpanPlatformStyle platformStyle = textStyleSpanStyle.platformStyle;
            // The platform style stays null only when both ends lack one. Otherwise the start
            // value is kept, or DEFAULT is used when only the start is missing; the stop value
            // decides only the null test.
            SpanPlatformStyle platformStyle2 = platformStyle == null && textStyleSpanStyle2.platformStyle == null ? null : platformStyle == null ? SpanPlatformStyle.DEFAULT : platformStyle;
            DrawStyle drawStyle = (DrawStyle) Lerp.a(f, textStyleSpanStyle.drawStyle, textStyleSpanStyle2.drawStyle);
            TextStyleSpanStyle textStyleSpanStyle3 = new TextStyleSpanStyle(colorStyle, lerp4, fontWeight3, fontStyle, fontVariationMode, fontFamily, str, lerp5, new LetterSpacing(lerp6), textGeometricTransform4, textDecoration, lerp7, textAlignment, shadow3, platformStyle2, drawStyle);
            int paragraphStability = ParagraphLerp.STABILITY;
            TextStyleExtras paragraphStyle = textStyle.paragraphStyle;
            Intrinsics.checkNotNullParameter(paragraphStyle, "start");
            TextStyleExtras paragraphStyle2 = textStyle2.paragraphStyle;
            Intrinsics.checkNotNullParameter(paragraphStyle2, "stop");
            ParagraphAlignment alignment = (ParagraphAlignment) Lerp.a(f, paragraphStyle.alignment, paragraphStyle2.alignment);
            LayoutDirection layoutDirection = (LayoutDirection) Lerp.a(f, paragraphStyle.layoutDirection, paragraphStyle2.layoutDirection);
            long baselineShift = Lerp.b(paragraphStyle.baselineShift, paragraphStyle2.baselineShift, f);
            TextOffset textOffset = paragraphStyle.textOffset;
            // A missing text offset counts as TextOffset.NONE on that end. The x and y values are
            // then blended separately through Lerp.b.
            if (textOffset == null) {
                textOffset = TextOffset.NONE;
            }
            TextOffset textOffset2 = paragraphStyle2.textOffset;
            if (textOffset2 == null) {
                textOffset2 = TextOffset.NONE;
            }
            Intrinsics.checkNotNullParameter(textOffset, "start");
            Intrinsics.checkNotNullParameter(textOffset2, "stop");
            Object obj5 = TextOffset.NONE;
            long textOffsetX = Lerp.b(textOffset.x, textOffset2.x, f);
            long textOffsetY = Lerp.b(textOffset.y, textOffset2.y, f);
            TextOffset textOffset3 = new TextOffset(textOffsetX, textOffsetY);
            LineHeightStyle lineHeightStyle = paragraphStyle.lineHeight;
            LineHeightStyle lineHeightStyle2 = paragraphStyle2.lineHeight;
            // Line height is blended only when at least one end has a style; when both are null,
            // the result stays null.
            if (lineHeightStyle != null || lineHeightStyle2 != null) {
                if (lineHeightStyle == null) {
                    lineHeightStyle = LineHeightStyle.DEFAULT;
                }
                if (lineHeightStyle2 == null) {
                    lineHeightStyle2 = LineHeightStyle.DEFAULT;
                }
                Intrinsics.checkNotNullParameter(lineHeightStyle, "start");
                Intrinsics.checkNotNullParameter(lineHeightStyle2, "stop");
                boolean enabled = lineHeightStyle.enabled;
                boolean enabled2 = lineHeightStyle2.enabled;
                // When both ends agree on enabled, the start style is reused whole and the stop
                // mode is never consulted. Only a mismatch builds a new style from Lerp.a applied
                // to the mode wrappers and to the flags.
                if (enabled == enabled2) {
                    lineHeight = lineHeightStyle;
                } else {
                    LineHeightMode lineHeightMode = new LineHeightMode(lineHeightStyle.mode);
                    int mode = ((LineHeightMode) Lerp.a(f, lineHeightMode, new LineHeightMode(lineHeightStyle2.mode))).value;
                    // Lerp.a returns Object, so the result is cast to Boolean and auto-unboxed; a
                    // null result would throw here.
                    boolean enabled3 = (Boolean) Lerp.a(f, enabled, enabled2);
                    lineHeight = new LineHeightStyle(mode, enabled3);
                }
            }
            TextBaseline textBaseline = (TextBaseline) Lerp.a(f, paragraphStyle.textBaseline, paragraphStyle2.textBaseline);
            TextUnderline textUnderline = (TextUnderline) Lerp.a(f, paragraphStyle.underline, paragraphStyle2.underline);
            TextStrike textStrike = (TextStrike) Lerp.a(f, paragraphStyle.strike, paragraphStyle2.strike);
            TextMotion textMotion = (TextMotion) Lerp.a(f, paragraphStyle.textMotion, paragraphStyle2.textMotion);
            TextStyleExtras paragraphStyle3 = new TextStyleExtras(alignment, layoutDirection, baselineShift, textOffset3, lineHeight, textBaseline, textUnderline, textStrike, textMotion);
            // Combines the blended span part and paragraph part into the style that will be
            // animated.
            TextStyle textStyle3 = new TextStyle(textStyleSpanStyle3, paragraphStyle3);
            long j4 = this.duration;
            if (this.isEnabled) {
                // Only the first value argument carries `duration`. The other values are zero or
                // null, and the trailing int is passed as given.
                textStyle3 = TextStyle.copy(textStyle3, j4, 0L, null, null, 0L, 0L, null, 4194302);
            }
            // The flags are derived rather than forwarded as they are. For example, flags 128
            // gives 128 >> 6 = 2, then 2 & 14 = 2, then 2 | 384 = 386; any bits outside 14 after
            // the shift are dropped.
            TransitionAnimator.animate(this.color, textStyle3, null, this.content, composer, this.flags >> 6 & 14 | 384, 0);
        }
        // Returns Unit on both the skipped path and the composed path.
        return Unit.INSTANCE;
    }
}
