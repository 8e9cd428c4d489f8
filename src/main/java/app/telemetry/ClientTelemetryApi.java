/*
 * Declares the shared ClientTelemetry API handle and sends telemetry requests through it.
 */
package app.telemetry;

import android.content.Context;

import f3.f_2;

import g3.j_2;

import l2.e_2;

import t3.l_2;

public final class ClientTelemetryApi extends f_2 {

  public static final androidx.activity.result.c_2 API;

  static {
    // The key, builder and name are created once in this static block, so every instance shares
    // the same API object.
    e_2 clientKey = new e_2();
    TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
    API = new androidx.activity.result.c_2("ClientTelemetry.API", clientBuilder, clientKey);
  }

  public ClientTelemetryApi(Context context, androidx.activity.result.c_2 api, f3.b_2 options,
      f3.e_2 settings) {
    super(context, api, options, settings);
  }

  /** Hands the request to the telemetry service as a write call and returns its task. */
  public final l_2 sendRequest(h3.l_2 request) {
    // The builder's fields are filled before a() produces the call given to c. The request itself
    // travels inside the k2.j_2 object built with 7.
    j_2 builder =
        new j_2();
    builder.b = new e3.d_2[]{p3.c_2.a};
    builder.c = false;
    builder.e = new k2.j_2(7, request);
    return c(2, builder.a());
  }
}
