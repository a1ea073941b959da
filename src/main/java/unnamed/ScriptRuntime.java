/*
 * Builds a global scope holding a require function backed by a native module registry and a
 * "runtime.counter" value, plus a child local scope. execute converts each message into a value
 * and resolves functions and lambdas in the given scope through the object registry. It returns
 * the value of the last message only, or UNDEFINED when there are no messages.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ScriptRuntime {
    public final ObjectRegistry objectRegistry;
    public final DependencyContainer globals;
    public final DependencyContainer localScope;
    public final NativeModuleRegistry nativeModules;

    public ScriptRuntime() {
        this.objectRegistry = new ObjectRegistry();
        this.globals = new DependencyContainer(null, objectRegistry);
        this.localScope = globals.createChild();
        this.nativeModules = new NativeModuleRegistry();
        globals.assign("require", new RequireFunction(nativeModules));
        // Registered as a factory, so each call() builds a new PlatformModule.
        Callable callable = PlatformModule::new;
        nativeModules.modules.put("internal.platform", callable);
        globals.assign("runtime.counter", new RuntimeCounter(0.0));
    }

    public final JsValue execute(DependencyContainer scope, ProfileMessage... messages) {
        JsValue value = JsValue.UNDEFINED;
        for (ProfileMessage msg : messages) {
            JsValue expr = MessageConverter.convert(msg);
            // The global scope is validated again on every message, not once per call.
            ScopeUtils.validate(this.globals);
            if (expr instanceof JsFunction || expr instanceof LambdaExpression) {
                value = objectRegistry.resolve(scope, expr);
            } else {
                value = expr;
            }
        }

        return value;
    }
}
