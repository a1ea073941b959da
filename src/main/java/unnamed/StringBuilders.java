/*
 * Small helpers around StringBuilder. of starts a builder from a text, and finish appends a value
 * and an end character, then returns the built string.
 */
package unnamed;

public final class StringBuilders {

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        sb.append(value);
        // The builder keeps what was appended here, so reusing the same sb after finish builds on
        // top of the returned text.
        sb.append(end);
        return sb.toString();
    }

    public static String appendClosing(StringBuilder sb, int value, char end) {
        return finish(sb, value, end);
    }
}
