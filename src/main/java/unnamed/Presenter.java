/*
 * Declares bind, which takes a PresentableView component, and destroy for presenters.
 */
package unnamed;

public interface Presenter<T extends PresentableView> {

    void bind(T component);

    void destroy();
}
