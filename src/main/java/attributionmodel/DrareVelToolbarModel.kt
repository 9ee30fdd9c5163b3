package attributionmodel

/**
 * Holds the attribution list toolbar's title and the label of its button.
 */
data class DrareVelToolbarModel(val title: String, val positiveButtonTitle: String)
