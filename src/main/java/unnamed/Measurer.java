package unnamed;

/**
 * Measures one item against given size constraints and returns the result as a long.
 */
public interface Measurer{

    long measure(MeasurableItem measurable, SizeConstraints constraints);
}
