package com.zennetec.mobilesky.indoorMap.presentation.reservation

/**
 * Where the reservation carousel is scrolled to: no item in focus, or the item at [indexToScrollTo].
 */
sealed class ScrollEvent {
    object Empty : ScrollEvent()

    data class Visible(val indexToScrollTo: Int) : ScrollEvent()
}
