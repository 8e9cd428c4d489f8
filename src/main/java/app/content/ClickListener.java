/*
 * Click handler shared by content rows, the content screen and file rows, with its action chosen
 * by type. Type 0 and any unmatched type pass the Content to the adapter's ContentClickListener.
 * Type 1 toggles the favourite flag of a ContentFragment item, saves the favourite id set as JSON
 * in preferences and retints the star. Type 2 disables the screen's action button and launches two
 * view-model jobs, one downloading a file and one awaiting the result.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.content.lambdas.ContentActionListener;
import app.content.lambdas.ContentFragmentLambda;
import app.content.lambdas.DownloadViewModel;
import app.content.lambdas.FileClickHandler;
import app.content.lambdas.FileDownloadJob;
import app.content.lambdas.ProgressUpdateLambda;
import app.content.lambdas.ResultAwaiter;

import com.elrira.project.rosco.fragments.content.ContentFragment;
import com.elrira.project.rosco.logic.models.Content;
import com.elrira.project.rosco.logic.models.ExtFile;

import data.ContentRepository;

import helpers.AppUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Set;

import json.JsonSerializer;
import json.JsonWriteException;

import support.Shared;

public final class ClickListener implements View.OnClickListener {
    /**
     * Decides the branch in onClick and so what owner and data must be: an adapter with Content, a
     * ContentFragment with Content, or an adapter with an ExtFile.
     */
    public final int type;
    public final Object owner;
    public final Object data;

    public ClickListener(Object owner, int type, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        ContentAdapter contentAdapter;
        Content content;

        switch (type) {
            case 0:
                content = (Content) data;
                contentAdapter = (ContentAdapter) owner;

                ((ContentClickListener) contentAdapter.listener).onContentClick(content);
                break;

            case 1:
                final ContentFragment contentFragment = (ContentFragment) owner;

                content = (Content) data;

                contentFragment.getViewModel();
                Context context = contentFragment.requireContext();

                // Toggle the favourite state and store the favourite ids as JSON
                content.setBest(!content.getBest());
                // Because bestIds is a Set, adding an id already present or removing one that is
                // absent leaves it unchanged.
                if (content.getBest()) {
                    ContentRepository.bestIds.add(content.getId());
                } else {
                    ContentRepository.bestIds.remove(content.getId());
                }

                // Mode 0 is MODE_PRIVATE; the whole id set is rewritten under rosco_best on every
                // toggle, not just the changed id.
                SharedPreferences.Editor editor = context.getSharedPreferences("rosco", 0).edit();
                JsonSerializer serializer = new JsonSerializer();
                Set bestIds = ContentRepository.bestIds;
                String json;
                // A null set is still written, as the JSON null literal, so the stored value is
                // replaced in both branches.
                if (bestIds == null) {
                    StringWriter writer = new StringWriter();
                    try {
                        serializer.writeNull(serializer.newWriter(writer));
                    } catch (IOException e) {
                        // Writing goes to an in-memory StringWriter, and any IOException surfaces
                        // unchecked as JsonWriteException.
                        throw new JsonWriteException(e);
                    }
                    json = writer.toString();
                } else {
                    // The runtime class of the set is handed to the serializer as the type to
                    // write.
                    Class setClass = bestIds.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        serializer.write(bestIds, setClass, serializer.newWriter(writer));
                    } catch (IOException e) {
                        throw new JsonWriteException(e);
                    }
                    json = writer.toString();
                }
                editor.putString("rosco_best", json);
                // apply commits in the background, so the click does not wait on disk.
                editor.apply();

                // The star tint follows the new flag; both colour values are unboxed through
                // Number before use.
                if (content.getBest()) {
                    contentFragment.getBinding().bestIcon.setImageTintList(
                            ColorStateList.valueOf(((Number) contentFragment.bestColor.getValue()).intValue()));
                } else {
                    contentFragment.getBinding().bestIcon.setImageTintList(
                            ColorStateList.valueOf(((Number) contentFragment.defaultColor.getValue()).intValue()));
                }
                break;

            // The default label comes before case 2, yet case 2 still matches. This branch covers
            // every other type, such as 3 from favourite rows.
            default:
                content = (Content) data;
                contentAdapter = (ContentAdapter) owner;

                ((ContentClickListener) contentAdapter.listener).onContentClick(content);
                break;

            case 2:
                contentAdapter = (ContentAdapter) owner;

                ExtFile file = (ExtFile) data;
                FileClickHandler handler = (FileClickHandler) contentAdapter.listener;
                ContentFragment fragment = handler.fragment;

                fragment.onDownloadStarted();
                // The button is disabled and given the first actionLabels entry before any job is
                // launched.
                fragment.getBinding().contentAction.setEnabled(false);
                fragment.getBinding().contentAction.setText(((String[]) fragment.actionLabels.getValue())[0]);

                DownloadViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                ProgressUpdateLambda onProgress = new ProgressUpdateLambda(fragment, 1);
                ContentFragmentLambda onFailure = new ContentFragmentLambda(fragment, 7);
                ContentFragmentLambda onSuccess = new ContentFragmentLambda(fragment, 8);

                // Two jobs run in the view model scope. One awaits the result and calls the failure
                // or success callback; the other downloads the file and reports through onProgress.
                AppUtils.launch(Shared.scopeOf(viewModel), null,
                        new ResultAwaiter(viewModel, onFailure, onSuccess), 3);
                // The awaiting job is launched before the download job, both in the scope of the
                // same view model.
                AppUtils.launch(Shared.scopeOf(viewModel), null,
                        new FileDownloadJob(viewModel, activity, file, onProgress), 3);

                // Last, the action button gets a new listener in mode 2, though it stays disabled
                // here.
                fragment.getBinding().contentAction.setOnClickListener(new ContentActionListener(fragment, 2));
                break;
        }
    }
}
