/*
 * A settings screen for choosing which day starts the week, drawn entirely in Compose inside a
 * ComposeView. The fragment builds its view model from an injected factory in onCreate. The
 * Compose tree then observes the view model's selected-day LiveData and draws one radio row for
 * each entry in selectableDays, where a null entry stands for the locale default. Tapping an
 * unselected row sends the day to onNewDayOfWeekSelected, and the updated LiveData recomposes the
 * selection. The toolbar is a classic inflated layout installed as the activity's action bar, and
 * the fragment registers itself as a menu provider so the up arrow navigates back.
 */
package app.inject2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import app.databinding.ScreenHeaderBinding
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.ui.crossfade.composable
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.createDestinationScreen
import com.zennetec.nowchat.R
import com.zennetec.sdk.utils.firstDayOfWeek
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import safeargs.SafeArgsDaggerSupportFragment
import theming.NowComposeTheme
import theming.NowTheme
import theming.colorOf

class FirstDayOfWeekPreferencesFragment : SafeArgsDaggerSupportFragment(), MenuProvider {
    /**
     * Must be injected before onCreate reads it to build the view model; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate. Toolbar, populateDayList and onCreateView all read it, so they rely on
     * onCreate having run first.
     */
    private lateinit var viewModel: FirstDayOfWeekPreferencesViewModel

    /**
     * Draws one choice row. The row's semantics merge the radio and text into a single
     * radio-button node, so assistive services announce one item with its selected or not-selected
     * state.
     */
    @Composable
    private fun DayOfWeekSelectionItem(
        label: String,
        isSelected: State<Boolean>,
        onClick: () -> Unit,
    ) = composable {
        val resources = LocalContext.current.resources
        val selected = isSelected.value
        Row(
            modifier = Modifier.run {
                var modifier = Modifier.fillMaxWidth()
                // The click handler and ripple are added only while the row is unselected, so
                // tapping the current choice does nothing and never calls onClick again.
                if (!selected) {
                    modifier =
                        modifier.clickable(
                            remember { MutableInteractionSource() },
                            ripple(color = colorResource(id = android.R.color.darker_gray)),
                            enabled = true,
                            onClickLabel = resources.getString(R.string.select),
                        ) {
                            onClick()
                        }
                }
                // mergeDescendants folds the child radio and text into this node. That is why the
                // RadioButton below clears its own semantics: otherwise it would be announced
                // twice.
                modifier.semantics(mergeDescendants = true) {
                    role = Role.RadioButton
                    stateDescription =
                        if (selected) {
                            resources.getString(ResourceIds2.stateSelected)
                        } else {
                            resources.getString(ResourceIds2.stateNotSelected)
                        }
                }
            }
                .padding(vertical = 23.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selected and unselected tints use the same theme color, so only the filled dot, not
            // its color, shows the choice.
            val colors = RadioButtonDefaults.colors(
                selectedColor = colorOf { it.unselectedChoiceColor },
                unselectedColor = colorOf { it.unselectedChoiceColor },
            )
            RadioButton(
                selected = selected,
                onClick = null, // clicks are handled by the row
                modifier = Modifier.clearAndSetSemantics {}, // all a11y handled on row, not this sub item.
                colors = colors,
            )
            Spacer(modifier = Modifier.width(13.dp))
            Text(
                text = label,
                color = colorOf { it.selectedTextColor },
                style = NowComposeTheme.textStyle.listItem,
            )
        }
    }

    /**
     * Inflates the shared header layout once in factory. Update then rebinds it on recomposition:
     * it sets the lifecycle owner and theme colors and the subtitle. When the host is an
     * AppCompatActivity, it also installs the toolbar as the support action bar with the up arrow,
     * which is what produces the android.R.id.home item handled in onMenuItemSelected.
     */
    @Composable
    private fun Toolbar() {
        val owner = LocalLifecycleOwner.current
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(
                    ResourceIdsMain.screenHeader,
                    null,
                    false,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
                val binding = ScreenHeaderBinding.bind(it)
                binding.lifecycleOwner = owner
                binding.data = viewModel.themeColorsLiveData
                binding.subtitleView.text = it.resources.getString(ResourceIds2.headerTitle)

                (activity as? AppCompatActivity)
                    ?.run {
                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    }
            },
        )
    }

    /**
     * Adds one item per selectable day, keyed by position. A null day is labeled with the passed
     * default label, and clicking it sends null to the view model. Each row's derivedStateOf
     * compares the shared selectedDay with its own day. A row recomposes only when its own flag
     * flips, so switching from MONDAY to SUNDAY touches just those two rows.
     */
    private fun LazyListScope.populateDayList(
        label: String,
        selectedDay: State<DayOfWeek?>,
    ) {
        val daysOfWeek = viewModel.selectableDays
        items(
            count = daysOfWeek.size,
            key = null,
            itemContent = {
                val day = daysOfWeek[it]
                val dayString =
                    day?.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) ?: label

                val localSelected = remember { derivedStateOf { selectedDay.value == day } }
                DayOfWeekSelectionItem(
                    label = dayString,
                    isSelected = localSelected,
                    onClick = { viewModel.onNewDayOfWeekSelected(day) },
                )
            },
        )
    }

    /**
     * Observes the view lifecycle owner so the menu provider is added once per created view and
     * removed automatically when that view is destroyed. A null owner, emitted when the view goes
     * away, is skipped. The provider is added only when the host is a ComponentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewLifecycleOwnerLiveData.observe(this) {
            if (it != null && context is ComponentActivity) {
                context.addMenuProvider(this, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[FirstDayOfWeekPreferencesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(inflater.context).apply {
            setContent {
                NowTheme(themeColorsLiveData = viewModel.themeColorsLiveData) {
                    // observeAsState yields null until the LiveData emits. Because the rows
                    // compare with ==, a null value marks the null default row as selected until a
                    // real day arrives.
                    val selectedDay = viewModel.dayOfWeek.observeAsState()
                    val context = LocalContext.current.resources

                    // Fills the default-day string with the full standalone name of the first day
                    // that the firstDayOfWeek helper returns for the default locale. This label is
                    // used only for the null entry.
                    val label =
                        context.getString(
                            ResourceIds2.defaultDayLabel,
                            Locale.getDefault().firstDayOfWeek.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale.getDefault(),
                            ),
                        )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Toolbar()
                        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                            populateDayList(
                                label = label,
                                selectedDay = selectedDay,
                            )
                        }
                    }
                }
            }
        }

    /**
     * No items are added; the provider exists only to receive the up-arrow selection.
     */
    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) = Unit

    /**
     * Up is handled by the activity's back dispatcher and reported as consumed with true. It
     * returns false when the host is not an AppCompatActivity, and for any other item, leaving
     * those to other handlers.
     */
    override fun onMenuItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                (activity as? AppCompatActivity)?.let {
                    it.onBackPressedDispatcher.onBackPressed()
                    true
                } ?: false
            }

            else -> {
                false
            }
        }

    companion object {
        /**
         * Maps the first-day-of-week settings destination type to a DestinationScreen.
         * createFragment returns a new instance with no arguments.
         */
        fun getDestinationScreen(): DestinationScreen =
            DestinationScreen.StaticDestinationScreen.Type.SETTINGS_FIRST_DAY_OF_WEEK_PREFERENCES.createDestinationScreen()

        fun createFragment(): FirstDayOfWeekPreferencesFragment =
            FirstDayOfWeekPreferencesFragment()
    }
}
