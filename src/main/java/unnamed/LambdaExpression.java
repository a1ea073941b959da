/*
 * Script function object that stores parameter names, body expressions and the context it was
 * defined in. call opens a child scope of that context, binds the arguments, and evaluates the
 * body in order until a ReturnValue appears. toObject hands out a copy that shares the same
 * defining context.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LambdaExpression extends AbstractScriptObject {
    public final ArrayList expressions;
    public final ScriptContext environment;
    public final ArrayList names;

    public LambdaExpression(String str, ArrayList arrayList, List list, ScriptContext scriptContext) {
        super(str);

        // Each parameter object is stored by its string value. An empty parameter list leaves no
        // names.
        this.names = new ArrayList();
        this.environment = scriptContext;

        if (!arrayList.isEmpty()) {
            for (int index = 0; index < arrayList.size(); index++) {
                ScriptObject parameter = (ScriptObject) arrayList.get(index);
                this.names.add(parameter.toStringValue());
            }
        }

        // Copies the body list, so later changes to the caller's list do not reach this function.
        this.expressions = new ArrayList(list);
    }

    public LambdaExpression(LambdaExpression lambdaExpression) {
        super(lambdaExpression.name);
        // The name and body lists are copied, but the environment reference is shared, so the copy
        // resolves free names in the same context.
        this.names = new ArrayList(lambdaExpression.names.size());
        this.names.addAll(lambdaExpression.names);
        this.expressions = new ArrayList(lambdaExpression.expressions.size());
        this.expressions.addAll(lambdaExpression.expressions);
        this.environment = lambdaExpression.environment;
    }

    @Override
    public final ScriptObject call(ScriptContext scriptContext, List list) {
        ScriptContext scope = this.environment.createChild();
        // Missing arguments become UNDEFINED and extra ones are ignored. For example, names [a, b]
        // with arguments [x] bind a to x resolved in the caller's context and b to UNDEFINED.
        for (int index = 0; index < names.size(); index++) {
            if (index < list.size()) {
                // Arguments are resolved in the caller's context, not in the new scope.
                scope.declare((String) this.names.get(index), scriptContext.resolve((ScriptObject) list.get(index)));
            } else {
                scope.declare((String) names.get(index), ScriptObject.UNDEFINED);
            }
        }
        for (ScriptObject expression : (ArrayList<ScriptObject>) this.expressions) {
            ScriptObject result = scope.resolve(expression);
            if (result instanceof ScriptReference) {
                // A reference result is resolved to the value it refers to.
                result = scope.resolve(result);
            }
            // The first ReturnValue ends the call. A body that produces none, or an empty body,
            // yields UNDEFINED.
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
        }

        return ScriptObject.UNDEFINED;
    }

    @Override
    public final ScriptObject toObject() {
        return new LambdaExpression(this);
    }
}
