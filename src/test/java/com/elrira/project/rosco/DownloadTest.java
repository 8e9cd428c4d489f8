/*
 * Follows a file from the content screen through download, unpack, install and open, plus the
 * failure paths and the clean-up on leaving the screen. tapFile and tapMissingFile open the
 * content screen, expand the files list and tap its only row. Button labels come from two string
 * arrays: action_pipeline names the step that is running and install_pipeline the step offered
 * next. Downloads land in the registered media store, and opening hands a content URI to a chooser
 * aimed at the game package.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.content.lambdas.ContentActionListener;

import com.elrira.project.rosco.fragments.content.ContentFragment;
import com.elrira.project.rosco.logic.models.Content;
import com.elrira.project.rosco.logic.models.ExtFile;
import com.elrira.project.rosco.logic.models.ExtFiles;
import com.elrira.project.rosco.logic.models.Text;
import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import java.io.Closeable;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tasks.TaskRegistry;

/** Download a file, install and open it, leave the content screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppHarness {
    /**
     * Filled by tapFile from resources, so they are only set in tests that call it.
     */
    private String[] actions;
    private String[] installs;

    /** Opens the content screen of the item, shows its files and taps the first one. */
    private MainActivity tapFile(int index) {
        MainActivity activity = ContentTest.openContent(index);
        actions = activity.getResources().getStringArray(R.array.action_pipeline);
        installs = activity.getResources().getStringArray(R.array.install_pipeline);
        activity.findViewById(R.id.filesHeader).performClick();
        RecyclerView files = activity.findViewById(R.id.filesList);
        waitFor(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        return activity;
    }

    /**
     * Builds an item with id 9 and one file at the given URL and makes it current before launch,
     * so the download goes wherever the test points.
     */
    private MainActivity tapMissingFile(String url) {
        ContentRepository.current = new Content(9, new Text("Missing"), new Text(""), "", false,
                new ExtFiles(Collections.singletonList(new ExtFile("Missing pack", "missing.mcpack", url))));
        MainActivity activity = launch().get();
        nav(activity).navigate(R.id.contentFragment);
        waitFor(() -> destination(activity) == R.id.contentFragment);
        activity.findViewById(R.id.filesHeader).performClick();
        RecyclerView files = activity.findViewById(R.id.filesList);
        waitFor(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void tappingAFileDownloadsItThroughTheMediaStore() throws Exception {
        MainActivity activity = tapFile(0);
        Button action = ((ContentFragment) shown(activity)).getBinding().contentAction;
        // While the download runs, the button is disabled and shows the first running step.
        assertFalse(action.isEnabled());
        assertEquals(actions[0], action.getText().toString());

        waitFor(action::isEnabled);
        assertEquals(installs[1], action.getText().toString());
        // Once the button is enabled again the download is complete: progress reads 100 and the
        // second install label shows.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // The media store sees an inserted row whose display name ends in the served file's name,
        // and the saved file matches the served bytes exactly.
        ContentValues row = mediaStore.rows.values().iterator().next();
        assertTrue(row.getAsString("_display_name").endsWith("rails.mcaddon"));
        File saved = new File(((ContentFragment) shown(activity)).getViewModel().path);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/rails.mcaddon").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFailingUrlShowsTheLoadError() {
        // A request to this path on the content server fails, so the app returns home with the
        // error toast.
        MainActivity activity = tapMissingFile(server.base() + "/files/missing.mcpack");
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sevenSecondsWithoutProgressShowTheLoadError() throws Exception {
        // A listening socket that is never accepted or answered: the connection hangs with no
        // data, so no progress arrives.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MainActivity activity = tapMissingFile("http://127.0.0.1:" + silent.getLocalPort() + "/stalled.mcpack");
            // After 6 s of looper time the screen is still open; the error follows only once the
            // seven-second limit has passed.
            idle(6000);
            assertEquals(R.id.contentFragment, destination(activity));
            waitFor(() -> destination(activity) == R.id.homeFragment);
            assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theActionButtonUnpacksInstallsAndOpensTheFileInTheGameOrShowsTheErrorWithoutIt() throws Exception {
        MainActivity activity = tapFile(0);
        Button action = ((ContentFragment) shown(activity)).getBinding().contentAction;
        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        // Registering an activity in the game package with a VIEW filter for any type lets the
        // open step find a handler.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataType("*/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, view);
        waitFor(action::isEnabled);

        action.performClick();
        // Each tap starts the next step: its running label shows at once, and the following
        // install label appears when the button is enabled again.
        assertEquals(actions[1], action.getText().toString());
        waitFor(action::isEnabled);
        assertEquals(installs[2], action.getText().toString());

        action.performClick();
        assertEquals(actions[2], action.getText().toString());
        waitFor(action::isEnabled);
        assertEquals(installs[3], action.getText().toString());

        action.performClick();
        assertEquals(actions[3], action.getText().toString());
        // Opening starts a chooser whose wrapped intent targets the game package. That intent
        // carries the saved file as both data and EXTRA_STREAM, through a content URI under the
        // app provider's downloads path plus the file name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.mojang.minecraftpe", open.getPackage());
        File saved = new File(((ContentFragment) shown(activity)).getViewModel().path);
        Uri expected = Uri.parse("content://com.mc.pedition.trains.rails.provider/downloads/" + saved.getName());
        assertEquals(expected, open.getData());
        assertEquals(expected, open.getParcelableExtra(Intent.EXTRA_STREAM));

        waitFor(action::isEnabled);
        // After opening, the button falls back to the first install label, and tapping it then
        // flips the files list visibility.
        assertEquals(installs[0], action.getText().toString());
        View files = activity.findViewById(R.id.filesList);
        int shownFiles = files.getVisibility();
        action.performClick();
        assertTrue(files.getVisibility() != shownFiles);

        shadowOf(activity.getPackageManager()).removeActivity(game);
        // With the game removed, running step 4 directly fails and the app goes home with the
        // error toast.
        new ContentActionListener((ContentFragment) shown(activity), 4).onClick(null);
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingWithNoDownloadedFileShowsTheLoadError() {
        MainActivity activity = ContentTest.openContent(0);
        // Step 4 with nothing downloaded fails the same way.
        new ContentActionListener((ContentFragment) shown(activity), 4).onClick(null);
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheContentScreenReleasesTheRegisteredTasks() {
        MainActivity activity = ContentTest.openContent(0);
        Job job = JobKt.Job(null);
        AtomicBoolean closed = new AtomicBoolean();
        // A fresh registry holding one job and one closeable; popping the content screen must
        // cancel the job and close the stream.
        TaskRegistry.instance = new TaskRegistry(2);
        TaskRegistry.instance.items.put("job", job);
        TaskRegistry.instance.items.put("stream", (Closeable) () -> closed.set(true));

        nav(activity).popBackStack();
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertTrue(job.isCancelled());
        assertTrue(closed.get());
    }
}
