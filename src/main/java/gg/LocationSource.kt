package gg

/**
 * Where an indoor location came from: the positioning SDK or a simulated route.
 */
enum class LocationSource {
    AlriRex,
    Simulated,
}
