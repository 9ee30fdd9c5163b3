/*
 * A bottom sheet that lists the MoreActionType items from its arguments and hands the tapped one
 * back to the caller of show. show puts the items in safeArguments, shows the sheet and registers
 * a result listener on the activity's fragment manager. A row tap sets a result under the same key
 * on that manager, and the listener then runs the callback, removes itself and dismisses the
 * sheet. Injection happens in onAttach, before the view and the lazy adapter exist.
 */
package app.injection.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DrareVelBottomSheetBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import safeargs.SafeArgsBottomSheet
import javax.inject.Inject
class MoreActionsBottomSheetFragment : SafeArgsBottomSheet() {

    private var _binding: DrareVelBottomSheetBinding? = null
    /**
     * Read from the arguments on every access; throws if they hold no list under ARG_MORE_ACTIONS.
     */
    private val moreActions: List<MoreActionType>
        get() = safeArguments.getParcelableArrayList<MoreActionType>(ARG_MORE_ACTIONS)
            ?: throw IllegalStateException("Cannot init this screen without attribution items. Did you create this Fragment using the show() call?")

    @Inject
    lateinit var themeColors: ThemeColors

    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so it is first built in onCreateView, after onAttach has injected themeColors, and the
     * same instance is reused if the view is recreated.
     */
    private val adapter by lazy { createAdapter() }

    override fun onAttach(context: Context) {
        (context.applicationContext as SkyNowApp).getAppComponent().injectMoreActionsFragment(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DrareVelBottomSheetBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun createAdapter() = MoreActionsAdapter(themeColors, ::onItemClick)

    private fun setupRecyclerView() = binding.moreActionsList.run {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = this@MoreActionsBottomSheetFragment.adapter.apply {
            submitList(moreActions)
        }
    }

    /**
     * Uses the activity's fragment manager, not the parent one, because that is where show
     * registers its listener.
     */
    private fun onItemClick(item: SelectableMoreActionItem) =
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(BUNDLE_KEY to item)
        )

    companion object {
        private const val REQUEST_KEY = "request_key_map_attribution"
        private const val BUNDLE_KEY = "bundle_key_selected_item"
        private const val ARG_MORE_ACTIONS = "bundle_key_more_actions"

        /**
         * Show attribution bottom sheet. You must pass the [FragmentActivity] of the current screen
         * and not a child [androidx.fragment.app.Fragment].
         */
        fun show(
            activity: FragmentActivity,
            items: List<MoreActionType>,
            onItemSelected: (SelectableMoreActionItem) -> Unit
        ) {
            val fragment = MoreActionsBottomSheetFragment().apply {
                safeArguments = bundleOf(ARG_MORE_ACTIONS to items)
            }
            fragment.show(activity.supportFragmentManager, "IndoorMapMoreActionsBottomSheetDialogFragment")

            // Tied to the activity's lifecycle; registering again for the same key replaces an
            // earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(
                REQUEST_KEY, activity
            ) { requestKey: String, bundle: Bundle ->
                when (requestKey) {
                    REQUEST_KEY -> {
                        val item = bundle.getParcelable<SelectableMoreActionItem>(BUNDLE_KEY)
                        onItemSelected(item!!)
                        // Removing the listener after the first result makes the callback run once
                        // per show call.
                        activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY)
                        fragment.dismiss()
                    }
                }
            }
        }
    }
}
