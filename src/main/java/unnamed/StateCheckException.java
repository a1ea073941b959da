/*
 * An unchecked IllegalStateException carrying a message and a cause; ERROR_CODE is a constant
 * zero.
 */
package unnamed;

/**
 * 一个 RuntimeException 子类，用于当对象被用于错误的状态时使用
 */
public final class StateCheckException extends IllegalStateException {
    public static final int ERROR_CODE = 0;

    public StateCheckException(String message, Exception cause) {
        super(message, cause);
    }
}
