/*
 * After a 500 ms delay, returns the content action button to its idle state: the first install
 * label, the default text colour, a new ContentActionListener with case 5, and enabled.
 */
package app.content.lambdas

import com.elrira.project.rosco.fragments.content.ContentFragment
import kotlinx.coroutines.delay

internal class ButtonResetCoroutine(private val fragment: ContentFragment) :
    SuspendFunction {
    override suspend fun run() {
        delay(500)
        // Does nothing if the fragment is no longer added.
        fragment.isAdded.takeIf { it }?.run {
            fragment.binding.contentAction.text = fragment.installLabels.value[0]
            fragment.binding.contentAction.setTextColor(fragment.defaultBtnTextTint)
            fragment.binding.contentAction.setOnClickListener(
                ContentActionListener(
                    fragment, 5
                )
            )
            fragment.binding.contentAction.isEnabled = true
        }
    }

}
