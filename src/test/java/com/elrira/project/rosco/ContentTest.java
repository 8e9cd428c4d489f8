/*
 * Opens the content screen for a catalogue item and checks what it shows: title, text, link
 * buttons that start a browser, the favourite icon tint, and a files list toggled from its header
 * or from the toggle text. The helper openContent is shared with DownloadTest. It sets
 * ContentRepository.current after launch because the screen reads its item from there, and the
 * third test shows that without one the screen shows the error and returns home.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The content screen of the current item. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppHarness {
    static MainActivity openContent(int index) {
        MainActivity activity = launch().get();
        ContentRepository.current = ContentRepository.contents.get(index);
        nav(activity).navigate(R.id.contentFragment);
        waitFor(() -> destination(activity) == R.id.contentFragment);
        return activity;
    }

    @Test
    public void showsTheItemItsLinksAndTogglesItsFiles() {
        MainActivity activity = openContent(0);
        assertEquals("Rail Trains", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Adds trains and rails to the world. More at https://example.org/rails",
                ((TextView) activity.findViewById(R.id.contentText)).getText().toString().trim());
        ViewGroup links = activity.findViewById(R.id.linksView);
        assertEquals(1, links.getChildCount());
        // Each link child opens the browser with its link as the intent data.
        links.getChildAt(0).performClick();
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/rails", browser.getDataString());
        // With no favourites stored, item 0 is not a favourite and its icon carries the default
        // content colour.
        assertEquals(ContextCompat.getColor(activity, R.color.content_default),
                ((ImageView) activity.findViewById(R.id.bestIcon)).getImageTintList().getDefaultColor());

        View files = activity.findViewById(R.id.filesList);
        TextView toggle = activity.findViewById(R.id.filesToggle);
        assertEquals(View.GONE, files.getVisibility());
        activity.findViewById(R.id.filesHeader).performClick();
        assertEquals(View.VISIBLE, files.getVisibility());
        assertEquals(activity.getString(R.string.content_files_hide), toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.GONE, files.getVisibility());
        assertEquals(activity.getString(R.string.content_files_show), toggle.getText().toString());
    }

    @Test
    public void withoutLinksOrFilesTheLinksViewCollapsesAndTheToggleGoes() {
        MainActivity activity = openContent(1);
        View links = activity.findViewById(R.id.linksView);
        // With no links the view is hidden but kept at a height of 1 instead of being set to GONE.
        assertEquals(View.INVISIBLE, links.getVisibility());
        assertEquals(1, links.getLayoutParams().height);
        // With no files the toggle text is taken out of the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.filesToggle).getVisibility());
    }

    @Test
    public void withoutACurrentItemShowsTheErrorAndGoesBack() {
        MainActivity activity = launch().get();
        nav(activity).navigate(R.id.contentFragment);
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }
}
