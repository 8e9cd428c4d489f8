/*
 * Starts the analytics SDK once per process: builds an AppMetrica configuration from the API key
 * in string resources, activates it with the application context, then turns on automatic activity
 * tracking.
 */
package com.elrira.project.rosco;

import android.app.Application;

import com.mc.pedition.trains.rails.R;

import checks.Validations;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public final class MainApplication extends Application {
  @Override
  public final void onCreate() {
    super.onCreate();
    AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.metrika_api)).build();
    Validations.checkNotNullExpressionValue(config,"build(...)");
    AppMetrica.activate(getApplicationContext(), config);
    AppMetrica.enableActivityAutoTracking(this);
  }
}
