package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The cards of the carousel on screen and the page it shows, shared by the inline carousel and
 * its full-screen view (both scoped to the activity), so either opens at the page the other left.
 */
data class CarouselItem(val cards: List<CardOption>, val pageIndex: Int)

class CarouselViewModel : ViewModel() {
    val carouselState = MutableStateFlow(CarouselItem(emptyList(), 0))
}
