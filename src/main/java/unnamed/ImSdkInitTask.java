/*
 * Runnable that starts the Tencent IM SDK for a given app id. When SystemUtil reports the native
 * library loaded, it first uninitializes the SDK. It then initializes with a fresh config and a
 * new ImSdkListener on the application instance, so a second run restarts the SDK rather than
 * initializing it twice.
 */
package unnamed;

import com.tencent.imsdk.common.SystemUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class ImSdkInitTask implements Runnable {

   public final int sdkAppId;


   public ImSdkInitTask(int sdkAppId) {
      this.sdkAppId = sdkAppId;
   }

   @Override
   public final void run() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if(SystemUtil.isLibraryLoaded()) {
         V2TIMManager.getInstance().unInitSDK();
      }

      V2TIMSDKConfig config = new V2TIMSDKConfig();
      config.setLogLevel(0);
      V2TIMManager manager = V2TIMManager.getInstance();
      RcApplication application = RcApplication.getInstance();
      ImSdkListener listener = new ImSdkListener();
      manager.initSDK(application, this.sdkAppId, config, listener);
   }
}
