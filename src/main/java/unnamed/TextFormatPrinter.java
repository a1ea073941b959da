/*
 * Prints a protocol-buffer style message as indented text by reflection. printMessage finds field
 * getters, decides which fields are set and hands each to printField. printField writes one name
 * and value line or a nested block, recursing back into printMessage for sub-messages. Fields come
 * out in the alphabetical order of their getter names, followed by unknown fields named by field
 * number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextFormatPrinter {
    private static final int BUFFER_SIZE = 80;
    /**
     * Shared run of 80 blanks that indent copies from, so indentation needs no allocation per
     * call.
     */
    public static final char[] spaces;

    static {
        char[] blanks = new char[80];
        Arrays.fill(blanks, ' ');
        spaces = blanks;
    }

    public static void printField(StringBuilder sb, int i, String str, Object obj) {
        // Lists and maps are flattened: each element or entry is printed as its own field under
        // the same name, so repeated fields show as repeated lines.
        if (obj instanceof List) {
            for (Object element : (List) obj) {
                printField(sb, i, str, element);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str, entry);
            }
            return;
        }
        // Each field starts on a new line, which is why a nested block's closing brace gets its
        // own newline and indent after the children are printed.
        sb.append('\n');
        indent(sb, i);
        if (!str.isEmpty()) {
            // camelCase names are printed as snake_case
            StringBuilder stringBuilder = new StringBuilder();
            // For example "fooBar" becomes "foo_bar" and "URL" becomes "u_r_l", since every
            // capital gets its own underscore.
            stringBuilder.append(Character.toLowerCase(str.charAt(0)));
            int index = 1;
            while (index < str.length()) {
                char charAt = str.charAt(index);
                if (Character.isUpperCase(charAt)) {
                    stringBuilder.append("_");
                }
                stringBuilder.append(Character.toLowerCase(charAt));
                index++;
            }
            str = stringBuilder.toString();
        }
        sb.append(str);
        if (obj instanceof String) {
            sb.append(": \"");
            // Strings are escaped as their UTF-8 bytes, so non-ASCII text goes through the same
            // escaping as byte fields.
            sb.append(TextEscaper.escapeBytes(new LiteralBytes(((String) obj).getBytes(ProtoInternal.UTF_8))));
            sb.append('\"');
        } else if (obj instanceof ProtoBytes) {
            sb.append(": \"");
            sb.append(TextEscaper.escapeBytes((ProtoBytes) obj));
            sb.append('\"');
        } else if (obj instanceof LiteMessage) {
            sb.append(" {");
            // Nested messages go two spaces deeper and are closed on their own line at the
            // parent's indentation.
            printMessage((LiteMessage) obj, sb, i + 2);
            sb.append("\n");
            indent(sb, i);
            sb.append("}");
        } else if (obj instanceof Map.Entry) {
            // A map entry prints as a block with key and value subfields.
            sb.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            int childIndent = i + 2;
            TextFormatPrinter.printField(sb, childIndent, "key", entry.getKey());
            TextFormatPrinter.printField(sb, childIndent, "value", entry.getValue());
            sb.append("\n");
            indent(sb, i);
            sb.append("}");
        } else {
            // Any other value, such as a number, boolean or enum, is written with its toString.
            sb.append(": ");
            sb.append(obj);
        }
    }

    public static void indent(StringBuilder sb, int i) {
        while (i > 0) {
            // Indent is appended in chunks of at most 80: 170 spaces are added as 80, 80 and 10,
            // and zero or a negative count adds nothing.
            int length = i > BUFFER_SIZE ? BUFFER_SIZE : i;
            sb.append(spaces, 0, length);
            i -= length;
        }
    }

    public static void printMessage(ProtoMessage message, StringBuilder stringBuilder, int i) {
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        // The TreeMap keeps getters sorted by name, which fixes the output order.
        TreeMap treeMap = new TreeMap();
        // Only methods declared by the message's own class are scanned. Setters are kept by name
        // whatever their visibility or arity, while has and get methods must be public and take no
        // arguments.
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers())) {
                int length = method.getName().length();
                if (length >= 3) {
                    if (method.getName().startsWith("set")) {
                        hashSet.add(method.getName());
                    } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                        if (method.getName().startsWith("has")) {
                            hashMap.put(method.getName(), method);
                        } else if (method.getName().startsWith("get")) {
                            treeMap.put(method.getName(), method);
                        }
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            Method getter;
            Object fieldValue;
            Method hasMethod;
            // Stripping "get" leaves the field name in camel case.
            String substring = ((String) entry.getKey()).substring(3);
            // Repeated fields such as getTagsList print under "tags"; OrBuilderList getters and a
            // bare "List" name go on to the plain-field path.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                getter = (Method) entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    printField(stringBuilder, i, substring.substring(0, substring.length() - 4), LiteMessage.invokeMethod(message, getter));
                    continue;
                }
            }
            // Map getters such as getLabelsMap print under "labels", but only when public, not
            // deprecated and typed Map.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                getter = (Method) entry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    printField(stringBuilder, i, substring.substring(0, substring.length() - 3), LiteMessage.invokeMethod(message, getter));
                    continue;
                }
            }
            StringBuilder stringBuilder2 = new StringBuilder("set");
            stringBuilder2.append(substring);
            // A getter counts as a field only when a matching setter exists, which filters out
            // helper getters.
            if (hashSet.contains(stringBuilder2.toString())) {
                // A getXBytes getter is skipped when getX also exists, so a string field is not
                // printed twice, once as text and once as bytes.
                if (substring.endsWith("Bytes")) {
                    StringBuilder stringBuilder3 = new StringBuilder("get");
                    stringBuilder3.append(substring.substring(0, substring.length() - 5));
                    if (treeMap.containsKey(stringBuilder3.toString())) {
                        continue;
                    }
                }
                getter = (Method) entry.getValue();
                StringBuilder stringBuilder4 = new StringBuilder("has");
                stringBuilder4.append(substring);
                hasMethod = (Method) hashMap.get(stringBuilder4.toString());
                if (getter != null) {
                    fieldValue = LiteMessage.invokeMethod(message, getter);
                    if (hasMethod == null) {
                        // without a has-method, default values are skipped
                        if (!(fieldValue instanceof Boolean)) {
                            if (fieldValue instanceof Integer) {
                                if (((Integer) fieldValue).intValue() == 0) {
                                    continue;
                                }
                            } else if (fieldValue instanceof Float) {
                                // Raw bits are compared, so only +0.0 counts as default and -0.0
                                // is printed.
                                if (Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0) {
                                    continue;
                                }
                            } else if (fieldValue instanceof Double) {
                                if (Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0L) {
                                    continue;
                                }
                            } else if (fieldValue instanceof String) {
                                if (fieldValue.equals("")) {
                                    continue;
                                }
                            } else if (fieldValue instanceof ProtoBytes) {
                                if (fieldValue.equals(ProtoBytes.EMPTY)) {
                                    continue;
                                }
                            } else if (fieldValue instanceof ProtoMessage) {
                                // Identity with the default instance, not equals, decides that a
                                // sub-message is unset.
                                if (fieldValue == ((ProtoMessage) fieldValue).defaultInstance()) {
                                    continue;
                                }
                            } else if ((fieldValue instanceof Enum) && ((Enum) fieldValue).ordinal() == 0) {
                                continue;
                            }
                        } else if (!((Boolean) fieldValue).booleanValue()) {
                            continue;
                        }
                        printField(stringBuilder, i, substring, fieldValue);
                    } else {
                        // With a has-method, presence alone decides, so a default value that was
                        // set explicitly is still printed.
                        boolean booleanValue = ((Boolean) LiteMessage.invokeMethod(message, hasMethod)).booleanValue();
                        if (!booleanValue) {
                            continue;
                        }
                        printField(stringBuilder, i, substring, fieldValue);
                    }
                }
            }
        }
        if (message instanceof ExtendableLiteMessage) {
            // extendable messages are not handled
            ExtendableLiteMessage extendable = (ExtendableLiteMessage) message;
            throw null;
        }
        UnknownFields unknownFields = ((LiteMessage) message).unknownFields;
        if (unknownFields != null) {
            for (int index = 0; index < unknownFields.count; index++) {
                // A tag holds the field number above three wire-type bits, so tag 26 prints as
                // field "3".
                printField(stringBuilder, i, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
            }
        }
    }
}
