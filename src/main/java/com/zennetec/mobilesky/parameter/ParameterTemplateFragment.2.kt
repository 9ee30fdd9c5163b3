package com.zennetec.mobilesky.parameter

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.BottomSheetController
import app.model.ThemeColors
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import app.databinding.ParameterScreenBinding
import device.isLandscape
import device.isLargeScreen
import ui.signature.TextInputDialogFragment
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import app.action.ParameterEventHandler
import javax.inject.Inject
import app.appsee.consent.LabeledItem
import maps.MapView.MapViewListener
import app.factory.PageAdapter
import res.DrawableIds
import app.res.PluralIds
import res.ResourceIds
import theming.LocalTextStyles
import theme.color

/**
 * Fragment to handle rendering a parameter document.
 */
class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(), ParameterEventHandler,
    MapViewListener,
    BottomSheetController.Listener,
    DatePickerDialog.OnDateSetListener,
    ActionManager.ActionResultListener,
    LabeledItem,
    TextInputDialogFragment.TextInputListener,
    ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener,
    ConfirmationDialogFragment.ConfirmationListener {
    private lateinit var parameterViewModel: ParameterViewModel
    private var binding: ParameterScreenBinding? = null

    @Inject lateinit var itemAdapter: PageAdapter

    @Composable
    private fun BottomSheetNavigationProgressContent(page: Page?) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val count = viewModel.countRemainingInputs(page?.sections)
            // The state keeps the first count across recompositions; later values come only from
            // the effect below, not from the count computed above.
            val countState = remember { mutableIntStateOf(count) }
            val visibleInputs = viewModel.getVisibleInputs(page?.sections)
            val visibleInputsCount = visibleInputs?.size ?: 0
            val uploadProgressPercent by viewModel.getUploadProgressFlow(
                page?.id ?: ""
            ).collectAsState()

            // The progress text takes a smaller share of the row on large screens and in landscape
            val textWeight = if (isLargeScreen(requireContext()) || isLandscape(requireContext())) 1f else 2f
            // Semantics are cleared so screen readers skip the page content and announce the
            // progress text instead.
            renderPageContent(
                Modifier
                    .clearAndSetSemantics { }
                    .weight(1f)
                    .fillMaxHeight(),
                page,
                visibleInputsCount
            )
            // Recount the remaining inputs whenever the upload progress changes
            LaunchedEffect(uploadProgressPercent) {
                countState.intValue = viewModel.countRemainingInputs(page?.sections)
            }
            when (visibleInputsCount) {
                // With no visible inputs a fixed sentence is shown, so the plural string never has
                // to render a total of zero.
                0 -> {
                    val sentence = resources.getString(ResourceIds.SAVE_BUTTON_NOTHING_TO_PROGRESS)
                    Text(
                        modifier = Modifier.weight(textWeight).padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        text = sentence,
                        color = color { textColor },
                        style = LocalTextStyles.current.body,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                else -> {
                    // The plural form is chosen by the total, while the arguments are remaining
                    // then total, e.g. 3 of 5 left gives quantity 5 and arguments (3, 5).
                    val pluralSentence = resources.getQuantityString(
                        PluralIds.SAVE_BUTTON_PROGRESS,
                        visibleInputsCount,
                        countState.intValue,
                        visibleInputsCount
                    )

                    Text(
                        modifier = Modifier
                            .weight(textWeight)
                            .semantics(mergeDescendants = false) {
                                // Matches the visible text so the announced progress follows the
                                // same count.
                                contentDescription = resources.getQuantityString(
                                    PluralIds.SAVE_BUTTON_PROGRESS,
                                    visibleInputsCount,
                                    countState.intValue,
                                    visibleInputsCount
                                )
                            }
                            .padding(horizontal = 16.dp),
                        text = pluralSentence,
                        color = color { textColor },
                        style = LocalTextStyles.current.body,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

        // Display warning message about inputs to be created
        val inputsToCreate = viewModel.countInputsToCreate(page?.sections)
        // The warning shows only when at least one input still has to be created and animates in
        // and out as that count changes.
        AnimatedVisibility(visible = inputsToCreate > 0) {
            // Animated visibility content that depends on inputsToCreate
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription =
                            resources.getQuantityString(
                                PluralIds.INPUTS_TO_CREATE_WARNING,
                                inputsToCreate,
                                inputsToCreate
                            )
                    }
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = if (resources.configuration.fontScale > 1f) {
                    // With enlarged fonts the text can wrap, so the icon is pinned to the top
                    // instead of centred on the whole block.
                    Alignment.Top
                } else {
                    Alignment.CenterVertically
                }
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.ICONS_CIRCLE_EXCLAMATION_2_CIRCLE),
                    contentDescription = null,
                    modifier = Modifier.size(18.33.dp),
                    tint = color { warningColor }
                )

                Text(
                    text = resources.getQuantityString(PluralIds.INPUTS_TO_CREATE_WARNING, inputsToCreate, inputsToCreate),
                    modifier = Modifier.padding(start = 4.dp),
                    color = color { textColor },
                    style = LocalTextStyles.current.body,
                    textAlign = TextAlign.Left
                )
            }
        }
    }

    private fun onThemeColorsChanged(fragment: ParameterTemplateFragment, themeColors: ThemeColors) {
        // Rebinds every page so the new colours are applied.
        fragment.itemAdapter.notifyDataSetChanged()
        // The template is redrawn only while the fragment is attached to an activity, and not at
        // all if none has loaded yet.
        if (fragment.activity as AppCompatActivity? != null) {
            fragment.showTemplate(fragment.parameterViewModel.templateLiveData.value ?: return)
        }
    }

    private fun resetSelection() {
        // Nothing happens when there is no action result or it has no alerts.
        viewModel.getActionResult()?.let {
            if (it.alertModels.isNotEmpty()) {
                showAlerts(it.alertModels, it.persistSnackbar)
            }
        }
    }

    private fun onTemplateUpdated(fragment: ParameterTemplateFragment, model: ParameterTemplateModel) {
        // Without a header the page content is left as it is.
        val header = model.header ?: return

        // If header is only on first page, validate that this is the first page
        if (model.headerOnlyOnFirstPage == true) {
            val childList = fragment.itemAdapter.currentList
            // The header counts as first-page only when the current parameter matches the first
            // adapter item; an empty list always removes it.
            if (childList.isNotEmpty() && fragment.viewModel.getParameterName() == childList[0].parameterName) {
                fragment.showPageHeader(header)
            } else {
                // Clears a header that may have been added for an earlier page.
                fragment.binding?.flPageContent?.removeAllViews()
            }
        } else {
            fragment.showPageHeader(header)
        }
    }

    /**
     * Pages are laid out horizontally, but the user cannot swipe between them; moving to another
     * page has to be done from code.
     */
    private class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean = false
    }
}
