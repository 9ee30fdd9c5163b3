package app.direction

import android.graphics.Bitmap

/**
 * One navigation direction as the UI shows it; [app.navigation.NavigationDataUiModel] keeps them in
 * step order.
 */
class DirectionUiModel(
    val instruction: String,
    /** The step's turn icon; the route steps carry none, so it stays null. */
    val icon: Bitmap? = null
)
