package app.direction

/**
 * One navigation direction as the UI shows it; [app.navigation.NavigationDataUiModel] keeps them in
 * step order.
 */
class DirectionUiModel(
    val instruction: String
)
