/*
 * Wraps Coil's ImageLoader so that callers enqueue requests through ImageFetcher. get looks up the
 * loader for the context on every call.
 */
package imageload

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

/** Loads images through the app's Coil image loader. */
class ImageFetcher(private val loader: ImageLoader) {
    /**
     * Returns at once with a Disposable that can cancel the request.
     */
    fun enqueue(request: ImageRequest): Disposable = loader.enqueue(request)
}

object ImageFetchers {
    @JvmStatic
    fun get(context: Context): ImageFetcher = ImageFetcher(Coil.imageLoader(context))
}
