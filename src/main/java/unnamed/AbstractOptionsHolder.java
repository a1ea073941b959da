/*
 * Empty abstract base implementing OptionsHolder; subclasses supply every member.
 */
package unnamed;

public abstract class AbstractOptionsHolder implements OptionsHolder {
}
