/*
 * Abstract Binder base that also implements RemoteInterface and IInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int TRANSACTION_NONE = 0;
}
