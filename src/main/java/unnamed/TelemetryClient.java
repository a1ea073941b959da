/*
 * Configures a Google Play services client for the client telemetry service: service id 270,
 * required features, start action, service descriptor and minimum service version.
 * createServiceInterface turns the bound binder into a TelemetryService, and
 * getServiceRequestExtras sends the optional api key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryClient extends BaseGmsClient {
  public final NullableKey apiKey;

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  public TelemetryClient(Context context, Looper looper, ClientSettings clientSettings, NullableKey nullableKey, ResultCallback8 resultCallback, ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 270, clientSettings, resultCallback, connectionFailedListener);
    this.apiKey = nullableKey;
  }

  @Override
  public final Feature[] getApiFeatures() {
    return Features.TELEMETRY;
  }

  @Override
  public final boolean usesDynamicLookup() {
    return true;
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields no service interface.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    // A same-process binder returns its local TelemetryService directly; otherwise the binder is
    // wrapped in a new TelemetryService.
    if (queryLocalInterface instanceof TelemetryService) {
      return (TelemetryService) queryLocalInterface;
    }
    return new TelemetryService(iBinder);
  }

  @Override
  public final Bundle getServiceRequestExtras() {
    NullableKey nullableKey = this.apiKey;
    // getClass() throws NullPointerException when no NullableKey was supplied.
    nullableKey.getClass();
    Bundle bundle = new Bundle();
    String str = nullableKey.value;
    // The "api" entry is added only when the key holds a value, so the bundle may be empty.
    if (str != null) {
      bundle.putString("api", str);
    }
    return bundle;
  }
}
