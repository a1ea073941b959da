/*
 * Static setup of the sign-in API descriptor: builds a client key and a client builder and
 * combines them into a ClientApi named "SignIn.API".
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInApis
{
  public static final SignInClientBuilder signInClientKey;
  public static final ClientApi<SignInOptions> signInApi;
  
  static
  {
    ClientApi.ClientKey clientKey = new ClientApi.ClientKey<>();
    new ClientApi.ClientKey<>();
    signInClientKey = new SignInClientBuilder();
    new InternalSignInBuilder();
    new Scope(1, "profile");
    new Scope(1, "email");
    signInApi = new ClientApi<>("SignIn.API", signInClientKey, clientKey);
  }
}
