package app.content.lambdas

/**
 * Never returns; collecting the flow suspends until the caller is cancelled.
 */
class ResultAwaiter(
    private val proteinDownloadStore: FileDownloadStore, private val onSuccess: () -> Any?, private val onError: () -> Any?
) : SuspendFunction {
  override suspend fun run() {
    val scope = RetryAction(onSuccess, onError)
    proteinDownloadStore.continuation.collect(scope)
  }
}
