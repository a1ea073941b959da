/*
 * Carries a result code and an error so they can be delivered later: running it passes both to the
 * callback's b method on whichever thread runs it.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstallReceiver;

public final class ProfileInstallResultRunnable implements Runnable {
    public final androidx.profileinstaller.c.c_2 callback;
    public final int resultCode;
    public final Object error;

    public ProfileInstallResultRunnable(ProfileInstallReceiver.a_2 callback, int i, PackageManager.NameNotFoundException nameNotFoundException) {
        this.callback = callback;
        this.resultCode = i;
        this.error = nameNotFoundException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.b(this.resultCode, this.error);
    }
}
