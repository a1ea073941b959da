package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

public final class ScreenDependencies {

   public final FirebaseApp config;
   public final Repository repository;
   public final Provider<Navigator> navigatorProvider;
   public final Provider<PerfSettings> viewModelProvider;


   public ScreenDependencies(FirebaseApp config, Repository repository, Provider<Navigator> navigatorProvider, Provider<PerfSettings> viewModelProvider) {
      this.config = config;
      this.repository = repository;
      this.navigatorProvider = navigatorProvider;
      this.viewModelProvider = viewModelProvider;
   }
}
