/*
 * Callable script values whose identity, hash and text form all come from the name, with a
 * per-object property map behind the property accessors. Number conversion is always NaN and
 * boolean conversion always true. Member calls answer "toString" directly with the name and pass
 * every other member name to ScriptOperations.invokeMember.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractScriptObject implements ScriptValue, ScriptCallable {
    /**
     * Keys are property names and values are ScriptValue entries, read by keys, hasProperty and
     * getProperty and changed only through setProperty.
     */
    public final HashMap properties;
    public final String name;

    public AbstractScriptObject(String str) {
        this.name = str;
        this.properties = new HashMap();
    }

    public abstract ScriptValue call(ScriptContext context, List list);

    @Override
    public final ScriptValue toObject() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractScriptObject)) {
            return false;
        }
        // Equality depends only on the name, so two separate objects with the same name are equal.
        // An object with a null name equals only itself, and hashCode returns 0 for it so the pair
        // stays consistent.
        AbstractScriptObject abstractScriptObject = (AbstractScriptObject) obj;
        if (this.name != null) {
            return this.name.equals(abstractScriptObject.name);
        }
        return false;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String toStringValue() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        if (this.name != null) {
            return this.name.hashCode();
        }
        return 0;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator keys() {
        return new ScriptIterator(this.properties.keySet().iterator());
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final ScriptValue callMember(String str, ScriptContext scriptContext, ArrayList arrayList) {
        // This check runs before invokeMember, so a stored property named "toString" is never used
        // by this method.
        if ("toString".equals(str)) {
            return new ScriptString(this.name);
        }
        return ScriptOperations.invokeMember(this, new ScriptString(str), scriptContext, arrayList);
    }

    @Override
    public final ScriptValue getProperty(String str) {
        // A missing key gives ScriptValue.UNDEFINED instead of null.
        return this.properties.containsKey(str) ? (ScriptValue) this.properties.get(str) : ScriptValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String str, ScriptValue scriptValue) {
        // A null value deletes the key, so the map never stores null and a later getProperty
        // returns UNDEFINED.
        if (scriptValue == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, scriptValue);
        }
    }
}
