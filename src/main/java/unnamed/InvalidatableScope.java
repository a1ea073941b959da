/*
 * Scope that holds a composable block together with its tracked values and scopes. Invalidating it
 * asks the parent owner to invalidate this scope, and does nothing when parent is null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class InvalidatableScope implements Invalidatable {
	
	public Function2<? super Composer, ? super Integer, Unit> block;
	public IdentityMap<Key<?>, Object> trackedValues;
	public ScopeSet trackedScopes;
	public int flags;
	public int version;
	public ScopeOwner parent;
	public ScopeProvider provider;
	
	public InvalidatableScope(ScopeOwner parent) {
		this.parent = parent;
	}
	
	@Override
	public final void invalidate() {
		// The field is copied once, so the null check and the call both use the same owner.
		ScopeOwner parent = this.parent;
		if (parent != null)
			parent.invalidate(this, null);
	}
}
