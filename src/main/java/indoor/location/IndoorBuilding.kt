package indoor.location

/**
 * Stand-in for the positioning engine's building that an indoor location fix may carry.
 */
class IndoorBuilding
