/*
 * Single-method contract that returns a boolean from check().
 */
package unnamed;

public interface ConditionCheck {

    boolean check();
}
