/*
 * Object named internal.remoteConfig whose only property, getValue, is a FunctionValue backed by
 * the given provider. Calling the object itself yields Value.EMPTY.
 */
package unnamed;

import java.util.List;

public final class RemoteConfigObject extends ObjectBase {
    public RemoteConfigObject(String str, RemoteConfigProvider remoteConfigProvider) {
        super("internal.remoteConfig");
        this.properties.put("getValue", new FunctionValue(this, "getValue", remoteConfigProvider));
    }

    @Override // unnamed.ObjectBase
    public final Value call(EvaluationContext evaluationContext, List list) {
        return Value.EMPTY;
    }
}
