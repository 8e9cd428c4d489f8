package layout

object LayoutSizes {
    /** The height of a hidden view: 1 px, since 0 means match-constraint in a ConstraintLayout. */
    @JvmStatic
    fun hiddenHeight(): Int = 1
}
