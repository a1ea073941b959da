/*
 * AutoValue generates the concrete subclass, with equals, hashCode and toString over name, start
 * and end.
 */
package unnamed;

import com.google.auto.value.AutoValue;

// AutoValue 值对象：一个名称和两个 long 值
@AutoValue
public abstract class KeyedInterval {
    public abstract String getName();
    public abstract long getStart();
    public abstract long getEnd();
}
