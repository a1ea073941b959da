/*
 * Declares one dispatch method that takes an int plus four Kotlin function objects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ComposeCallback {
    void dispatch(int i, Function1 effectBuilder, Function2 sceneBuilder, Function1 dataBuilder, Function3 adParams);
}
