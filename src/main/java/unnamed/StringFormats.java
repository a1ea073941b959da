package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class StringFormats {

  /**
   * Fills each %s, in order, with the next argument; other % sequences are copied as they are.
   * Example: ("a%sb", 1, 2) gives "a1b [2]".
   */
  public static String formatTemplate(@CheckForNull String template, @CheckForNull Object... args) {
    template = String.valueOf(template); // null -> "null"
    // Convert arguments to strings.  Null is converted to "null".
    for (int i = 0; i < args.length; i++) {
      // Arguments are replaced in place, so a caller passing an array sees its contents turned
      // into strings.
      args[i] = lenientToString(args[i]);
    }

    // The capacity allows 16 characters per argument. It only reduces regrowth.
    StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    // Placeholders left over with no argument stay as literal %s.
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in [square brackets]
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * Returns the string representation of {@code o}, or {@code "null"} if {@code o} is null.
   *
   * <p>If {@code o}'s {@code toString()} throws an exception, a warning is logged and a placeholder
   * naming the object and the exception class is returned instead.
   */
  private static String lenientToString(@CheckForNull Object o) {
    if (o == null) {
      return "null";
    } else {
      // An Exception from toString is caught, so one bad argument still yields a placeholder
      // string.
      try {
        return o.toString();
      } catch (Exception e) {
        String objectToString =
            o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
        logError(e, objectToString);
        return "<" + objectToString + " threw " + e.getClass().getName() + ">";
      }
    }
  }

  private static void logError(Exception e, String objectToString) {
    Logger logger = Logger.getLogger("com.google.common.base.Strings");
    Level logLevel = Level.WARNING;
    logger.logp(
        logLevel,
        "com.google.common.base.Strings",
        "lenientToString",
        "Exception during lenientFormat for " + objectToString,
        e);
  }
}
