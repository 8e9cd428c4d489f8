package app.content.lambdas

import kotlinx.coroutines.delay

suspend fun ProgressTicker(proteinDownloadStore: FileDownloadStore, onDone: () -> Unit) {
    // Each step waits longer, from 50 ms up to 150 ms, about 10 s in all.
    for (prog in 0..100) {
        proteinDownloadStore.progressFlow.value = prog
        delay(prog + 50L)
    }
    onDone()
}
