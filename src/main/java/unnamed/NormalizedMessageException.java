package unnamed;

import java.util.Locale;

public final class NormalizedMessageException extends Exception {

    public NormalizedMessageException(String message) {
        super(message);

        // The lower-cased message is computed but not kept
        if (message != null) {
            Locale locale = Locale.US;
            String normalized = message.toLowerCase(locale);
            // Fails on a null result; the lower-cased text is then discarded.
            normalized.getClass();
        }
    }
}
