/*
 * Declares no members of its own, so all behaviour comes from ViewProxyBase; unlike most classes
 * here it is not final, so it can be extended.
 */
package unnamed;

public class ViewProxy extends ViewProxyBase {
}
