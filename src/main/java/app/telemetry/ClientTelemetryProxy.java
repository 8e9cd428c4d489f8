/*
 * Holds a telemetry service binder and its descriptor, both handed unchanged to the parent.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;

public final class ClientTelemetryProxy extends zaa {

  public ClientTelemetryProxy(IBinder iBinder, String s) {
    super(iBinder, s);
  }

  /** Sends the telemetry data to the service as a one-way call. */
  public final void send(TelemetryData data) throws RemoteException {
    Parcel parcel = zaa();
    parcel.writeInt(1);
    data.writeToParcel(parcel, 0);
    zad(1, parcel);
  }
}
