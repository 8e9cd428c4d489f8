package com.elrira.project.rosco;

import android.os.Bundle;

import com.mc.pedition.trains.rails.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that hosts the navigation graph; AppCompatActivity registers its own saved-state
 * provider under the "androidx:appcompat" key.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
