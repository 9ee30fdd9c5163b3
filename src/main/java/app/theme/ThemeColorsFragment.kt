/*
 * Shows the injected theme colors in a data-bound layout with a back button. onCreateView inflates
 * the binding and switches color display on. It then hands the binding the LiveData and the view
 * lifecycle owner and wires the back button to the activity's back dispatcher.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.ui3.EmptyStateViewFactory
import app.databinding.ThemeColorsBinding
import app.model.ThemeColors
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ThemeColorsFragment @Inject constructor(

) : DaggerFragment() {

  private var binding: ThemeColorsBinding? = null
  private val requireBinding: ThemeColorsBinding
    get() = binding!!

  @Inject lateinit var viewModelFactory: EmptyStateViewFactory
  @Inject lateinit var themeColorsLiveData: LiveData<ThemeColors>

  private fun goBack(view: View?) {
    // With no activity attached, the tap does nothing.
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ThemeColorsBinding.inflate(inflater, container, false)
    requireBinding.setShowColors(true)
    requireBinding.themeColors = this.themeColorsLiveData
    // Data binding needs a lifecycle owner to observe the LiveData; without it, the colors would
    // not update. The view's owner stops observation when the view is destroyed.
    requireBinding.lifecycleOwner = viewLifecycleOwner
    requireBinding.backButton.setOnClickListener { goBack(it) }
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here keeps the fragment from holding a destroyed view.
    binding = null
  }

  companion object {
    private val TAG: String = ThemeColorsFragment::class.java.simpleName

    fun getTag(): String {
      return TAG
    }

    fun newInstance(): ThemeColorsFragment {
      return ThemeColorsFragment()
    }
  }
}
