/*
 * An IOException raised when stored preferences cannot be parsed. It either wraps the protobuf
 * parse failure with a fixed message or carries a custom message with no cause.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class PreferencesParseException extends IOException {
    public PreferencesParseException(InvalidProtocolBufferException cause) {
        super("Unable to parse preferences proto.", cause);
    }

    public PreferencesParseException(String str) {
        super(str, null);
    }
}
