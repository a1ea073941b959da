package unnamed;

/**
 * [ViewModelFactory] that will throw if you ask for any model.
 */
public final class EmptyViewModelFactory implements ViewModelFactory {
	@Override
	public final LayoutState create(Class modelClass) {
		throw new IllegalStateException("This should never be called.");
	}

	@Override
	public final boolean hasModel(Class modelClass) {
		// This is always false, and create always throws.
		return false;
	}
}
