/*
 * Suspends while collecting the store's continuation flow through a RetryAction built from both
 * callbacks.
 */
package app.content.lambdas

class ResultAwaiter(
    private val fileDownloadStore: FileDownloadStore, private val onFailure: () -> Any?, private val onSuccess: () -> Any?
) : SuspendFunction {
  override suspend fun run() {
    val collector = RetryAction(onFailure, onSuccess)
    fileDownloadStore.continuation.collect(collector)
  }
}
