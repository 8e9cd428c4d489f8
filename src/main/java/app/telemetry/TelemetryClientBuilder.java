/*
 * Builds the client that the ClientTelemetry API connects through. The Play services framework
 * calls buildClient with the context, looper, settings, options and both connection callbacks, and
 * each one is passed on to a new ClientTelemetryClient.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/** Builds the ClientTelemetryClient for the ClientTelemetry API. */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<ClientTelemetryClient, TelemetryLoggingOptions> {

  /** The compiled builder's case; the telemetry client is case 0. */
  public final int type;

  public TelemetryClientBuilder(int type) {
    this.type = type;
  }

  /**
   * A new client is made on every call; nothing is cached between connections.
   */
  @Override
  public ClientTelemetryClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
      TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener connectionFailedListener) {
    // The constructor takes the arguments in a different order from buildClient: callbacks, then
    // options, then the failure listener, with client settings last.
    return new ClientTelemetryClient(context, looper, connectionCallbacks, options, connectionFailedListener,
        clientSettings);
  }
}
