package app.indoormap.reservation

import androidx.lifecycle.ViewModel

/**
 * The view model a parameter screen keeps for its indoor map reservation inputs; the screen gets
 * it from its ViewModelProvider and hands it to the page and section adapters.
 */
class IndoorMapSelection : ViewModel()
