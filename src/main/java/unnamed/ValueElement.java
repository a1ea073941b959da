/*
 * Holds a name and a value and gives them value-based equality, hashing and a readable text form.
 * Two elements are equal when both their names and their values compare equal through
 * EqualityUtils.
 */
package unnamed;

/**
 * A value paired with its name.
 */
public final class ValueElement {
    public final String name;
    public final Object value;

    /**
     * The value comes first in the arguments but second in the fields, so watch the order at call
     * sites.
     */
    public ValueElement(Object value, String name) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ValueElement)) {
            return false;
        } else {
            ValueElement other = (ValueElement) o;
            // The names are compared before the values; both must match for equality.
            if (!EqualityUtils.areEqual(this.name, other.name)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.value, other.value)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        Object value = this.value;
        // Example: name "a" (hash 97) with a null value gives 97 * 31 + 0 = 3007.
        int result = nameHash * 31 + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ValueElement(name=" + this.name + ", value=" + this.value + ')';
    }
}
