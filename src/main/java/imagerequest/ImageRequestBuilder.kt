/*
 * Collects request fields in public mutable slots and turns them into a Coil ImageRequest in a
 * single build call. Null fields go straight to Coil's builder, except size and scale.
 */
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.SizeResolver
import coil.target.Target

/** The fields of an image request, set one by one, then built into a Coil request. */
class ImageRequestBuilder(private val context: Context) {
    @JvmField var data: Any? = null
    @JvmField var target: Target? = null
    @JvmField var placeholder: Drawable? = null
    @JvmField var error: Drawable? = null
    @JvmField var fallback: Drawable? = null
    @JvmField var resolvedLifecycle: Lifecycle? = null
    @JvmField var resolvedSizeResolver: SizeResolver? = null
    @JvmField var resolvedScale: Scale? = null

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context)
            .data(data)
            .target(target)
            .placeholder(placeholder)
            .error(error)
            .fallback(fallback)
            .lifecycle(resolvedLifecycle)
        // Coil's size and scale setters take non-null values, so they are set only when present
        // and otherwise left at Coil's defaults.
        resolvedSizeResolver?.let { builder.size(it) }
        resolvedScale?.let { builder.scale(it) }
        // Each build makes a new request from the current field values, so the builder can be
        // changed and built again.
        return builder.build()
    }
}
