/*
 * Handles one input with a callback and resume handle, returning an untyped result.
 */
package unnamed;

public interface RequestHandler {
    Object handle(RequestInput input, BinaryCallback callback, ResumeHandle continuation);
}
