/*
 * Runs the keyboard action for an IME action code. It takes the action code, looks up the matching
 * callback on the controller's my2, and calls it with the my2 as its argument. If no callback is
 * found, it falls back to built-in handling for a few codes. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImeActionHandler extends Lambda implements Function1 {
    public final TextFieldController textFieldController;
    public ImeActionHandler(TextFieldController textFieldController) {
        super(1);
        this.textFieldController = textFieldController;
    }

    @Override
    public final Object invoke(Object imeAction) {
        int action = ((dp2) imeAction).a;
        my2 keyboardActions = this.textFieldController.keyboardActions;
        Function1<Object, Unit> function1;
        // Six codes map to one field each of keyboardActions.a(); a field may be null, which
        // counts the same as no handler.
        if (action == 7) {
            function1 = keyboardActions.a().a;
        } else if (action == 2) {
            function1 = keyboardActions.a().b;
        } else if (action == 6) {
            function1 = keyboardActions.a().c;
        } else if (action == 5) {
            function1 = keyboardActions.a().d;
        } else if (action == 3) {
            function1 = keyboardActions.a().e;
        } else if (action == 4) {
            function1 = keyboardActions.a().f;
        } else {
            // Codes 0 and 1 have no handler and no fallback. Any other unknown code, for example
            // 9, throws IllegalStateException.
            if (!(action == 1 || action == 0)) {
                throw new IllegalStateException("invalid ImeAction".toString());
            }
            function1 = null;
        }
        Unit unit;
        // For example, code 2 with a null field leaves unit null, but code 2 has no fallback
        // below, so nothing happens.
        if (function1 != null) {
            function1.invoke(keyboardActions);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // no custom handler: fall back to the default focus and keyboard behaviour
        if (unit == null) {
            // Only codes 6, 5 and 7 have a fallback. Codes 6 and 5 pass 1 and 2 to
            // keyboardActions.b.d.
            if (action == 6) {
                keyboardActions.b.d(1);
            } else if (action == 5) {
                keyboardActions.b.d(2);
            } else if (action == 7) {
                af5 focusRequester = keyboardActions.c;
                // The focus requester is optional. e() runs only when it is set and its a()
                // returns true.
                if (focusRequester != null && focusRequester.a()) {
                    focusRequester.b.e();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
