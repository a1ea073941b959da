/*
 * Zero-argument lambda that builds a new BaseInputConnection on the host's view, with the
 * full-editor flag false, every time it is invoked.
 */
package unnamed;

import android.view.inputmethod.BaseInputConnection;
import kotlin.jvm.internal.Lambda;

public final class InputConnectionProvider extends Lambda implements Producer {
    public final TextInputHost host;

    public InputConnectionProvider(TextInputHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return new BaseInputConnection(host.view, false);
    }
}
