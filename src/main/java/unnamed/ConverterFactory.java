/*
 * Factory contract that builds a ValueEncoder from a SerializerSpec and a ValueDecoder from a
 * DeserializerSpec.
 */
package unnamed;

public interface ConverterFactory {
    ValueEncoder createEncoder(SerializerSpec serializer);

    ValueDecoder createDecoder(DeserializerSpec deserializer);
}
