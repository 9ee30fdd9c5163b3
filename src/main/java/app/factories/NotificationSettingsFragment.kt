package app.factories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.model.ThemeColors
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The notification settings screen, opened from the settings preferences with no arguments; a
 * plain themed screen.
 */
class NotificationSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var darkMode: LiveData<Boolean>

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)
        themeColors.value?.let { view.setBackgroundColor(it.backgroundColor) }
        return view
    }

    object Factory {
        fun getDestination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.NOTIFICATION_SETTINGS)
    }
}
