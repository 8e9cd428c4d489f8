package items

/** A link found in a content text. */
data class FileItem(val link: String)
