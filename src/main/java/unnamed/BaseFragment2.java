/*
 * Abstract fragment base joining FragmentBase with FragmentContract; adds no members.
 */
package unnamed;

public abstract class BaseFragment2
        extends FragmentBase
        implements FragmentContract {}
