/*
 * Builds the screen as a single SwitchCompat, themed from the injected colors and bound two-way to
 * the stored swipe-from-edge preference. Dagger fills both fields before the view is created, and
 * every toggle writes straight back to the preference manager.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.AppPreferenceManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The swipe-from-edge setting: one switch over the stored preference.
 */
class SwipeFromEdgeFragment : DaggerFragment() {

    /**
     * DaggerFragment injects these fields in onAttach, so they are set before onCreateView reads
     * them.
     */
    @Inject
    lateinit var appPreferenceManager: AppPreferenceManager

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val switch = SwitchCompat(inflater.context)
        switch.setText(R.string.swipe_from_edge_title)
        // The colors are read once from the LiveData's current value; if it is still empty, the
        // switch keeps its default colors, and later color changes are not applied.
        themeColors.value?.let {
            switch.setTextColor(it.primaryTextColor)
            switch.setBackgroundColor(it.backgroundColor)
        }
        // The initial state is set before the listener is attached, so restoring it does not write
        // the preference back.
        switch.isChecked = appPreferenceManager.isSwipeFromEdgeEnabled()
        switch.setOnCheckedChangeListener { _, isChecked -> appPreferenceManager.setSwipeFromEdgeEnabled(isChecked) }
        return switch
    }

    companion object {
        @JvmStatic
        fun createDestinationScreen(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS_SWIPE_FROM_EDGE)
    }
}
