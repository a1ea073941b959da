/*
 * Builds a hash by multiplying the running value by 31 and adding each part's hash, starting from
 * 1, with null and false counting as 0.
 */
package unnamed;

public final class HashCodeBuilder {
    public int hash = 1;

    public int getHash() {
        return this.hash;
    }

    public HashCodeBuilder add(Object obj) {
        this.hash = (this.hash * 31) + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public final HashCodeBuilder addFlag(boolean flag) {
        this.hash = (this.hash * 31) + (flag ? 1 : 0);
        return this;
    }
}
