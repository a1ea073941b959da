/*
 * Binder-style callback interface whose implementers receive a single Bundle result through
 * onResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleReceiver extends IInterface {
    void onResult(Bundle bundle);
}
