/*
 * A callback contract with one method for a Bundle result and one for an int status.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback8 {

   void onResult(Bundle bundle);

   void onStatus(int status);
}
