/*
 * Resolves the creation extras for a lazily obtained ViewModelStoreOwner. Both branches return the
 * owner's default extras when it implements HasDefaultViewModelProviderFactory, and
 * CreationExtras.Empty otherwise.
 */
package app.content.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultExtrasLambda(private val ownerLazy: Lazy<*>, private val caseIndex: Int) : Function0<Any?> {
	override fun invoke(): Any? = when(caseIndex) {
            // Reading ownerLazy.value forces the owner to be created here.
            0 -> {
                ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else -> {
                ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }

}
