/*
 * Shows a search icon button with an optional tooltip inside a classic Android view hierarchy.
 * Each setter writes to a state flow that Content collects, so changes made after the view is
 * attached recompose the icon and tooltip. setThemeLiveData must be called before the view first
 * composes. Clicks on the icon and on the tooltip action go to the registered listener, and the
 * listener and theme are cleared when the composition is disposed.
 */
package com.zennetec.sdk.nass.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.rest.models.general.IconModel
import listeners.IconClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import theming.NowThemeFromLiveData
import theming.colorOf
import tooltip.ComposeViewWithTooltip

class SearchIconWithTooltipComposeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var clickListener: IconClickListener? = null
    // Sets whether the tooltip is shown. Nothing here changes it back from true to false.
    private val useCustomIcon = MutableStateFlow(false)
    private var themeLiveData: LiveData<ThemeColors>? = null
    // The text flows start empty, and their setters turn null into an empty string.
    private val title = MutableStateFlow("")
    private val content = MutableStateFlow("")
    private val actionText = MutableStateFlow("")
    private val titleLeadingIcon = MutableStateFlow(IconModel())
    private val actionIcon = MutableStateFlow(IconModel())
    private val nassLlmMode = MutableStateFlow(false)

    @Composable
    override fun Content() {
        val useCustomIcon by this.useCustomIcon.collectAsState()
        val title by this.title.collectAsState()
        val content by this.content.collectAsState()
        val actionText by this.actionText.collectAsState()
        val titleLeadingIcon by this.titleLeadingIcon.collectAsState()
        val actionIcon by this.actionIcon.collectAsState()
        val nassLlmMode by this.nassLlmMode.collectAsState()
        // The !! throws if no theme was set before composition. Because onDispose nulls it, the
        // theme must be set again before the view composes anew.
        NowThemeFromLiveData(themeLiveData!!) {
            // A tap on the tooltip action calls onTitleIconClick. With no listener set, the tap
            // does nothing.
            ComposeViewWithTooltip(
                title = title,
                content = content,
                actionText = actionText,
                titleLeadingIcon = titleLeadingIcon,
                actionIcon = actionIcon,
                onTooltipActionClick = { clickListener?.onTitleIconClick() },
                showTooltip = useCustomIcon,
            ) {
                // A tap on the icon calls onSearchIconClick. With no listener set, the tap does
                // nothing.
                IconButton(
                    onClick = { clickListener?.onSearchIconClick() },
                ) {
                    // In LLM mode the icon is a drawable from ColorIds with no content
                    // description. Otherwise it is the Material search vector with a description.
                    // Both use the header text color.
                    if (nassLlmMode) {
                        Icon(
                            painter = painterResource(ColorIds.nassLlmIcon),
                            contentDescription = null,
                            tint = colorOf { it.screenHeaderTextColor },
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = stringResource(StringResources.searchContentDescription),
                            tint = colorOf { it.screenHeaderTextColor },
                        )
                    }
                }
            }
        }
        // The Unit key runs this effect once for the composition's lifetime. When the composition
        // leaves, it drops the view's listener and theme references.
        DisposableEffect(Unit) {
            onDispose {
                clickListener = null
                themeLiveData = null
            }
        }
    }

    // There is no matching call to hide the tooltip again.
    fun enableCustomIcon() {
        useCustomIcon.value = true
    }

    fun setActionIcon(iconModel: IconModel) {
        actionIcon.value = iconModel
    }

    fun setActionText(actionText: String?) {
        // The qualified this is required because the parameter has the same name as the property.
        this@SearchIconWithTooltipComposeView.actionText.value = actionText ?: ""
    }

    fun setContent(content: String?) {
        this@SearchIconWithTooltipComposeView.content.value = content ?: ""
    }

    fun setIsNassLlmMode(isNassMode: Boolean) {
        this@SearchIconWithTooltipComposeView.nassLlmMode.value = isNassMode
    }

    // Replaces any listener set earlier.
    fun setOnIconWithToolClickClickListener(listener: IconClickListener) {
        clickListener = listener
    }

    fun setThemeLiveData(themeColorsLiveData: LiveData<ThemeColors>) {
        themeLiveData = themeColorsLiveData
    }

    fun setTitle(title: String?) {
        this.title.value = title ?: ""
    }

    fun setTitleLeadingIcon(iconModel: IconModel) {
        titleLeadingIcon.value = iconModel
    }
}
