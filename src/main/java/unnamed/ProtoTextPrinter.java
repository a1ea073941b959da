/*
 * Renders a lite protobuf message as indented text-format output by reflecting over its generated
 * accessors. printMessage scans the message class for setters, has-methods and getters, walks the
 * getters in name order, and decides which fields to show. It hands each chosen name and value to
 * printField. printField writes either one "name: value" line or a braced block, recursing into
 * lists, maps, map entries and nested messages, and adds two spaces of indent per level.
 * appendIndent writes that indentation from a shared array of 80 spaces.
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

public final class ProtoTextPrinter {
    public static final char[] indentSpaces = new char[80];

    static {
        Arrays.fill(indentSpaces, ' ');
    }

    public static void printField(StringBuilder sb, int i, String str, Object obj) {
        String str2 = str;
        // Repeated and map fields print one line or block per element under the same name. An
        // empty list or map prints nothing, not even the name.
        if (obj instanceof List) {
            for (Object obj2 : (List) obj) {
                printField(sb, i, str2, obj2);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str2, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(sb, i);
        if (!str2.isEmpty()) {
            // camelCase field name to snake_case
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(str2.charAt(0)));
            for (int i2 = 1; i2 < str2.length(); i2++) {
                char charAt = str2.charAt(i2);
                if (Character.isUpperCase(charAt)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(charAt));
            }
            // Example: "fooBar" becomes "foo_bar", while numeric unknown-field names pass through
            // unchanged.
            str2 = sb2.toString();
        }
        sb.append(str2);
        if (obj instanceof String) {
            sb.append(": \"");
            // Strings are first encoded as UTF-8 bytes so that they are escaped the same way as
            // byte fields.
            sb.append(EscapeUtils.escapeBytesLite(new ArrayByteString(((String) obj).getBytes(ProtoCharsets.UTF_8))));
            sb.append('"');
            return;
        }
        if (obj instanceof ByteSequence) {
            sb.append(": \"");
            sb.append(EscapeUtils.escapeBytesLite((ByteSequence) obj));
            sb.append('"');
            return;
        }
        if (!(obj instanceof LiteMessage)) {
            if (!(obj instanceof Map.Entry)) {
                sb.append(": ");
                sb.append(obj);
                return;
            }
            // A map entry prints as a nested block that holds key and value lines two spaces
            // deeper.
            sb.append(" {");
            Map.Entry entry2 = (Map.Entry) obj;
            int i3 = i + 2;
            printField(sb, i3, "key", entry2.getKey());
            printField(sb, i3, "value", entry2.getValue());
            sb.append("\n");
            appendIndent(sb, i);
            sb.append("}");
            return;
        }
        sb.append(" {");
        printMessage((LiteMessage) obj, sb, i + 2);
        sb.append("\n");
        appendIndent(sb, i);
        sb.append("}");
    }

    public static void printMessage(ProtoMessage message, StringBuilder sb, int i) {
        boolean z;
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        // The TreeMap keeps getters sorted by name, which fixes the field order of the output.
        // Setters are matched by name only, so they may be non-public or take parameters.
        TreeMap treeMap = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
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
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // A getter ending in List, other than OrBuilderList or plain getList, counts as a
            // repeated field if it returns java.util.List. It prints under the name without List,
            // so getItemsList prints as "items".
            if (!substring.endsWith("List") || substring.endsWith("OrBuilderList") || substring.equals("List")) {
                z = false;
            } else {
                Method method2 = (Method) entry.getValue();
                z = method2 != null && method2.getReturnType().equals(List.class);
                if (z) {
                    printField(sb, i, substring.substring(0, substring.length() - 4), LiteMessage.invokeGetter(message, method2));
                }
            }
            // Map fields likewise drop the Map suffix, and they count only when the getter is
            // public, not @Deprecated, and returns java.util.Map.
            if (!z && substring.endsWith("Map") && !substring.equals("Map")) {
                Method method3 = (Method) entry.getValue();
                z = method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers());
                if (z) {
                    printField(sb, i, substring.substring(0, substring.length() - 3), LiteMessage.invokeGetter(message, method3));
                }
            }
            // Singular fields need a matching setter. A getXBytes getter is skipped when getX also
            // exists, so a string field is printed once and not a second time as bytes.
            if (!z && hashSet.contains("set".concat(substring))) {
                if (!substring.endsWith("Bytes") || !treeMap.containsKey("get".concat(String.valueOf(substring.substring(0, substring.length() - 5))))) {
                    Method method4 = (Method) entry.getValue();
                    Method method5 = (Method) hashMap.get("has".concat(substring));
                    if (method4 != null) {
                        Object invokeGetter = LiteMessage.invokeGetter(message, method4);
                        // without a has-method, fields holding their default value are skipped
                        if (method5 == null) {
                            if (invokeGetter instanceof Boolean) {
                                if (!((Boolean) invokeGetter).booleanValue()) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof Integer) {
                                if (((Integer) invokeGetter).intValue() == 0) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof Float) {
                                // Zero is judged on raw bits, so -0.0 is not treated as the
                                // default and is printed.
                                if (Float.floatToRawIntBits(((Float) invokeGetter).floatValue()) == 0) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof Double) {
                                if (Double.doubleToRawLongBits(((Double) invokeGetter).doubleValue()) == 0) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof String) {
                                if (((String) invokeGetter).equals("")) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof ByteSequence) {
                                if (((ByteSequence) invokeGetter).equals(ByteSequence.EMPTY)) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof ProtoMessage) {
                                // A message counts as default only if it is the very same object
                                // as its default instance, so an equal but separate empty message
                                // is still printed.
                                if (invokeGetter == ((ProtoMessage) invokeGetter).getDefaultValue()) {
                                    continue;
                                }
                            } else if (invokeGetter instanceof Enum && ((Enum) invokeGetter).ordinal() == 0) {
                                continue;
                            }
                        } else if (!((Boolean) LiteMessage.invokeGetter(message, method5)).booleanValue()) {
                            continue;
                        }
                        // The name passed on keeps the getter's capitalization, and printField
                        // converts it to snake case.
                        printField(sb, i, substring, invokeGetter);
                    }
                }
            }
        }
        if (message instanceof BaseLayoutComponent) {
            BaseLayoutComponent component = (BaseLayoutComponent) message;
            throw null;
        }
        UnknownFieldSet3 unknownFieldSet3 = ((LiteMessage) message).unknownFields;
        if (unknownFieldSet3 != null) {
            for (int i2 = 0; i2 < unknownFieldSet3.count; i2++) {
                // Unknown fields are named by field number. A wire-format tag holds the number
                // above its three low type bits, so tag 42 prints as field 5.
                printField(sb, i, String.valueOf(unknownFieldSet3.tags[i2] >>> 3), unknownFieldSet3.values[i2]);
            }
        }
    }

    public static void appendIndent(StringBuilder sb, int i) {
        // Writes in chunks of at most 80: an indent of 170 appends 80, 80 and then 10 spaces. Zero
        // or a negative value appends nothing.
        while (i > 0) {
            int i2 = 80;
            if (i <= 80) {
                i2 = i;
            }
            sb.append(indentSpaces, 0, i2);
            i -= i2;
        }
    }
}
