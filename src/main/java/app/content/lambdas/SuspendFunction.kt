package app.content.lambdas

/** The body of a coroutine that AppUtils.launch starts. */
interface SuspendFunction {
    suspend fun run()
}

/** The download store as the Kotlin files name it. */
typealias FileDownloadStore = DownloadViewModel
