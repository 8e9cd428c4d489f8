/*
 * Watches a running download until its URL leaves the active set. It checks the shared progressRef
 * every 7 seconds and resumes callback with null when no progress is seen.
 */
package app.content.lambdas

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.io.File
import kotlinx.coroutines.delay

internal class DownloadPollingCoroutine(
    private val store: FileDownloadStore,
    private val url: String,
    private val progressRef: Ref.LongRef,
    private val callback: Continuation<File?>
) : SuspendFunction {
    override suspend fun run() {
        var lastTicks = -1L
        while (store.activeDownloads.contains(url)) {
            val current = progressRef.element
            // Example: a first check sees 0 bytes, so lastTicks goes from -1 to 0; if the next
            // check, 7 s later, still sees 0, the download counts as stalled.
            if (lastTicks < current) {
                lastTicks = current
                delay(7000)
            } else {
                // No progress since the last check: the download is treated as stalled
                if (synchronized(store.activeDownloads) { store.activeDownloads.remove(url) }) {
                    callback.resume(null)
                    return
                }
            }
        }
    }
}
