/*
 * Runnable that stores a source, a code and a serializable value, and when run calls source.b.b
 * with the code and the value.
 */
package unnamed;

import androidx.profileinstaller.b;

import java.io.Serializable;

public final class ResultNotifier implements Runnable {

    public final b source;

    public final int code;

    public final Object data;

    public ResultNotifier(b source, int code, Serializable data) {
        this.code = code;
        this.source = source;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.source.b.b(this.code, this.data);
    }
}
