package gg

/**
 * A compass heading in degrees, as the location providers emit it.
 */
data class Heading(val heading: Double)
