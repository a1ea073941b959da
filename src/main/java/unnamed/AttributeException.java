/*
 * Final exception type that hands its message straight to BaseException.
 */
package unnamed;

public final class AttributeException extends BaseException {
    public AttributeException(String str) {
        super(str);
    }
}
