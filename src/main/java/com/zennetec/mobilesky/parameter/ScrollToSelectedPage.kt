package com.zennetec.mobilesky.parameter

import androidx.compose.foundation.lazy.LazyListState

fun scrollToSelectedPage(fragment: ParameterTemplateFragment, state: LazyListState) {
    // The selected page is found by matching the parameter name among the fragment's page indexes.
    val index = fragment.pageIndexes().indexOf(fragment.parameterViewModel.parameterId)
    if (index != null) {
        // Keeps the page before the selected one in view as well.
        state.requestScrollToItem(if (index == 0) 0 else index - 1, 0)
    }

}
