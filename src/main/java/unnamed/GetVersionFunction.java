/*
 * A script function registered as "getVersion" that ignores its context and arguments and always
 * returns the number 0.0.
 */
package unnamed;

import java.util.List;

public final class GetVersionFunction extends AbstractScriptObject {

    public GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public final JsValue call(DependencyContainer scriptContext, List arguments) {
        return new JsNumber(0.0);
    }
}
