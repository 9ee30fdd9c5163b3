/*
 * Renders one entry of the page list as a clickable card, deriving its label, enabled state and
 * colors from the fragment and its view model on every composition.
 */
package com.zennetec.mobilesky.parameter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.res.ResourceIds2
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import theming.colorOf

/**
 * Card shell + interaction logic for one page of the page list.
 *
 * Owns every decision: name formatting, selection colors, stroke, click handling, a11y description.
 * Delegates the rendering of the card internals to [PageRowContent].
 */
internal class PageCardItem(
    private val pages: List<Page>,
    private val fragment: ParameterTemplateFragment,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The Card overload that takes onClick is marked experimental in this Material version, so the
     * opt-in is required.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index is supplied by the LazyColumn item builder, whose count is pages.size, so it
        // stays within range.
        val page = pages[index]
        val currentIndex = page.id?.let { fragment.pageIndexes().indexOf(it) }
        // For example, an id found at position 2 gives 3 and an id not found gives 0, while a null
        // id gives null, which prints as "null".
        val postitionOfCurrentPage = currentIndex?.plus(1)
        // A titled page gets a ": Title" suffix; an untitled page gets no suffix at all.
        val pagenumber = fragment.getString(ResourceIds2.pageNumberTitle, postitionOfCurrentPage.toString(),if (page.title == null) "" else ": ${page.title}")
        val viewModel: ParameterViewModel = fragment.parameterViewModel
        val paramTemplateModel = viewModel.templateLiveData2.value
        // Until the template value is loaded, this is false, so the card stays disabled and its
        // icon hidden.
        val proceedWithUnfilledInputs = paramTemplateModel?.proceedWithUnfilledMandatoryInputs == true
        Card(
            onClick = PageClickAction(fragment, page),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .semantics(mergeDescendants = true, properties = PageDescriptionSemantics(page, fragment)),
            enabled = proceedWithUnfilledInputs,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorOf(LoadingColorSelector(fragment)),
            border = BorderStroke(1.dp, colorOf(SelectedPageColor(page, fragment))),
            elevation = 0.dp,
            content = PageRowContent(
                showIcon = proceedWithUnfilledInputs,
                fragment = fragment,
                page = page,
                text = pagenumber,
            ),
        )
    }
}
