/*
 * Contract that maps a Source to an arbitrary result object.
 */
package unnamed;

public interface Transformer {
	Object transform(Source input);
}
