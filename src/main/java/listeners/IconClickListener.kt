package listeners

/**
 * Receives the clicks of a search icon shown with a tooltip: the icon itself, and the main icon
 * of the tooltip's title.
 */
interface IconClickListener {
    fun onSearchIconClick()

    fun onTitleIconClick()
}
