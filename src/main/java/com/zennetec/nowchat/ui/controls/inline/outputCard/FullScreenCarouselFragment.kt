/*
 * Full-screen fragment that shows the output-card carousel from a CarouselViewModel scoped to the
 * host activity. Any other part of that activity asking the same provider for that model gets the
 * same instance and the same page state. onAttach registers an empty menu provider tied to this
 * fragment's lifecycle, fetches the view model and notifies menuHider. onDetach reverses the
 * menuHider step. onCreateView sets Compose content inside providers for theme colors, Picasso,
 * URL utilities, the long-click menu and accessibility. Page changes are written back to the
 * shared state, and any card action closes the page.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.databinding.FragmentFullScreenCarouselBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.MenuHider
import com.squareup.picasso.Picasso
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject

class FullScreenCarouselFragment : SafeArgsDaggerSupportFragment() {
    /**
     * Only assigned in onAttach, so reading it earlier throws.
     */
    private lateinit var carouselViewModel: CarouselViewModel

    @Inject lateinit var accessibilityStateMonitor: AccessibilityStateMonitor
    @Inject lateinit var cardCarouselInlineControl: CardCarouselInlineControl
    @Inject lateinit var longClickMenuManager: LongClickMenuManager
    @Inject lateinit var menuHider: MenuHider
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var urlUtils: UrlUtils
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Adds no items and handles no selections. Because it is registered with this fragment as
     * lifecycle owner, it is removed automatically when that lifecycle ends.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as AppCompatActivity).addMenuProvider(menuProvider, this)
        // Uses the activity as the ViewModelStoreOwner, so the model outlives this fragment and is
        // shared within the activity.
        carouselViewModel = ViewModelProvider(context, viewModelFactory).get(CarouselViewModel::class.java)
        // Paired with menuHider.onDetach in onDetach.
        menuHider.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentFullScreenCarouselBinding.inflate(inflater, container, false).apply {
            composeView.setContent {
                // Popping the parent fragment manager's back stack removes this page. It is passed
                // to every card as its action handler.
                val exitFullScreenAction: () -> Unit = { parentFragmentManager.popBackStack() }
                WithProviders(
                    listOf(
                        themeColorsProvider(themingManager.themeColorsComposableState()),
                        picassoProvider(picasso),
                        urlUtilProvider(urlUtils),
                        longClickMenuManagerProvider(longClickMenuManager),
                        accessibilityStateMonitorProvider(accessibilityStateMonitor),
                    ),
                ) {
                    // Recomposes whenever a new carousel state is emitted.
                    val carouselState = carouselViewModel.carouselState.collectAsState()
                    val transformedCards = cardCarouselInlineControl.transformCards(carouselState.value.cards)
                    // The argument from newInstance takes precedence. The current page index is
                    // used only when the argument is absent. Example: newInstance(2) starts on
                    // page 2 even if the stored pageIndex is 0.
                    val customPageIndex = safeArguments.getInt(ARG_CUSTOM_PAGE_INDEX, carouselState.value.pageIndex)
                    cardCarouselInlineControl.OutputCardCarousel(
                        carouselData = CardCarouselInlineControl.OutputCardCarouselData(
                            cardList = transformedCards,
                            pagerPaddingValues = PaddingValues(0.dp),
                            pagerSpacing = 0.dp,
                            startingPageIndex = customPageIndex,
                            isFullScreenPage = true,
                        ),
                        onCarouselPageChange = { pageIndex ->
                            if (carouselViewModel.carouselState.value.pageIndex != pageIndex) {
                                carouselViewModel.carouselState.value = carouselState.value.copy(pageIndex = pageIndex)
                            }
                        },
                        onCardAction = exitFullScreenAction,
                    )
                }
            }
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        menuHider.onDetach()
    }

    companion object {
        /**
         * Stores the starting page in safeArguments, where onCreateView reads it back under the
         * same key.
         */
        fun newInstance(startingPageIndex: Int) = FullScreenCarouselFragment().apply {
            safeArguments = bundleOf(
                ARG_CUSTOM_PAGE_INDEX to startingPageIndex,
            )
        }

        private const val ARG_CUSTOM_PAGE_INDEX = "arg_custom_page_index"
    }
}
