/*
 * Provides a script function named getValue that takes a key and a default. It looks the key up in
 * the map that the ParameterStore keeps for the holder's target name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends AbstractScriptObject {
    public final TimerHolder parameterHolder;

    public GetValueFunction(TimerHolder parameterHolder) {
        super("getValue");
        this.parameterHolder = parameterHolder;
    }

    @Override
    public final JsValue call(DependencyContainer functionDependencyProvider, List args) {
        // Exactly two arguments are required; the count is checked before anything is evaluated.
        ArgumentChecks.checkCount(2, "getValue", args);
        JsValue jsValueResolve = functionDependencyProvider.evaluate((JsValue) args.get(0));
        // Both arguments are evaluated up front, so the default is computed even when the key is
        // found.
        JsValue jsValueResolve2 = functionDependencyProvider.evaluate((JsValue) args.get(1));
        String key = jsValueResolve.asString();
        TimerHolder timerHolder = this.parameterHolder;
        String str = null;
        // There may be no map for the target, and a key may map to null. In either case the
        // evaluated default is returned.
        Map map = (Map) ((ParameterStore) timerHolder.delegate).values.get((String) timerHolder.target);
        if (map != null && map.containsKey(key)) {
            str = (String) map.get(key);
        }
        // A stored value comes back as a JsString. For example, a value "5" gives JsString("5"),
        // not a number.
        return str != null ? new JsString(str) : jsValueResolve2;
    }
}
