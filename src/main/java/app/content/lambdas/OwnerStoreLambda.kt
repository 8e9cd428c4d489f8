/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the lazy on first call. Both
 * branches do the same, so caseIndex has no effect.
 */
package app.content.lambdas

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreLambda(private val ownerLazy: Lazy<*>, private val caseIndex: Int) : Function0<Any?> {
	override fun invoke(): Any? = when(caseIndex) {
            0 -> {
                (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            }
            else -> {
                (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            }
        }

}
