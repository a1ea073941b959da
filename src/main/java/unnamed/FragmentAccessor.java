package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentAccessor extends ew5 {
    public FragmentAccessor(int type, Fragment fragment, String text) {
        super(fragment, text);
        ku2.f(fragment, "fragment");
    }
}
