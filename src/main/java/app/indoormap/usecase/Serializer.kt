package app.indoormap.usecase

/**
 * Turns a ready map state of the map engine into the fentelin (directions) screen's state; the
 * map presenter hands it to the controllers it builds.
 */
class Serializer
