/*
 * Holds a telemetry service binder and its descriptor, both handed unchanged to the parent.
 */
package app.telemetry;

import android.os.IBinder;

public final class ClientTelemetryProxy extends p3.a_2 {

  public ClientTelemetryProxy(IBinder iBinder, String s) {
    super(iBinder, s);
  }
}
