/*
 * Connects to the telemetry service through the common client base. It supplies the service
 * descriptor, start action, feature list and extra bundle that the base asks for. It also turns
 * the connected binder into either the local implementation or a ClientTelemetryProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.base.zad;

public final class ClientTelemetryClient extends GmsClient<IInterface> {

  public final TelemetryLoggingOptions options;

  public ClientTelemetryClient(Context context, Looper looper,
      ConnectionCallbacks connectionCallbacks,
      TelemetryLoggingOptions options,
      OnConnectionFailedListener connectionFailedListener, ClientSettings clientSettings) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    // Kept for getGetServiceRequestExtraArgs, which reads its api name.
    this.options = options;
  }

  @Override
  public final IInterface createServiceInterface(final IBinder service) {
    // A null binder yields null instead of a proxy.
    if(service == null){
      return null;
    }
    else {
      // An in-process object registered under this descriptor is reused when it is already a
      // ClientTelemetryProxy. Anything else, including a null lookup, is wrapped in a new proxy.
      final IInterface iif = service.queryLocalInterface(
          "com.google.android.gms.common.internal.service.IClientTelemetryService");
      return iif instanceof ClientTelemetryProxy
          ? (ClientTelemetryProxy) iif
          : new ClientTelemetryProxy(service,
              "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
  }

  @Override
  public final String getServiceDescriptor() {
    // Must stay identical to the descriptor used in createServiceInterface, or the local lookup and the proxy's
    // descriptor would disagree.
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final Feature[] getApiFeatures() {
    return zad.zab;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final Bundle getGetServiceRequestExtraArgs() {
    // The bundle is empty when the options' api name is null and otherwise holds one entry under the key
    // "api".
    final TelemetryLoggingOptions options = this.options;
    Bundle bundle = new Bundle();
    // Passes the API name when one is set.
    String apiName = options.zaa().getString("api");
    if (apiName != null) {
      bundle.putString("api", apiName);
    }
    return bundle;
  }

  @Override
  public final boolean getUseDynamicLookup() {
    return true;
  }
}
