/*
 * Shows the item in ContentRepository.current: its title, its HTML body as plain text, links found
 * in that body, a best icon tinted by a flag, and a list of attached files that can be shown or
 * hidden. With no current item it shows an error toast and goes back. Progress values from the
 * view model's LiveData redraw the progress bar and the file list, and onDestroy releases each
 * value held in TaskRegistry's items map.
 */
package com.elrira.project.rosco.fragments.content

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.content.ClickListener
import app.content.ContentAdapter
import cleanup.Releaser
import com.mc.pedition.trains.rails.R
import databinding.ContentBinding
import items.FileItem
import layout.LayoutSizes
import data.ContentRepository
import tasks.TaskRegistry
import app.content.lambdas.ContentFragmentLambda
import app.content.lambdas.DownloadViewModel
import app.content.lambdas.FileClickHandler
import app.content.lambdas.ProgressUpdateLambda

class  ContentFragment : Fragment()
{
    companion object
    {
        @JvmField
        val defaultState = 0
    }

    /**
     * Inflated on first access with requireContext(), so it must not be touched before the
     * fragment is attached; onCreateView returns this same instance's root.
     */
    val binding by lazy { ContentBinding.inflate(LayoutInflater.from(requireContext())) }
    /**
     * Colours are resolved on first read of value, which also needs an attached context.
     */
    @JvmField val bestColor = lazy { ContextCompat.getColor(requireContext(), R.color.content_best) }
    @JvmField val defaultColor = lazy { ContextCompat.getColor(requireContext(), R.color.content_default) }
    @JvmField val accentColor = lazy(ContentFragmentLambda(this, 3))
    @JvmField val actionLabels = lazy(ContentFragmentLambda(this, 0))
    @JvmField val installLabels = lazy { ContentFragmentLambda(this, 5)() as Array<String> }

    val viewModel: DownloadViewModel by viewModels()
    var defaultBtnTextTint: ColorStateList? = null

    override fun onDestroy()
    {
        // Create the shared registry on first use, then release everything it still holds
        if (TaskRegistry.instance == null)
        {
            synchronized(TaskRegistry::class.java)
            {
                if (TaskRegistry.instance == null)
                {
                    TaskRegistry.instance = TaskRegistry(0)
                }
            }
        }
        // Entries are released here but not removed from the map.
        for (entry in TaskRegistry.instance!!.items.entries)
        {
            Releaser.release(entry.value)
        }
        // The superclass call comes only after every entry has been released.
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding.filesHeader.setOnClickListener { toggleFiles() }
        val content = ContentRepository.current
        if (content == null)
        {
            showLoadError()
        }
        else
        {
            binding.titleText.text = content.title.text

            // Converting the parsed HTML to a String keeps only its text, so "<b>Hi</b>" becomes
            // "Hi".
            binding.contentText.text =
                HtmlCompat.fromHtml(content.content.text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

            val model = viewModel
            // Any exception while matching gives an empty list, which hides the links view below.
            val links: List<FileItem> = try
            {
                val text = content.content.text
                val matcher = model.linkPattern.value.matcher(text)
                val found = ArrayList<FileItem>()
                while (matcher.find())
                {
                    var link = text.substring(matcher.start(1), matcher.end())
                    // Links written without a scheme are opened over https
                    if (!link.startsWith("http://") && !link.startsWith("https://"))
                    {
                        link = "https://$link"
                    }
                    found.add(FileItem(link))
                }
                found
            }
            catch (e: Exception)
            {
                emptyList()
            }
            if (links.isEmpty())
            {
                // The view is shrunk to LayoutSizes.hiddenHeight() and made INVISIBLE rather than
                // GONE.
                val layoutParams = binding.linksView.layoutParams
                layoutParams.height = LayoutSizes.hiddenHeight()
                binding.linksView.layoutParams = layoutParams
                binding.linksView.visibility = View.INVISIBLE
            }
            else
            {
                binding.linksView.setData(links)
            }

            binding.bestIcon.imageTintList = ColorStateList.valueOf(if (content.best) bestColor.value else defaultColor.value)
           if (content.extFiles.list.isEmpty())
           {
               // The header listener set above still toggles the list even when this toggle is
               // hidden.
               binding.filesToggle.visibility = View.GONE
           }
            else
           {
               binding.filesToggle.setOnClickListener { toggleFiles() }
           }
            binding.bestIcon.setOnClickListener(ClickListener(this, 1, content))

            // The adapter is set even when there are no files, so the progress observer always has
            // an adapter to refresh.
            binding.filesList.adapter = ContentAdapter(content.extFiles, FileClickHandler(this))
        }

        // Observing with the view's lifecycle owner ends updates when the view is destroyed.
        val owner = viewLifecycleOwner
        // Every progress value redraws the bar and the whole file list.
        viewModel.progressLive.observe(owner) { progress ->
            ProgressUpdateLambda(this, 0).invoke(progress)
            binding.filesList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The inflater and parent are ignored; the lazy binding supplies the view.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return binding.root
    }

    fun showLoadError()
    {
        Toast.makeText(requireContext(), getString(R.string.home_fragment_error), Toast.LENGTH_LONG).show()
        // Leaves the screen once the error has been shown.
        requireActivity().onBackPressed()
    }

    /**
     * The list and divider change together, and the label names the action the next tap will
     * perform: "hide" while the list is shown, "show" while it is gone.
     */
    fun toggleFiles()
    {
        val label: TextView
        val text: Int
        if (binding.filesList.visibility == View.VISIBLE)
        {
            binding.filesList.visibility = View.GONE
            binding.filesDivider.visibility = View.GONE
            label = binding.filesToggle
            text = R.string.content_files_show
        }
        else
        {
            binding.filesList.visibility = View.VISIBLE
            binding.filesDivider.visibility = View.VISIBLE
            label = binding.filesToggle
            text = R.string.content_files_hide
        }
        label.text = getString(text)
    }

    fun onDownloadStarted()
    {
        // Setting value directly must happen on the main thread; observers then receive 0.
        viewModel.progressLive.value = 0
    }
}
