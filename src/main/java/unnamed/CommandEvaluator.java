/*
 * Resolves a named function from the dependency container and calls it with the argument list. A
 * null, empty or undefined name, or a value that is not callable, fails with
 * IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;

public final class CommandEvaluator extends CommandHandler {
    @Override
    public final JsValue evaluate(String str, DependencyContainer dependencyContainer, ArrayList arrayList) {
        if (str == null || str.isEmpty() || !dependencyContainer.isDefined(str)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", str));
        }
        JsValue lookup = dependencyContainer.lookup(str);
        // Only AbstractScriptObject values can be called; any other defined value falls through to
        // the second error.
        if (lookup instanceof AbstractScriptObject) {
            return ((AbstractScriptObject) lookup).call(dependencyContainer, arrayList);
        }
        throw new IllegalArgumentException(String.format("Function %s is not defined", str));
    }
}
