/*
 * Listener that reports progress as a count out of a total, then reports completion.
 */
package unnamed;

public interface ProgressCallback {
    void onFinished();

    void onProgress(int progress, int total);
}
