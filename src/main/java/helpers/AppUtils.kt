package helpers

import android.content.res.Resources
import app.content.lambdas.SuspendFunction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AppUtils {
    /** The height in dp that an empty preview keeps. */
    private const val EMPTY_PREVIEW_DP = 120

    /**
     * Launches the block in the scope; a null context keeps the scope's own. [defaults] is the
     * compiled call's mask of defaulted arguments.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: SuspendFunction, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block.run() }

    @JvmStatic
    fun emptyPreviewHeight(): Int = (EMPTY_PREVIEW_DP * Resources.getSystem().displayMetrics.density).toInt()
}
