/*
 * Joins the string forms of any number of values into one string; a null part is written as
 * "null".
 */
package unnamed;

public final class StringUtil {

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
