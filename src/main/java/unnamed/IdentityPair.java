/*
 * Key that matches an object by reference identity together with an index, so equal but distinct
 * objects stay separate keys.
 */
package unnamed;

public final class IdentityPair {
  public final Object target;

  public final int index;

  public IdentityPair(Object target, int index) {
    this.target = target;
    this.index = index;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof IdentityPair)) {
      return false;
    }
    IdentityPair other = (IdentityPair) o;
    return target == other.target && index == other.index;
  }

  @Override
  public final int hashCode() {
    // Uses the identity hash so it agrees with the == test in equals. For example, identity hash 2
    // and index 3 give 2*65535+3 = 131073.
    return System.identityHashCode(target) * 65535 + index;
  }
}
