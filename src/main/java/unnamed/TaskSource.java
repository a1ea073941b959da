/*
 * Interface exposing a Loader and whether the source is ready.
 */
package unnamed;

public interface TaskSource {

    Loader getLoader();

    boolean isReady();

}
