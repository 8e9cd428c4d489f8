package app.content.lambdas

import kotlinx.coroutines.flow.MutableSharedFlow

/** Makes the flow that download results are emitted on, with room for one waiting result. */
object StateHolderInitializer : () -> Any? {
    override fun invoke(): Any? = MutableSharedFlow<Any?>(0, 1)
}
