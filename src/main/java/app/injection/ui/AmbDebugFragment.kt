/*
 * Hosts a Compose debug screen for the injected Amb service and disconnects that service's client
 * when the fragment is detached. The screen is set only when both the holder and its service are
 * present. onDetach awaits the client's disconnect in a coroutine on the main dispatcher.
 */
package app.injection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import amb.AmbServiceHolder
import androidx.compose.ui.platform.ComposeView
import app.model.ThemeColors
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class AmbDebugFragment : DaggerFragment() {

  @set:Inject var clientHolder: AmbServiceHolder? = null
  @Inject lateinit var themeColors: ThemeColors

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return ComposeView(requireContext()).also { composeView ->
      clientHolder?.ambService?.let {
        composeView.setContent {
          // The screen's close action sends a back press through the activity's dispatcher.
          AmbDebugScreen(themeColors, it) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
      }
    }
  }

  override fun onDetach() {
    super.onDetach()
    CoroutineScope(Dispatchers.Main).launch {
      clientHolder?.ambService?.ambClient?.disconnect()?.await()
    }
  }

}
