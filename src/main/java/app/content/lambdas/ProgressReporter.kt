package app.content.lambdas

/** The download's progress callback: hands the percent done to the screen's progress lambda. */
class ProgressReporter(private val onPercent: (Any?) -> Any?) {
    fun onProgress(done: Long, total: Long) {
        if (total > 0) {
            onPercent((done * 100 / total).toInt())
        }
    }
}
