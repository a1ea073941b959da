/*
 * A plain holder with one mutable int status, 0 until it is set.
 */
package unnamed;

public class ResetUserData {
    public int status;
}
