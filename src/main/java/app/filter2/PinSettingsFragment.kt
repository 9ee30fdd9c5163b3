/*
 * Shows the security settings as an empty frame coloured with the theme's background, and gives
 * menu code a destination that opens it. The view has no content of its own; only its background
 * depends on the injected theme colours.
 */
package app.filter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The security (PIN lock) settings screen, opened from the settings preferences with no
 * arguments; a plain themed screen.
 */
class PinSettingsFragment : DaggerFragment() {

    /**
     * Read as a value, not observed: a theme change after onCreateView does not recolour the
     * screen.
     */
    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @Inject
    lateinit var navigator: ThemedActivityHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)
        // With no theme emitted yet the value is null and the frame keeps its default, transparent
        // background.
        themeColors.value?.let { view.setBackgroundColor(it.backgroundColor) }
        return view
    }

    companion object {
        /** A new destination on every access. */
        val destination: DestinationScreen
            get() = DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS_SECURITY)
    }
}
