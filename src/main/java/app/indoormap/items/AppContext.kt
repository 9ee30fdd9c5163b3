package app.indoormap.items

import app.galteno.GalteNo
import app.indoormap.repository.IndoorMapRepository

/**
 * Gives the reservable items of a reservation map: the cached item views of the shared item
 * repository together with the floors and templates the indoor map repository reads.
 */
class AppContext(
    private val sgvItemRepository: GalteNo,
    private val indoorMapRepository: IndoorMapRepository,
)
