package cleanup

import java.io.Closeable
import kotlinx.coroutines.Job

object Releaser {
    /** Cancels a job or closes a closeable; anything else holds nothing to release. */
    @JvmStatic
    fun release(value: Any?) {
        when (value) {
            is Job -> value.cancel()
            is Closeable -> value.close()
        }
    }
}
