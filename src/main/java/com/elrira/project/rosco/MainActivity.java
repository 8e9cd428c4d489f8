package com.elrira.project.rosco;

import android.os.Bundle;

import com.mc.pedition.trains.rails.R;

import base.BaseActivity;
import base.ProgressReporter;
import base.SavedStateProvider;

/**
 * Activity that registers a saved-state provider and a progress listener at construction, before
 * any lifecycle callback runs.
 */
public final class MainActivity extends BaseActivity {
    public MainActivity() {
        // Registered under the "androidx:appcompat" key, so state saved under that key is routed
        // to this provider.
        savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("androidx:appcompat", new SavedStateProvider(this));
        addListener(new ProgressReporter(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
