/*
 * Builds the whole screen as one TextView holding the legal title string, with no layout inflated.
 * The companion offers a static factory for the settings-legal destination.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen

/**
 * The legal screen the settings' legal row opens: its title.
 */
class LegalFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = TextView(inflater.context)
        title.setText(R.string.legal_title)
        return title
    }

    companion object {
        @JvmStatic
        fun legalDestination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS_LEGAL)
    }
}
