/*
 * One-method contract that reports whether the implementing object is currently valid.
 */
package unnamed;

public interface Validator
{
    boolean isValid();
}
