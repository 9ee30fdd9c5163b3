/*
 * Hosts a synthesized response's Compose content inside an inline control's view holder. Content()
 * reads the current Context as an AppCompatActivity and fetches the activity-scoped
 * ChatAndroidViewModel through the control's factory. It then wraps everything in the control's
 * providers and passes the view models, holder, context and activity to a same-named composable
 * function.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.ui.models.SynthesizedResponseViewModel
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

/**
 * Holds the three objects that Content() needs, so the holder can start composition without
 * passing them again.
 */
internal class ShowViewModelContent(
    private val control: SynthesizedResponseInlineControl,
    private val inlineViewModel: SynthesizedResponseViewModel,
    private val holder: SynthesizedResponseInlineControl.SynthesizedResponseViewHolder
) {

    @Composable
    fun Content() {
        // The host Context must be an AppCompatActivity, or this cast throws ClassCastException
        // during composition.
        val parent = LocalContext.current as AppCompatActivity
        // Scoping the provider to the activity returns the instance kept in that activity's
        // ViewModelStore. That instance is shared with other callers that use the same owner.
        val parentVM = ViewModelProvider(
            parent,
            control.viewModelFactory
        ).get(ChatAndroidViewModel::class.java)
        val context = LocalContext.current
        // Provide theme colors and systems that can be used by this composable and its children
        WithProviders(
            listOf(
                themeColorsProvider(control.themingManager.themeColorsComposableState()),
                picassoProvider(control.picasso),
                urlUtilProvider(control.urlUtils),
                longClickMenuManagerProvider(control.longClickMenuManager),
                accessibilityStateMonitorProvider(control.accessibilityStateMonitor)
            )
        ) {
            // Calls a composable function of the same name, not this class's constructor. Its
            // parameter list differs, adding context, chatAndroidViewModel and activity.
            ShowViewModelContent(
                inlineViewModel = inlineViewModel,
                control = control,
                context = context,
                chatAndroidViewModel = parentVM,
                holder = holder,
                activity = parent
            )
        }
    }
}
