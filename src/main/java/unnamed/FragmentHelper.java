package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A transaction on a fragment manager, the manager first checked (TextUtils2.fragmentTransaction). */
public final class FragmentHelper {
    public static FragmentTransaction prepare(FragmentManager manager, FragmentManager transactionManager) {
        return TextUtils2.fragmentTransaction(manager, transactionManager);
    }
}
