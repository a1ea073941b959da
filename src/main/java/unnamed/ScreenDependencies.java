/*
 * Holds four objects passed in together. config holds the FirebaseApp, repository holds the
 * installations API, navigatorProvider supplies RemoteConfigComponent and viewModelProvider
 * supplies TransportFactory. The two providers defer getting those objects until get is called on
 * them.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.android.datatransport.TransportFactory;

public final class ScreenDependencies {

   public final FirebaseApp config;
   public final FirebaseInstallationsApi repository;
   public final Provider<RemoteConfigComponent> navigatorProvider;
   public final Provider<TransportFactory> viewModelProvider;


   public ScreenDependencies(FirebaseApp config, FirebaseInstallationsApi repository, Provider<RemoteConfigComponent> navigatorProvider, Provider<TransportFactory> viewModelProvider) {
      this.config = config;
      this.repository = repository;
      this.navigatorProvider = navigatorProvider;
      this.viewModelProvider = viewModelProvider;
   }
}
