/*
 * Adds one exception to another as suppressed when the Android SDK level is 19 or higher or cannot
 * be read, and otherwise passes both exceptions to the parent strategy. SdkVersionHolder reads
 * Build.VERSION.SDK_INT by reflection once, when it is first used.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingExceptionStrategy extends ExceptionStrategy {

    /**
     * Records a suppressed exception.
     * 
     * @param cause the original exception
     * @param suppressed the suppressed exception
     */
    @Override
    public final void recordException(Throwable cause, Throwable suppressed) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(suppressed, "exception");
        // Defaults to true when sdkInt is null, such as outside Android; level 18 gives false and
        // uses super instead.
        boolean b = true;
        Integer sdk = SdkVersionHolder.sdkInt;
        if (sdk != null) {
            b = (sdk < 19) ? false : true;
        }
        if (b) {
            cause.addSuppressed(suppressed);
        } else {
            super.recordException(cause, suppressed);
        }
    }

    public static final class SdkVersionHolder {
        public static final Integer sdkInt;

        static {
            Integer sdk;
            Integer sdkok = null;
            try {
                // Reflection avoids a direct link to Android classes; a failure, a non-Integer
                // value, or a value of 0 or below all leave sdkInt null.
                Object sdkint = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (sdkint instanceof Integer) {
                    sdk = (Integer)sdkint;
                } else {
                    sdk = null;
                }
            } catch (Throwable t) {
                sdk = null;
            }
            if (sdk != null) {
                boolean b = sdk > 0;
                if (b) {
                    sdkok = sdk;
                }
            }
            sdkInt = sdkok;
        }
    }
}
