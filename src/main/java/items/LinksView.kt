/*
 * Shows one TextView per link, in list order. Tapping a row sends an ACTION_VIEW intent for that
 * link's URI.
 */
package items

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** Lists links, each one opening in a browser when tapped. */
class LinksView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setData(items: List<FileItem>) {
        // Clears earlier rows first, so a second setData replaces the list rather than adding to
        // it; an empty list leaves no rows.
        removeAllViews()
        for (item in items) {
            val view = TextView(context)
            view.text = item.link
            view.setOnClickListener {
                // Uses the view's own context; a URI that no app can open makes startActivity
                // throw ActivityNotFoundException.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
            }
            addView(view)
        }
    }
}
