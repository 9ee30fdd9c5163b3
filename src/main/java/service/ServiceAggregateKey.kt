package service

/**
 * Names the map screen whose controller [indoormap.controller.ServiceAggregate.getMapController]
 * hands out: the fentelin screen of the given template id.
 */
sealed class ServiceAggregateKey {
    data class Fentelin(val id: String) : ServiceAggregateKey()
}
