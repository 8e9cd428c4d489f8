/*
 * Carries one TelemetryData request to the connected telemetry service. accept casts the client's
 * service to ClientTelemetryProxy, sends the request, then completes the task with no value.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Sends one telemetry request through the connected client's proxy, then completes the task. */
public final class TelemetryRemoteCall implements RemoteCall<ClientTelemetryClient, TaskCompletionSource<Void>> {

  public final TelemetryData request;

  public TelemetryRemoteCall(TelemetryData request) {
    this.request = request;
  }

  @Override
  public void accept(ClientTelemetryClient client, TaskCompletionSource<Void> taskSource) throws RemoteException {
    ((ClientTelemetryProxy) client.getService()).send(request);
    // Only reached once send returns; a RemoteException from send skips this and goes to the
    // caller.
    taskSource.setResult(null);
  }
}
