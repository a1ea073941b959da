/*
 * Callback that receives a string key and a result Bundle in one call.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
    void onResult(String key, Bundle result);
}
