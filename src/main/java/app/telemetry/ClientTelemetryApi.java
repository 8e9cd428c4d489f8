/*
 * Declares the shared ClientTelemetry API handle and sends telemetry requests through it.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zad;

public final class ClientTelemetryApi extends GoogleApi {

  public static final Api API;

  static {
    // The key, builder and name are created once in this static block, so every instance shares
    // the same API object.
    Api.ClientKey clientKey = new Api.ClientKey();
    TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
    API = new Api("ClientTelemetry.API", clientBuilder, clientKey);
  }

  public ClientTelemetryApi(Context context, Api api, Api.ApiOptions options,
      GoogleApi.Settings settings) {
    super(context, api, options, settings);
  }

  /** Hands the request to the telemetry service as a write call and returns its task. */
  public final Task sendRequest(TelemetryData request) {
    // The builder is filled before build() produces the best-effort write call. The request itself
    // travels inside the TelemetryRemoteCall.
    TaskApiCall.Builder builder =
        TaskApiCall.builder();
    builder.setFeatures(new Feature[]{zad.zaa});
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new TelemetryRemoteCall(request));
    return doBestEffortWrite(builder.build());
  }
}
