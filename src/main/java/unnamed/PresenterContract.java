/*
 * Declares an item type that can produce a Presentation and bind itself, both through a coroutine
 * Continuation, together with a singleton factory.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface PresenterContract extends ItemTypes.ItemBase {

    static final class Creator implements ItemTypes.ItemFactory<PresenterContract> {
        public static final PresenterContract.Creator INSTANCE = new PresenterContract.Creator();
    }

    /**
     * This is set through a method call, so it is not a compile-time constant and readers always
     * load the field.
     */
    public static final int BEGIN = initBegin();

    public static int initBegin() {
        return 0;
    }

    /**
     * Takes the continuation as its only argument and returns the Presentation directly.
     */
    Presentation present(Continuation credentials);

    void bind(Continuation<?> invocation);
}
