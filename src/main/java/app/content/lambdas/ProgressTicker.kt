/*
 * Posts progress 0 to 100 to the store, each step's delay growing from 50 to 150 ms, then calls
 * onDone.
 */
package app.content.lambdas

import kotlinx.coroutines.delay

class ProgressTicker(private val fileDownloadStore: FileDownloadStore, private val onDone: () -> Any?) : SuspendFunction {
  override suspend fun run() {
    for (prog in 0..100) {
        fileDownloadStore.progressLive.postValue(prog)
        delay(prog + 50L)
    }
    onDone()
  }
}
