/*
 * Lists field wire types, each tied to the JavaType that holds its value. Several share one
 * JavaType: INT64, UINT64, FIXED64, SFIXED64 and SINT64 all map to LONG, and GROUP and MESSAGE
 * both map to MESSAGE.
 */
package unnamed;

public enum FieldType
{
    DOUBLE(JavaType.DOUBLE),
    FLOAT(JavaType.FLOAT),
    INT64(JavaType.LONG),
    UINT64(JavaType.LONG),
    INT32(JavaType.INT),
    FIXED64(JavaType.LONG),
    FIXED32(JavaType.INT),
    BOOL(JavaType.BOOLEAN),
    STRING(JavaType.STRING),
    GROUP(JavaType.MESSAGE),
    MESSAGE(JavaType.MESSAGE),
    BYTES(JavaType.BYTE_STRING),
    UINT32(JavaType.INT),
    ENUM(JavaType.ENUM),
    SFIXED32(JavaType.INT),
    SFIXED64(JavaType.LONG),
    SINT32(JavaType.INT),
    SINT64(JavaType.LONG);

    FieldType(JavaType javaType)
    {
        this.javaType = javaType;
    }

    public final JavaType javaType;
}
