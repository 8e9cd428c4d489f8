/*
 * Wraps a provider call by caseIndex: cases 0 and 1 cast its result to ViewModelStoreOwner, and
 * other cases cast it to a list.
 */
package app.content.lambdas

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

internal class ProviderFallbackLambda(private val caseIndex: Int, private val provider: () -> Any?) : Function0<Any?> {
	override fun invoke(): Any? = when(caseIndex) {
            0 -> {
                provider.invoke() as ViewModelStoreOwner
            }
            1 -> {
                provider.invoke() as ViewModelStoreOwner
            }
            else -> {
                try {
                    provider.invoke() as List<*>
                } catch(e:SSLPeerUnverifiedException){
                    emptyList<Any?>()
                }
            }
        }

}
