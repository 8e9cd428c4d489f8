package com.elrira.project.rosco;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import data.ContentRepository;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.ContentServer;
import stubs.MediaStoreStub;

import support.Shared;

import tasks.TaskRegistry;

/**
 * Starts the app as a user would, against the stand-ins in stubs/, and waits on what it shows. A
 * test that extends it gets the content server and the media store, and a fresh app state.
 */
public abstract class AppHarness {
    protected ContentServer server;
    protected MediaStoreStub mediaStore;

    @Before
    public void startStubs() throws Exception {
        ContentRepository.current = null;
        Shared.showRateUs = true;
        TaskRegistry.instance = null;
        server = startServer();
        mediaStore = registerMediaStore();
    }

    @After
    public void stopStubs() {
        server.stop();
    }

    /** The content server at the address of the app's content_url. */
    public static ContentServer startServer() throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.content_url)).getPort();
        return ContentServer.start(port, new File("stubs/data"));
    }

    public static MediaStoreStub registerMediaStore() {
        return Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    /** Launches MainActivity and waits until the first screen has moved on to the home screen. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> destination(controller.get()) == R.id.homeFragment);
        return controller;
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.navHost);
    }

    public static int destination(MainActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle(50);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of each shown row of a list, joined with " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
