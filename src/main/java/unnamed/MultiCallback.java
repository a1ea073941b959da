/*
 * Implements many single-method callback interfaces in one class, with the int kind picking the
 * behaviour where a method has more than one. convert, createComponent and onCompleted branch on
 * kind, with 1, 0 and 2 as their special cases and every other value falling to the default.
 * readJson parses a three-field JSON object, apply maps one colour channel, and the remaining
 * callbacks run single calls or do nothing.
 */
package unnamed;

import app.bottle.StringUtils;

import com.google.android.gms.tasks.Task;
import android.database.Cursor;
import android.util.JsonReader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.internal.b;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import app.common.ReadTracker;
import app.moment2.LuckyBagDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements DoubleOperator, Converter, FeatureManager.Callback, Callback2.Listener, Callback3.Listener, Callback4.Parser, SuccessContinuation, LuckyBagDialog.Listener, Callback5, Callback6 {
  public final int kind;

  @Override
  public void onBagGot(int i) {
    int state = TimerCardHolder.state;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  public MultiCallback(int i) {
    this.kind = i;
  }

  @Override
  public Object convert(Object obj) {
    // Kind 1 unwraps a DataRow; any other kind treats the input as a Cursor and reports whether it
    // moved to another row.
    switch (kind) {
      case 1:
        return ((DataRow) obj).getValue();
      default:
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }
  }

  @Override
  public Object createComponent(ComponentContainer componentContainer) {
    switch (kind) {
      // Kind 0 hands out the shared MainThreadExecutor2 instance; every other kind builds the
      // component through FirebaseMessagingRegistrar.a.
      case 0:
        LazyValue<ScheduledExecutorService> scheduledExecutor = ExecutorsRegistrar.a;
        return MainThreadExecutor2.INSTANCE;
      default:
        return FirebaseMessagingRegistrar.a(componentContainer);
    }
  }

  @Override
  public Object readJson(JsonReader jsonReader) throws IOException {
    JsonSerializer jsonSerializer = Callback4.encoder;
    jsonReader.beginObject();
    String str = null;
    String str2 = null;
    String str3 = null;
    while (jsonReader.hasNext()) {
      String nextName = jsonReader.nextName();
      switch (nextName) {
        case "libraryName":
          str = jsonReader.nextString();
          if (str == null) {
            throw new NullPointerException("Null libraryName");
          }
          break;
        case "arch":
          str2 = jsonReader.nextString();
          if (str2 == null) {
            throw new NullPointerException("Null arch");
          }
          break;
        case "buildId":
          str3 = jsonReader.nextString();
          if (str3 == null) {
            throw new NullPointerException("Null buildId");
          }
          break;
        default:
          jsonReader.skipValue();
          break;
      }
    }
    jsonReader.endObject();
    // Missing names are collected into one message, e.g. an object with only "arch" gives "Missing
    // required properties: libraryName buildId".
    String str4 = str2 == null ? " arch" : "";
    if (str == null) {
      str4 = str4.concat(" libraryName");
    }
    if (str3 == null) {
      str4 = StringUtils.concat(str4, " buildId");
    }
    if (str4.isEmpty()) {
      // The constructor order is arch, libraryName, buildId, not the order the fields were read.
      return new AutoValue_BuildIdMappingForArch(str2, str, str3);
    }
    throw new IllegalStateException("Missing required properties:".concat(str4));
  }

  @Override
  public void onBillingResult(com.android.billingclient.api.c cVar) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // The only effect is a null check on the billing result.
    Intrinsics.checkNotNullParameter(cVar, "it");
  }

  @Override
  public void onProvider(Provider provider) {
  }

  @Override
  public Task onSuccess(Object obj) {
    b.a_2 response = (b.a_2) obj;
    // The response is cast to check its type and then ignored; the returned task comes from
    // Tasks.e(null).
    return Tasks.e(null);
  }

  // sRGB decoding curve (encoded to linear), keeping the input's sign
  @Override
  public double apply(double d) {
    double abs;
    if (d < 0.0) {
      abs = -d;
    } else {
      abs = d;
    }
    // The constants are 1/1.055, 0.055/1.055 and 1/12.92; e.g. 0.02 gives about 0.00155, and -0.5
    // gives about -0.214.
    return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
        : abs * 0.07739938080495357, d);
  }

  @Override
  public void onCompleted(boolean z) {
    // Kind 2 forwards the flag to FacebookSdk.e; any other kind forwards it to
    // AppEventsManager$start$1.f.
    switch (kind) {
      case 2:
        FacebookSdk.e(z);
        return;
      default:
        AppEventsManager$start$1.f(z);
        return;
    }
  }
}
