/*
 * Shows an empty layout through view binding, holding the binding only between onCreateView and
 * onDestroyView.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EmptyBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class EmptyFragment @Inject constructor(

) : DaggerFragment() {

  private var binding: EmptyBinding? = null
  /**
   * Throws if read outside that window, because binding is null then.
   */
  private val requireBinding: EmptyBinding
    get() = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = EmptyBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here keeps the fragment from holding a destroyed view.
    binding = null
  }

  companion object {
    private val TAG: String = EmptyFragment::class.java.simpleName

    /**
     * Returns the class's simple name, for use as a fragment tag.
     */
    fun getTag(): String {
      return TAG
    }

    fun newInstance(): EmptyFragment {
      return EmptyFragment()
    }
  }
}
