package unnamed;

/**
 * Turns one value into another of possibly different type.
 */
public interface Converter<I, O> {
    /**
     * Takes the input value and returns the converted result.
     */
    O convert(I last);
}
