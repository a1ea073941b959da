/*
 * Turns a JsValue input into a DependencyContainer through one resolve call.
 */
package unnamed;

public interface Resolver {
    DependencyContainer resolve(JsValue input);
}
