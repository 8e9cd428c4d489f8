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

import g3.h_2;

import h3.m_2;

public final class ClientTelemetryClient extends com.google.android.gms.common.internal.a_2 {

  public final m_2 options;

  public ClientTelemetryClient(Context context, Looper looper,
      h3.d_2 connectionCallbacks,
      m_2 options,
      g3.c_2 connectionFailedListener, h_2 clientSettings) {
    super(context, looper, 270, connectionCallbacks, connectionFailedListener, clientSettings);
    // Kept for k, which reads its b field.
    this.options = options;
  }

  @Override
  public final IInterface i(final IBinder service) {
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
  public final String m() {
    // Must stay identical to the descriptor used in i, or the local lookup and the proxy's
    // descriptor would disagree.
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String n() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final e3.d_2[] j() {
    return p3.c_2.b;
  }

  @Override
  public final int h() {
    return 203400000;
  }

  @Override
  public final Bundle k() {
    // The bundle is empty when options.b is null and otherwise holds one entry under the key
    // "api".
    final m_2 options = this.options;
    Bundle bundle = new Bundle();
    // Passes the API name when one is set.
    String apiName = options.b;
    if (apiName != null) {
      bundle.putString("api", apiName);
    }
    return bundle;
  }

  @Override
  public final boolean o() {
    return true;
  }
}
