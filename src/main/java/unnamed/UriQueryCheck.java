/*
 * Lambda producing a Boolean that is true only when source.url is non-null and parses to a Uri
 * whose getQuery() is non-null.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Lambda;

public final class UriQueryCheck extends Lambda implements Producer {
    public final LinkInfo source;

    public UriQueryCheck(LinkInfo source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final String b = this.source.url;
        boolean b2 = false;
        if (b != null) {
            final Uri parse = Uri.parse(b);
            if (parse.getQuery() != null) {
                b2 = true;
            }
        }
        return b2;
    }
}
