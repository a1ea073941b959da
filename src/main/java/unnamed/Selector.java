/*
 * Declares select, which takes an index and a block that receives a Choice.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Selector {

    <T> T select(int index, Function1<? super Choice, ? extends T> block);

    interface Choice {

        boolean isSelected();

    }

}
