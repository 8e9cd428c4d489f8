/*
 * Exercises the telemetry client against a local Binder, and the telemetry API's send path, under
 * Robolectric. The client helper builds a ClientTelemetryClient through TelemetryClientBuilder
 * with default settings and no-op callbacks. The first test reads the client's fixed service
 * metadata and extra request arguments, then wraps a RecordingBinder with createServiceInterface
 * and checks what one send transmits. The second test only checks that sendRequest hands back a
 * task object.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import app.telemetry.ClientTelemetryApi;
import app.telemetry.ClientTelemetryClient;
import app.telemetry.ClientTelemetryProxy;
import app.telemetry.TelemetryClientBuilder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The telemetry API's write call and the client that talks to the telemetry service. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    /**
     * Interface token the proxy writes first; onTransact rejects a parcel whose token differs, so
     * the client's descriptor and this constant must agree.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    /** A service binder that keeps the last call it was sent. */
    static final class RecordingBinder extends Binder {
        /**
         * These fields hold the last transaction's code, flags and decoded payload; data stays
         * null when no payload was flagged.
         */
        int code;
        int flags;
        TelemetryData data;

        @Override
        protected boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) {
            this.code = code;
            this.flags = flags;
            parcel.enforceInterface(DESCRIPTOR);
            // The proxy marks a present payload with the int 1 before writing it, so the data is
            // only read after that marker.
            if (parcel.readInt() == 1) {
                data = TelemetryData.CREATOR.createFromParcel(parcel);
            }
            // Returning true reports the transaction as handled.
            return true;
        }
    }

    private static ClientTelemetryClient client(TelemetryLoggingOptions options) {
        Context context = RuntimeEnvironment.getApplication();
        return new TelemetryClientBuilder(0).buildClient(context, Looper.getMainLooper(),
                ClientSettings.createDefault(context), options,
                new ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                },
                (ConnectionResult result) -> { });
    }

    @Test
    public void clientDescribesTheServiceAndSendsThroughItsProxy() throws Exception {
        ClientTelemetryClient client = client(TelemetryLoggingOptions.builder().setApi("rosco").build());
        assertEquals(DESCRIPTOR, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        assertArrayEquals(zad.zab, client.getApiFeatures());
        assertEquals(203400000, client.getMinApkVersion());
        assertTrue(client.getUseDynamicLookup());
        assertEquals("rosco", client.getGetServiceRequestExtraArgs().getString("api"));
        // Options without an api give an empty extras bundle, so the api key is only added when
        // one is set.
        assertTrue(client(TelemetryLoggingOptions.builder().build()).getGetServiceRequestExtraArgs().isEmpty());

        RecordingBinder binder = new RecordingBinder();
        ClientTelemetryProxy proxy = (ClientTelemetryProxy) client.createServiceInterface(binder);
        proxy.send(new TelemetryData(7, new ArrayList<>()));
        // Sending is transaction 1 with the one-way flag, so the call does not wait for a reply;
        // the 7 passed to TelemetryData comes back through zaa() after the round trip through the
        // parcel.
        assertEquals(1, binder.code);
        assertEquals(Binder.FLAG_ONEWAY, binder.flags);
        assertEquals(7, binder.data.zaa());
    }

    @Test
    public void sendRequestHandsTheDataToTheTelemetryServiceAsATask() {
        ClientTelemetryApi api = new ClientTelemetryApi(RuntimeEnvironment.getApplication(), ClientTelemetryApi.API,
                TelemetryLoggingOptions.zaa, GoogleApi.Settings.DEFAULT_SETTINGS);
        assertNotNull(api.sendRequest(new TelemetryData(1, new ArrayList<>())));
    }
}
