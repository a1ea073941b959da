package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;

/**
 * Supplies the fragment on demand. It is used as the lazy source of the view model owner.
 */
public final class FragmentProvider extends jz2 implements gb2 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.fragment;
    }
}
