package custommap2

interface StateListener {
    /**
     * Receives each new bottom sheet state.
     */
    fun onStateChanged2(newState: BottomSheetState)
}
