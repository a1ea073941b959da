/*
 * Logs the user out at the server on a background thread, then switches the app to a login screen
 * on the main thread. After logout it dismisses CacheManager and broadcasts a logout intent. If
 * RcApplication.lastCode is 1 it opens AccountLoginActivity, prefilled from deviceId; otherwise it
 * opens LoginSelectActivity. lastCode and deviceId are cleared only after the intent has been
 * built from them.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.ui.AccountLoginActivity;
import app.ui.LoginSelectActivity;

public final class LogoutTask extends AsyncTask {
    @Override
    public final Object doInBackground(Object[] objArr) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Void[] voidArr = (Void[]) objArr;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(i / 13)) / 13);
        // The network logout runs here because doInBackground is off the main thread.
        LoginRequests.logout();
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Intent intent;
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Void result = (Void) obj;
        ReadTracker.readCount = ~(i / 13);
        super.onPostExecute(result);
        CacheManager.dismiss();
        Intent intent2 = new Intent("com.tami.android.action.LOGOUT");
        RcApplication.getInstance().sendBroadcast(intent2);
        if (RcApplication.getInstance().lastCode == 1) {
            intent = new Intent(RcApplication.getInstance(), AccountLoginActivity.class);
            // deviceId is split on "-": the first part, with "+" removed, is parsed as the phone
            // code and the second part is the number. For example, "+44-123" gives phone_code 44
            // and phone_num "123".
            String[] strArrSplit = RcApplication.getInstance().deviceId != null ? RcApplication.getInstance().deviceId.split("-") : null;
            // A deviceId with no "-" gives a single part, and the intent then opens without any
            // phone extras.
            if (strArrSplit != null && strArrSplit.length > 1) {
                intent.putExtra("phone_num", strArrSplit[1]);
                // Integer.parseInt throws NumberFormatException if the first part is not a plain
                // integer once "+" is removed.
                intent.putExtra("phone_code", Integer.parseInt(strArrSplit[0].replace("+", "")));
            }
        } else {
            intent = new Intent(RcApplication.getInstance(), LoginSelectActivity.class);
        }
        // The reset comes after the intent is built, because the branch above reads both values.
        RcApplication.getInstance().lastCode = 0;
        RcApplication.getInstance().deviceId = null;
        JumpUtils.safeStartActivity(RcApplication.getInstance(), intent);
    }

    /** Logs out at the server and opens the login, as the settings' logout does. */
    public static void logout() {
        new LogoutTask().execute(new Void[0]);
    }
}
