/*
 * Streams a URL into a file opened through FileDownloadStore, in 8 KB chunks, publishing the
 * running byte count to progressRef and reporter. The loop ends at end of stream or when the URL
 * leaves store.activeDownloads, which DownloadPollingCoroutine does on a stall. The outcome goes
 * to callback: the downloaded file, or null on failure.
 */
package app.content.lambdas

import android.app.Activity
import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.io.File
import java.net.URL

internal class FileDownloadCoroutine(
    private val url: String,
    private val store: FileDownloadStore,
    private val activity: Activity,
    private val fileName: String,
    private val progressRef: Ref.LongRef,
    private val reporter: ProgressReporter,
    private val callback: Continuation<File?>
) : SuspendFunction {

    override suspend fun run() {
        try {
            val u = URL(url)
            val conn = u.openConnection()
            conn.connect()
            // From API 24 on, the long content length is used; URLConnection reports -1 when the
            // length is unknown.
            val length = if (Build.VERSION.SDK_INT >= 24) conn.contentLengthLong else (conn.contentLength.toLong())
            val input = u.openStream()
            // The name up to the first dot is passed as a separate argument, e.g. "game.apk" gives
            // "game".
            val output = FileDownloadStore.openDownloadStream(store, activity, fileName, fileName.split('.').first())
            val data = ByteArray(8192)
            var total = 0L
            var count: Int
            // Stops early once the URL is no longer in the active set (download cancelled)
            while (input.read(data).also { count = it } >= 0 && store.activeDownloads.contains(url)) {
                // With no output stream, bytes are still counted and reported but not stored.
                output?.write(data, 0, count)
                total += count
                // progressRef is the value DownloadPollingCoroutine compares to detect a stall.
                progressRef.element = total
                reporter.onProgress(total, length)
            }
            output?.close()
            input.close()
            // Resuming only when this call removes the URL, under the set's lock, makes sure the
            // continuation is resumed at most once, even with the poller racing.
            if (synchronized(store.activeDownloads) { store.activeDownloads.remove(this.url) }) {
                callback.resume(try {
                    File(FileDownloadStore.getDownloadPath(activity, fileName))
                } catch (e: Exception) {
                    null
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (synchronized(store.activeDownloads) { store.activeDownloads.remove(url) }) {
                callback.resume(null)
            }
        }
    }
}
