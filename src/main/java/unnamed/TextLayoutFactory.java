/*
 * Builds a StaticLayout from one TextLayoutParams bundle by copying each setting onto a
 * StaticLayout.Builder. Options that newer platform versions add are applied only when the running
 * SDK supports them.
 */
package unnamed;

import android.os.Build;
import android.text.StaticLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutFactory implements TextLayoutFactoryApi {

    @Override
    public StaticLayout create(TextLayoutParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(params.text, params.start, params.end, params.paint, params.width);
        builder.setTextDirection(params.textDir);
        builder.setAlignment(params.alignment);
        builder.setMaxLines(params.maxLines);
        builder.setEllipsize(params.ellipsize);
        builder.setEllipsizedWidth(params.ellipsizedWidth);
        builder.setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier);
        builder.setIncludePad(params.includePadding);
        builder.setBreakStrategy(params.breakStrategy);
        builder.setHyphenationFrequency(params.hyphenationFrequency);
        builder.setIndents(params.leftIndents, params.rightIndents);
        // Justification needs API 26, fallback line spacing API 28 and line break config API 33.
        // On older devices those params are ignored, and the LayoutApi helpers keep the newer
        // builder methods behind these checks.
        int currentApi = Build.VERSION.SDK_INT;
        if (currentApi >= 26) {
            LayoutApi26.setJustificationMode(builder, params.justificationMode);
        }
        if (currentApi >= 28) {
            LayoutApi28.setUseLineSpacingFromFallbacks(builder, params.useFallbackLineSpacing);
        }
        if (currentApi >= 33) {
            LayoutApi33.setLineBreakConfig(builder, params.lineBreakStyle, params.lineBreakWordStyle);
        }
        StaticLayout layout = builder.build();
        Intrinsics.checkNotNullExpressionValue(layout, "obtain(params.text, para…  }\n            }.build()");
        return layout;
    }
}
