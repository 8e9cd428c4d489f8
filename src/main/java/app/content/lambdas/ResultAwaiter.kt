package app.content.lambdas

/**
 * Never returns; collecting the flow suspends until the caller is cancelled.
 */
suspend fun ResultAwaiter(
    proteinDownloadStore: FileDownloadStore, onSuccess: () -> Unit, onError: () -> Unit
): Nothing {
    val scope = RetryAction(onSuccess, onError)
    proteinDownloadStore.continuation.collect(scope)
}
