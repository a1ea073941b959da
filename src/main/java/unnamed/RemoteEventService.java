/*
 * Binder interface exposing a version number and a result notification carrying an id, a Bundle
 * and a key-value pair.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteEventService extends IInterface 
{
    int getVersion();

    void notifyResult(long id, Bundle bundle, String key, String value);
}
