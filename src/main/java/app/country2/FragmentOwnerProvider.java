/*
 * Zero-argument function that returns the fragment it was built with. CountryPickerFragment uses
 * it as the owner whose ViewModelStore holds its view model.
 */
package app.country2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
