/*
 * Abstract record whose index starts at -1 and whose final collectKeys adds no keys.
 */
package unnamed;

import java.util.HashSet;

public abstract class BaseRecordSet extends RecordBase {
   public int index = -1;

   @Override
   public final void collectKeys(HashSet<String> keys) {
   }
}
