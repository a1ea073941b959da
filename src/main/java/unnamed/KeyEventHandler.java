/*
 * Routes key-down and key-up events to optional callbacks, wrapping each event in a new
 * KeyEventWrapper and returning the callback's result. A missing callback makes the handler return
 * false. Both fields are mutable, so callbacks can be swapped after construction; the constructor
 * takes key-down first, then key-up.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class KeyEventHandler extends Modifier2.Node implements DispatchHandler {

    public Function1<? super KeyEventWrapper, Boolean> keyUpHandler;

    @Override
    public final boolean handleKeyUp(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Function1<? super KeyEventWrapper, Boolean> function1 = this.keyUpHandler;
        if (function1 != null) {
            return function1.invoke(new KeyEventWrapper(event)).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean handleKeyDown(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Function1<? super KeyEventWrapper, Boolean> function1 = this.keyDownHandler;
        if (function1 != null) {
            return function1.invoke(new KeyEventWrapper(event)).booleanValue();
        }
        return false;
    }

    public Function1<? super KeyEventWrapper, Boolean> keyDownHandler;

    public KeyEventHandler(Function1<? super KeyEventWrapper, Boolean> function1, Function1<? super KeyEventWrapper, Boolean> function12) {
        this.keyDownHandler = function1;
        this.keyUpHandler = function12;
    }
}
