/*
 * A script function named "log" that evaluates its arguments and sends a message with a level to
 * logger.sink, along with the verbose and traced flags fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends AbstractScriptObject {
    public final LogHost logger;
    public final boolean traced;
    public final boolean verbose;

    public LogFunction(LogHost logger, boolean verbose, boolean useTraced) {
        super("log");
        this.logger = logger;
        this.verbose = verbose;
        this.traced = useTraced;
    }

    @Override
    public final JsValue call(DependencyContainer executionContext, List list) {
        ArgUtils.checkArgCount(1, "log", list);
        // With a single argument, that argument is the message, logged at level 3 with no extra
        // values.
        if (list.size() == 1) {
            ((LogSink) this.logger.sink).log(3, executionContext.evaluate((JsValue) list.get(0)).stringValue(), Collections.emptyList(), this.verbose, this.traced);
            return JsValue.UNDEFINED;
        }
        // maps the script's level argument to the logger's level
        int i;
        // Maps the script level to the sink's level as 2→4, 3→1, 5→5 and 6→2, and anything else,
        // including 4, to 3. Example: log(6, "x") logs "x" at level 2.
        switch (ArgUtils.toInt(executionContext.evaluate((JsValue) list.get(0)).numberValue())) {
            case 2:
                i = 4;
                break;
            case 3:
                i = 1;
                break;
            case 5:
                i = 5;
                break;
            case 6:
                i = 2;
                break;
            default:
                i = 3;
                break;
        }
        // From two arguments on, the first is the level and the second the message.
        String strG = executionContext.evaluate((JsValue) list.get(1)).stringValue();
        if (list.size() == 2) {
            ((LogSink) this.logger.sink).log(i, strG, Collections.emptyList(), this.verbose, this.traced);
            return JsValue.UNDEFINED;
        }
        ArrayList arrayList = new ArrayList();
        // Only arguments 2 to 4 become extra values. For example, log(3, "m", a, b, c, d) passes
        // a, b and c, and d is never evaluated.
        for (int i2 = 2; i2 < Math.min(list.size(), 5); i2++) {
            arrayList.add(executionContext.evaluate((JsValue) list.get(i2)).stringValue());
        }
        ((LogSink) this.logger.sink).log(i, strG, arrayList, this.verbose, this.traced);
        return JsValue.UNDEFINED;
    }
}
