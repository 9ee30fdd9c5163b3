package custommap

/**
 *  Listener for carousel item selection.
 */
fun interface CarouselItemListener {
    /**
     * Called with the selected carousel item.
     * @param item the selected item.
     */
    fun onItemSelected(item: CustomMapCarouselItem)
}
