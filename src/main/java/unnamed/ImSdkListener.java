/*
 * Reacts to IM SDK connection events. A failed connect or an expired user signature clears
 * loggedIn on the shared MessageListener, and an expired signature also requests a new one through
 * fetchUserSig. Being kicked offline starts a new LogoutTask. Each handler calls the superclass
 * handler and logs the event under the imSdk tag.
 */
package unnamed;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMSDKListener;

import app.common.ReadTracker;

public final class ImSdkListener extends V2TIMSDKListener {

   @Override
   public final void onConnectFailed(int code, String error) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onConnectFailed(code, error);
      Log.i("imSdk", "onConnectFailed");
      MessageListener listener = MessageListener.getInstance();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      listener.loggedIn = false;
   }

   @Override
   public final void onKickedOffline() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onKickedOffline();
      Log.i("imSdk", "onKickedOffline");
      new LogoutTask().execute(new Void[0]);
   }

   @Override
   public final void onUserSigExpired() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onUserSigExpired();
      MessageListener listener = MessageListener.getInstance();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      listener.loggedIn = false;
      Log.i("imSdk", "onUserSigExpired");
      MessageListener.getInstance().fetchUserSig();
   }
}
