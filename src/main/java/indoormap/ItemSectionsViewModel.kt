/*
 * Builds its layout in code and finds each child again by tag, not by id. onViewCreated routes
 * both back presses and the close button to the same view-model call. It then looks up the
 * selected input in the current template and shows its label and value. When there is no template
 * or no matching input, the label and value stay blank.
 */
package indoormap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

/**
 * The parameter screen's indoor-map modal (ParameterFragmentType.PARAMETER_INDOOR_MAP_MODAL_FRAGMENT),
 * opened by ParameterViewModel.showIndoorMap for the selected input: shows the input's label and its
 * current selection; closing goes back through the view model, which closes the map.
 */
class ItemSectionsViewModel : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(TextView(context).apply { tag = LABEL_TAG })
            addView(TextView(context).apply { tag = VALUE_TAG })
            addView(Button(context).apply {
                tag = CLOSE_TAG
                setText(android.R.string.ok)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parameter screen's view model, shared through the parent fragment's store.
        val viewModel = ViewModelProvider(requireParentFragment())[ParameterViewModel::class.java]
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view does not leave a stale one behind.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.handleBackNavigation()
        }
        view.findViewWithTag<Button>(CLOSE_TAG).setOnClickListener { viewModel.handleBackNavigation() }

        // An input with a null id never matches, even when selectedInputId is null too.
        val input = viewModel.templateLiveData2.value?.allInputs
            ?.firstOrNull { it.id != null && it.id == viewModel.selectedInputId }
            ?: return
        view.findViewWithTag<TextView>(LABEL_TAG).text = input.label
        val value = viewModel.getInputValue(input)
        // A selection shows its display value, falling back to its raw value. A list is joined
        // with commas, e.g. selections A and B give "A, B", and items that are not selections use
        // toString. A null value leaves the text empty.
        view.findViewWithTag<TextView>(VALUE_TAG).text = when (value) {
            is ReferenceListSelection -> value.displayValue ?: value.value
            is List<*> -> value.joinToString(", ") { (it as? ReferenceListSelection)?.let { s -> s.displayValue ?: s.value } ?: it.toString() }
            else -> value?.toString()
        }
    }

    companion object {
        private const val LABEL_TAG = "indoor_map_label"
        private const val VALUE_TAG = "indoor_map_value"
        private const val CLOSE_TAG = "indoor_map_close"

        @JvmStatic
        fun tag(): String = "ParameterIndoorMapModalFragment"

        @JvmStatic
        fun newInstance(): ItemSectionsViewModel = ItemSectionsViewModel()
    }
}
