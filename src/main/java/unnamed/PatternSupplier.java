/*
 * Builds a case-insensitive regex from the config's pattern source, or returns null when that
 * source yields null.
 */
package unnamed;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Lambda;

public final class PatternSupplier extends Lambda implements Producer {
    public final PatternConfig config;

    public PatternSupplier(PatternConfig config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Object invoke() {
        String pattern2 = (String) config.patternSource.getValue();
        if (pattern2 != null) {
            // Flag 2 is Pattern.CASE_INSENSITIVE; each call compiles a new Pattern.
            return Pattern.compile(pattern2, 2);
        }
        return null;
    }
}
