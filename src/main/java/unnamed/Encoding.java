/*
 * Value object around a non-null name; equality and hash depend only on that name.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Null is refused here, so equals and hashCode never dereference a null name.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Encoding) {
            return this.name.equals(((Encoding) obj).name);
        }
        return false;
    }

    public int hashCode() {
        // Equal names give equal hashes, because the XOR constant is the same for every instance.
        return this.name.hashCode() ^ 1000003;
    }

    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
