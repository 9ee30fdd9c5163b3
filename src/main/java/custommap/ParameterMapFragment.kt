/*
 * Shows the parameter's custom map screen. It takes both view models from the parent fragment's
 * store, inflates the data-bound layout and sets up the header. It then asks the custom map view
 * model for a manager that wires the map to the current input. Closing applies the map selection
 * and navigates back, and destroying the fragment reports the current input as applied.
 */
package custommap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.parameter.ParameterViewModel
import app.res.ColorIds
import app.databinding.ParameterMapBinding
import javax.inject.Inject
import app.model.ThemeColors
import com.zennetec.nowchat.viewmodel.ViewModelFactory

class ParameterMapFragment : dagger.android.support.DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    companion object FragmentCompanion {
        val tag: String = ParameterMapFragment::class.java.simpleName

        fun newInstance(): ParameterMapFragment {
            return ParameterMapFragment()
        }
    }

    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel
    private lateinit var binding: ParameterMapBinding
    private var bindingHandle: ParameterCustomMapManager? = null

    private fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        binding = ParameterMapBinding.inflate(inflater, container, false)
        binding.viewModel = parameterCustomMapViewModel
        binding.themeColors = themeColorsLiveData
        // Ties LiveData observation in the layout to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun bindViewModel() {
        // Without a current input no manager is built and bindingHandle stays null.
        val input = parameterViewModel.getCurrentInput() ?: return

        bindingHandle = parameterCustomMapViewModel.createBindingMapManager(
            binding,
            parameterViewModel,
            input,
            MapEventListenerFactory(),
            CustomMapViewFactory(),
        )
    }

    private fun initViewModel() {
        // Both view models are shared through the parent's store. With no parent fragment, both
        // lateinit fields stay unset and the next access throws.
        parentFragment?.viewModelStore?.let {
            parameterViewModel = ViewModelProvider(it, viewModelFactory)[ParameterViewModel::class.java]
            parameterCustomMapViewModel = ViewModelProvider(it, viewModelFactory)[CustomMapViewModel::class.java]
        }
    }

    private fun setupHeader() {
        val input = parameterViewModel.getCurrentInput()
        binding.toolbar.setLabel(input?.label)
        binding.toolbar.icon.setImageResource(ColorIds.headerIcon)
        binding.toolbar.closeButton.setOnClickListener {
            // The selection is handed to the parameter view model before the back navigation pops
            // this fragment.
            this.parameterViewModel.applyCustomMapSelection()
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view models must exist before the binding references them, and the binding must
        // exist before the header and the manager use it.
        initViewModel()
        inflateBinding(inflater, container)
        setupHeader()
        bindViewModel()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val inputDataHolder = parameterViewModel.getCurrentInput()
        inputDataHolder?.let {
            parameterCustomMapViewModel.onInputApplied(it)
        }
    }
}
