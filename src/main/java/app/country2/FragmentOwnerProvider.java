package app.country2;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.Lambda;

/**
 * Returns the fragment given at construction as the view-model owner.
 */
public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
	public final Fragment $this_viewModels;

	public FragmentOwnerProvider(Fragment fragment) {
		super(0);
		this.$this_viewModels = fragment;
	}

	@Override
	public final Fragment invoke() {
		return this.$this_viewModels;
	}
}
