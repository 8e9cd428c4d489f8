/*
 * Moves a download onto the IO dispatcher by building a FileDownloadCoroutine from the same
 * arguments and running it there. run suspends until that download ends. The file, or null,
 * reaches the caller only through callback and not as a return value.
 */
package app.content.lambdas

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import java.io.File
import kotlinx.coroutines.withContext

internal class DownloadLauncherCoroutine(
    private val url: String,
    private val store: FileDownloadStore,
    private val activity: Activity,
    private val fileName: String,
    private val progressRef: Ref.LongRef,
    private val reporter: ProgressReporter,
    private val callback: Continuation<File?>
) : SuspendFunction {
    override suspend fun run() {
        // Runs the blocking download on the IO dispatcher rather than the caller's context.
        withContext(Dispatchers.IO) {
            FileDownloadCoroutine(
                url,
                store,
                activity,
                fileName,
                progressRef,
                reporter,
                callback
            ).run()
        }
    }
}
