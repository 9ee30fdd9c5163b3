package com.zennetec.mobilesky.parameter

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

/**
 * LazyColumn shell + scroll-effect trigger.
 *
 * Owns the [rememberLazyListState], the [LazyColumn], and the [LaunchedEffect] that is started
 * on every composition while the cluster list bottom sheet is hidden.
 *
 * The row rendering of each item is delegated to [PageCardItem].
 */
internal class PageListContent(
    private val pages: List<Page>,
    private val fragment: ParameterTemplateFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered so the scroll position survives recomposition and ScrollToSelectedPage can
        // drive it.
        val scrollState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
        ) {
            populateItems(pages, fragment)
        }
        // Scrolls to the selected page only while the cluster bottom sheet is hidden.
        if (fragment.clusterListBottomSheet.state == BottomSheetBehavior.STATE_HIDDEN) {
            // A fresh Any() key differs on every composition, so the effect restarts each time
            // this branch runs.
            LaunchedEffect(Any()) { scrollToSelectedPage(fragment, scrollState) }
            // Marks the list as scrolled right away, before the launched effect has run.
            fragment.setPageListScrolled(true)
        }
    }

    private fun LazyListScope.populateItems(
        pages: List<Page>,
        fragment: ParameterTemplateFragment,
    ) {
        // No key is given, so items are identified by position and state follows the index, not
        // the page.
        items(
            count = pages.size,
            key = null,
            contentType = IndexedItemMapper(NoOpLambda, pages),
            itemContent = PageCardItem(pages, fragment),
        )
    }
}
