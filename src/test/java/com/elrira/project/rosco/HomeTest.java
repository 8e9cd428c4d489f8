/*
 * Drives the home list and its action button. It checks that rows get their previews and that a
 * row without a preview keeps an invisible, fixed-height placeholder. A tap leads to rate-us
 * first, then straight to content once Shared.showRateUs is cleared. Every tap must leave
 * ContentRepository.current on the tapped item.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Shared;

/** The home list's rows, taps on them and its action button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHarness {
    @Test
    public void rowsShowPreviewsAndTapsOpenRateUsFirstThenTheContent() {
        MainActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        ImageView loaded = list.getChildAt(0).findViewById(R.id.contentPreview);
        // Previews load after the rows appear, so the test waits for the first row's drawable.
        waitFor(() -> loaded.getDrawable() != null);
        ImageView empty = list.getChildAt(2).findViewById(R.id.contentPreview);
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(AppUtils.emptyPreviewHeight(), empty.getLayoutParams().height);
        assertPreviewComesBack(list, 2, 0);

        list.getChildAt(1).performClick();
        waitFor(() -> destination(activity) == R.id.rateUsFragment);
        assertSame(ContentRepository.contents.get(1), ContentRepository.current);

        nav(activity).popBackStack();
        // Clearing this flag before the next tap is what lets the content screen open without the
        // rate-us step.
        Shared.showRateUs = false;
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).findViewById(R.id.contentAction).performClick();
        waitFor(() -> destination(activity) == R.id.contentFragment);
        assertSame(ContentRepository.contents.get(2), ContentRepository.current);
    }

    /** Binds one holder to the row without a preview, then to one with a preview. */
    static void assertPreviewComesBack(RecyclerView list, int empty, int shown) {
        // The holder is made with the shown row's view type so it can take both rows. Binding the
        // empty row first hides the preview, and the assertion fails unless binding the shown row
        // makes it visible again.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(shown));
        adapter.bindViewHolder(holder, empty);
        adapter.bindViewHolder(holder, shown);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.contentPreview).getVisibility());
    }

    @Test
    public void actionButtonOpensTheBestScreen() {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.actionButton).performClick();
        waitFor(() -> destination(activity) == R.id.bestFragment);
        // This only checks that the empty view exists in the best screen's layout, not that it is
        // visible.
        assertNotNull(activity.findViewById(R.id.emptyView));
    }
}
