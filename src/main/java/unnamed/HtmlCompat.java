/*
 * Parses HTML into a Spanned, using the flag-taking Html.fromHtml on API 24 and later and the
 * single-argument form below that.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

@SuppressLint({"InlinedApi"})
public final class HtmlCompat {

    // Calls API 24 methods directly, so callers must check Build.VERSION.SDK_INT first, as
    // fromHtml does.
    public static final class HtmlApi24 {
        public static Spanned fromHtmlFlags(String source, int option) {
            return Html.fromHtml(source, option);
        }

        public static Spanned fromHtmlWithHandlers(String source, int option, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            return Html.fromHtml(source, option, imageGetter, tagHandler);
        }

        public static String toHtmlString(Spanned source, int option) {
            return Html.toHtml(source, option);
        }
    }

    public static Spanned fromHtml(String html) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlApi24.fromHtmlFlags(html, 0) : Html.fromHtml(html);
    }
}
