/*
 * A checked exception for encoding failures; it can be built empty, with a message, or around an
 * UnsupportedEncodingException as its cause.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {
    public EncodingException() {}

    public EncodingException(String str) {
        super(str);
    }

    public EncodingException(UnsupportedEncodingException unsupportedEncodingException) {
        super(unsupportedEncodingException);
    }
}
