/*
 * Supplies a ViewModel factory for a lazily obtained owner. It returns the owner's default factory
 * when the owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own
 * default factory; caseIndex does not change the result.
 */
package app.content.lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultFactoryLambda(private val fragment: Fragment, private val ownerLazy: Lazy<*>, private val caseIndex: Int) : Function0<Any?> {
	override fun invoke(): Any? = when(caseIndex) {
            // A value that is not a ViewModelStoreOwner fails the cast with an exception.
            0 -> {
                ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
        }

}
