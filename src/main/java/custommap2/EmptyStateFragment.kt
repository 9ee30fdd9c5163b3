/*
 * Shows an empty state screen built from an EmptyStateModel passed in the fragment arguments.
 * newInstance wraps the model with Parcels, and the emptyStateModel getter unwraps it each time it
 * is read. onCreateView inflates the binding, applies theme colors, shows a back button that
 * forwards to the activity's back dispatcher, and calls bindEmptyState, which replaces the content
 * with a view from EmptyStateViewFactory. Actions on that view go to ActionClickHandler, which
 * only logs them.
 */
package custommap2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.databinding.FragmentEmptyStateBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import app.ui3.EmptyStateViewFactory
import org.parceler.Parcels
import safeargs.SafeArgsDaggerSupportFragment
import timber.log.Timber

class EmptyStateFragment @javax.inject.Inject constructor() : SafeArgsDaggerSupportFragment() {

    @field:javax.inject.Inject
    internal lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @field:javax.inject.Inject
    internal lateinit var emptyStateViewFactory: EmptyStateViewFactory

    private var binding: FragmentEmptyStateBinding? = null

    /**
     * Unwraps afresh on every read; when newInstance got null the key was never set, so the lookup
     * yields null.
     */
    private val emptyStateModel: EmptyStateModel?
        get() {
            val emptyStateParcelable = safeArguments.getParcelable<Parcelable>("emptyStateModel")
            return Parcels.unwrap<EmptyStateModel>(emptyStateParcelable)
        }

    private fun bindEmptyState() {
        // Returns early when there is no view or no model, leaving the layout as it was inflated.
        val binding = binding ?: return
        val emptyStateModel = emptyStateModel ?: return
        binding.contentView.setVisibility(View.GONE)
        // Clearing the container first keeps a repeated call from adding a second empty state
        // view.
        binding.emptyStateContainer.removeAllViews()
        binding.emptyStateContainer.addView(emptyStateViewFactory.createEmptyStateView(emptyStateModel, context, ActionClickHandler()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmptyStateBinding.inflate(inflater, container, false)
        binding?.let {
            // The binding must already be assigned to the field here, because bindEmptyState reads
            // the field, not the local.
            it.setShowBackButton(true)
            it.setThemeColors(themeColorsLiveData)
            bindEmptyState()
            it.backButton.setOnClickListener {
                // Sends the press through the activity's back dispatcher, so the host decides what
                // to pop.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            return it.root
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    class ActionClickHandler : EmptyStateViewFactory.EmptyStateActionListener {
        /**
         * Logs the clicked action and does nothing else.
         */
        override fun onActionClicked(actionModel: ActionModel) {
            Timber.d("Action Button Clicked $actionModel")
        }
    }

    companion object {
        private val TAG = EmptyStateFragment::class.java.simpleName

        /**
         * Used by CustomMapFragment2 as this fragment's tag and back stack name.
         */
        val logTag: String
            get() = TAG

        fun newInstance(emptyStateModel: EmptyStateModel?): EmptyStateFragment {
            val fragment = EmptyStateFragment()

            val args = Bundle()
            // The model is only written when non-null, so a null model leaves the arguments bundle
            // empty.
            emptyStateModel?.let { args.putParcelable("emptyStateModel", Parcels.wrap(emptyStateModel)) }
            fragment.safeArguments = args

            return fragment
        }
    }
}
