package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.WithProviders
import kotlinx.coroutines.launch

/**
 * Full-screen modal bottom sheet that can be expanded to occupy the entire screen.
 * This is a wrapper around the standard ModalBottomSheet that always uses full-screen vertical space.
 *
 * @param title The title displayed at the top of the sheet
 * @param sheetState The state controlling the sheet's visibility
 * @param modifier Optional modifier for the sheet
 * @param onSheetStateChanged Callback when the sheet state changes (opened, closed, etc.)
 * @param themingManager The theming manager for color resources
 * @param sheetContent The content to be shown in the sheet body
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FullScreenModalBottomSheet(
    title: String,
    sheetState: ModalBottomSheetState,
    themingManager: ThemingManager,
    modifier: Modifier = Modifier,
    onSheetStateChanged: ((ModalBottomSheetValue) -> Unit)? = null,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    // The scope is tied to this composable, so a hide() animation started from the close button is
    // cancelled if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Notify the consumer about sheet state changes
    LaunchedEffect(sheetState) {
        // snapshotFlow emits only when currentValue actually changes, so the callback fires once
        // per settled state and not on every drag frame. The initial value is emitted as soon as
        // collection starts. The callback is not a key, so the lambda captured at launch keeps
        // being used after recomposition.
        snapshotFlow { sheetState.currentValue }.collect { currentValue ->
            onSheetStateChanged?.invoke(currentValue)
        }
    }

    // The theme colors are provided around the whole layout so that color { } and colorInt { }
    // lookups inside the sheet resolve against the current theme state.
    WithProviders(listOf(themeColorsProvider(themingManager.themeColorsComposableState()))) {
        // The trailing content lambda is empty, so nothing is drawn behind the scrim. Only the
        // sheet content is visible when the sheet is open.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            sheetBackgroundColor = color { backgroundPrimary },
            sheetContent = {

                // Full-screen content occupying the entire screen
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Material Handle indicator
                    Box(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .height(4.dp)
                            .width(35.dp)
                            .background(color { separatorSecondary }, RoundedCornerShape(2.5.dp))
                            .align(Alignment.CenterHorizontally)
                    )

                    // Header with title and close button
                    Row(
                        modifier = Modifier.padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Leading spacer
                        Spacer(modifier = Modifier.width(14.dp))

                        // Title
                        renderTextView(
                            text = title,
                            modifier = Modifier.weight(1f),
                            textStyle = R.style.Headline,
                            textColor = colorInt { textPrimary }
                        )

                        // Close button
                        IconButton(
                            onClick = {
                                coroutineScope.launch {
                                    // hide() suspends until the animation finishes and is
                                    // cancelled if the user drags or the state changes meanwhile.
                                    // The new Hidden value then reaches onSheetStateChanged
                                    // through the collector above.
                                    sheetState.hide()
                                }
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .size(24.dp)
                        ) {

                            // The 24dp size on the button shrinks its touch target to the icon
                            // size, and the horizontal padding does not add to the clickable area.
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Close",
                            )
                        }
                    }

                    // Content
                    sheetContent()
                }
            },
            modifier = modifier,
        ) {
        }
    }
}
