package unnamed;

import androidx.fragment.app.FragmentManager;

import app.moment2.RechargeTipDialog;

/** Version B's openers of dialogs over a screen. */
public final class FragmentUtils {
    /** The first-recharge offer (the program's recharge tip dialog, as UrlRouter opens it). */
    public static void showFirstRecharge(FragmentManager manager) {
        new RechargeTipDialog().show(manager, "");
    }
}
