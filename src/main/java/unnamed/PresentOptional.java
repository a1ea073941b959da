/*
 * Optional that reports its value as present, with get returning the stored value. equals,
 * hashCode and toString all call methods on the value, so it must not be null. Two instances are
 * equal when their values are equal. The hash is the value's hash plus a fixed constant. toString
 * wraps the value's text, so a value of 5 prints as Optional.of(5).
 */
package unnamed;

import app.bottle.StringUtils;

import javax.annotation.CheckForNull;

public final class PresentOptional extends BaseOptional {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Optional.of(", this.value.toString(), ")");
    }
}
