/*
 * Static shortcuts to the shared identity and structural-equality function instances.
 */
package unnamed;

public final class Functions 
{
	public static final IdentityFunction identityFn = IdentityFunction.INSTANCE;
	public static final StructuralEqualsFunction equalsFn = StructuralEqualsFunction.INSTANCE;
}
