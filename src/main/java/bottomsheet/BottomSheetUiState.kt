package bottomsheet

/**
 * What the fentelin screen's bottom sheet shows. Loading: nothing yet; Hidden: the destination
 * overview (the sheet keeps only its peek part); Preview: the route overview; Directions: the
 * running navigation. Preview and Directions carry the travel figures the route preference's
 * spoken description is built from (WelmeNoContentDescription's three values, in its order).
 */
sealed class BottomSheetUiState {
    data object Loading : BottomSheetUiState()

    data object Hidden : BottomSheetUiState()

    data class Preview(
        private val estimatedTravelTime: String,
        private val remainingTravelDistance: String,
        private val estimatedTimeOfArrival: String,
    ) : BottomSheetUiState() {
        fun destinationTotalCount(): String = estimatedTravelTime
        fun currentIndex(): String = remainingTravelDistance
        fun origin(): String = estimatedTimeOfArrival
    }

    data class Directions(
        private val estimatedTravelTime: String,
        private val remainingTravelDistance: String,
        private val estimatedTimeOfArrival: String,
    ) : BottomSheetUiState() {
        fun destinationTotalCount(): String = estimatedTravelTime
        fun currentIndex(): String = remainingTravelDistance
        fun origin(): String = estimatedTimeOfArrival
    }
}
