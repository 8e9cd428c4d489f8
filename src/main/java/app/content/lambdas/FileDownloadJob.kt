/*
 * Downloads one ExtFile and reports its progress through the supplied callback. run records the
 * target path and URL in the shared FileDownloadStore. It then suspends while a launcher coroutine
 * and a polling coroutine work on the download; both share one continuation and one tracking
 * holder. The File (or null) that resumes the continuation becomes the store's path and is emitted
 * on the store's continuation flow.
 */
package app.content.lambdas

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

import com.elrira.project.rosco.logic.models.ExtFile
import java.io.File

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileDownloadJob(
    private val fileDownloadStore: FileDownloadStore,
    private val activity: Activity,
    private val file: ExtFile,
    private val onProgress: (Any?) -> Any?
) : SuspendFunction {
  override suspend fun run() {
    val context = activity
    // On API levels below R, storage permissions are requested before the path is chosen.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        ActivityCompat.requestPermissions(
            context, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ), 1234556
        )
    }

    val name = file.name
    val receiver = FileDownloadStore.getDownloadPath(context, name)
    // This is provisional; a non-null result later overwrites it with the saved file's path.
    fileDownloadStore.path = receiver
    val uri = file.url
    val listener = ProgressReporter { value -> onProgress(value) }
    val suspendedJob = fileDownloadStore.continuation
    // The URL stays in activeDownloads after the download ends.
    fileDownloadStore.activeDownloads.add(uri)
    // The scope is built from the caller's context, so both launched jobs are children of the
    // caller's Job and are cancelled with it.
    val netScope = CoroutineScope(coroutineContext)
    // The launcher and the poller both get this mutable holder, so a value one writes is visible
    // to the other.
    val trackingId = Ref.LongRef()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        ActivityCompat.requestPermissions(
            context, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ), 101
        )
    }
    // The nanoTime prefix gives two downloads of the same name different file names.
    val fileMask = System.nanoTime().toString() + name

    // Both jobs share the continuation; the download result resumes it
    val result = suspendCoroutine<File?> { cont ->
        netScope.launch { DownloadLauncherCoroutine(uri, fileDownloadStore, context, fileMask, trackingId, listener, cont).run() }
        netScope.launch { DownloadPollingCoroutine(fileDownloadStore, uri, trackingId, cont).run() }
    }

    // The file is saved under its masked name, so that is the path to open.
    result?.let { fileDownloadStore.path = it.path }
    // A null result is emitted too, so collectors are told of every outcome.
    suspendedJob.tryEmit(result)
  }
}
