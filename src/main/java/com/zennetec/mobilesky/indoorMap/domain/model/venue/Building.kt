package com.zennetec.mobilesky.indoorMap.domain.model.venue

/**
 * A building of an indoor venue, as navigation data reports the user's current building.
 */
class Building
