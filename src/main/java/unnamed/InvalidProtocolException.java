/*
 * IOException for failures while decoding protocol messages. Static factories cover invalid UTF-8,
 * an embedded length that is negative, a general parse failure, and input that ends in the middle
 * of a field.
 */
package unnamed;

import java.io.IOException;

public class InvalidProtocolException
extends IOException {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public InvalidProtocolException(String string) {
        super(string);
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }

    public static InvalidProtocolException embeddedSizeError() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException parseFailure() {
        return new InvalidProtocolException("Failed to parse the message.");
    }

    /**
     * Covers both input that was cut short and an embedded message whose stated length runs past
     * the bytes that remain.
     */
    public static InvalidProtocolException truncatedInput() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
