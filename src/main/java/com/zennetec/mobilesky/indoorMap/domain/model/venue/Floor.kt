package com.zennetec.mobilesky.indoorMap.domain.model.venue

/**
 * A floor of an indoor venue, as navigation data reports the user's current floor.
 */
class Floor
