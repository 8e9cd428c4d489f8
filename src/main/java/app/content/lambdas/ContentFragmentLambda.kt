/*
 * Selects a behaviour by caseIndex when invoked: loading a pipeline string array, inflating and
 * binding the content layout, building a green ColorStateList, resolving a colour, or updating the
 * action button. Cases 2, 4, 7 and 8 go through updateButton and return Unit, so only the other
 * cases give a useful value. getColor gives pink for case 6 and transparency for every other
 * index, including unmatched ones.
 */
package app.content.lambdas

import android.content.res.ColorStateList
import com.mc.pedition.trains.rails.R
import com.elrira.project.rosco.fragments.content.ContentFragment
import databinding.ContentBinding
import androidx.core.content.res.ResourcesCompat

internal class ContentFragmentLambda(
    private val fragment: ContentFragment,
    private val caseIndex: Int
) : Function0<Any?> {
    private fun getColor(): Int = when (caseIndex) {
        6 -> ResourcesCompat.getColor(fragment.binding.root.resources, R.color.my_pink, null)
        else -> ResourcesCompat.getColor(fragment.binding.root.resources, R.color.my_transparency, null)
    }

    private fun updateButton() {
        when (caseIndex) {
            2 -> {
                // Saves the current text colours before the accent colour replaces them, so
                // ButtonResetCoroutine can restore them later.
                fragment.defaultBtnTextTint = fragment.binding.contentAction.textColors
                fragment.binding.contentAction.isEnabled = true
                // Button labels come from installLabels.value by position, so that list needs at
                // least four entries.
                fragment.binding.contentAction.text = fragment.installLabels.value[3]
                fragment.binding.contentAction.setTextColor(fragment.accentColor.value as ColorStateList)
            }
            4 -> {
                fragment.binding.contentAction.isEnabled = true
                fragment.binding.contentAction.text = fragment.installLabels.value[2]
            }
            // Case 7 leaves the button alone and shows the load error instead.
            7 -> fragment.showLoadError()
            else -> {
                fragment.binding.contentAction.isEnabled = true
                fragment.binding.contentAction.text = fragment.installLabels.value[1]
            }
        }
    }

    override fun invoke(): Any? = when (caseIndex) {
        // Case 0 always yields the action_pipeline array, while case 5 below yields
        // install_pipeline.
        0 -> (if (caseIndex == 0) fragment.resources.getStringArray(
            R.array.action_pipeline
        ) else fragment.resources.getStringArray(R.array.install_pipeline))
        // The layout is inflated with no parent and not attached, so the caller gets a detached
        // root bound to its views.
        1 -> ContentBinding.bind(
            fragment.layoutInflater.inflate(
                R.layout.fragment_content, null, false
            )
        )
        2 -> updateButton()
        3 -> ColorStateList.valueOf(ResourcesCompat.getColor(fragment.binding.root.resources, R.color.my_green, null))
        4 -> updateButton()
        5 -> (if (caseIndex == 0) fragment.resources.getStringArray(
            R.array.action_pipeline
        ) else fragment.resources.getStringArray(R.array.install_pipeline))
        6 -> getColor()
        7 -> updateButton()
        8 -> updateButton()
        else -> getColor()
    }

}
