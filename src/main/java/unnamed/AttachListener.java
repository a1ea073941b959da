/*
 * Single-method callback that is handed an Android Context when invoked.
 */
package unnamed;

import android.content.Context;

public interface AttachListener {
    void onAttach(Context context);
}
