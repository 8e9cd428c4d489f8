/*
 * Handles progress by caseIndex: case 0 shows an Int on the fragment's progress bar, and other
 * cases post the number to the view model's progressLive.
 */
package app.content.lambdas

import android.content.res.ColorStateList
import com.elrira.project.rosco.fragments.content.ContentFragment

internal class ProgressUpdateLambda(
    private val fragment: ContentFragment,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val p = p1 as Int?
            fragment.binding.progressBar.progress = p!!
            // The tint is cleared on each update; only exactly 100 gets the accent colour.
            fragment.binding.progressBar.progressTintList = null
            p.takeIf { it == 100 }?.run {
                fragment.binding.progressBar.progressTintList =
                    fragment.accentColor.value as ColorStateList
            }
            Unit
        }
        else -> {
            val p = p1 as Number
            // postValue lets this run off the main thread.
            fragment.viewModel.progressLive.postValue(p.toInt())
            Unit
        }
    }
}
