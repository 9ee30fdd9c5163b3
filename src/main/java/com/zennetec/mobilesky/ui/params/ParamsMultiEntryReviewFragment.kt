/*
 * Screen that reviews the entries of the selected multi-entry parameter and lets the user remove
 * them or edit their strings. Two activity-scoped view models drive it: ReportParamsViewModel
 * supplies the selected parameter and takes removals and pending edits, and
 * ParamsMultiEntryReviewViewModel holds the entry count. Each newly selected parameter updates the
 * count and resubmits the list. A count change invalidates the options menu, whose single action
 * either clears and submits all values or cancels the edit, and pending edits are applied whenever
 * any menu item is selected.
 */
package com.zennetec.mobilesky.ui.params

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import dagger.android.support.DaggerFragment
import app.databinding.ItemListBinding2
import javax.inject.Inject
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.model.ThemeColors

class ParamsMultiEntryReviewFragment @Inject constructor() : DaggerFragment(),
    MultiEntryParamValueListener, MenuProvider {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var themeColorsLiveData: LiveData<ThemeColors>

    private lateinit var paramsActivityViewModel: ReportParamsViewModel
    private lateinit var paramsMultiEntryReviewFragmentViewModel: ParamsMultiEntryReviewViewModel

    private lateinit var multiEntryReviewAdapter: MultiEntryReviewAdapter
    lateinit var binding: ItemListBinding2

    companion object {
        @JvmField
        val TAG: String = ParamsMultiEntryReviewFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(): Fragment = ParamsMultiEntryReviewFragment()
    }

    /**
     * Requires the host activity to be an AppCompatActivity, otherwise the cast throws; the title
     * shows the query context from the activity view model.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarBinding.titleView.text = paramsActivityViewModel.queryContext
    }

    /**
     * Must run after initViewModel, because the binding is given the review view model as its
     * item.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIdsMain.fragment_params_multi_entry_review,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(paramsMultiEntryReviewFragmentViewModel)
        binding.setStatus(themeColorsLiveData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The menu provider is registered against each view lifecycle as it appears, so it is
        // removed when that view is destroyed and added again for a recreated view.
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            if (lifecycleOwner != null && context is ComponentActivity) {
                context.addMenuProvider(this, lifecycleOwner)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the view models come first because the binding and the adapter read them,
        // and the observers start last because the selected-parameter callback submits to the
        // adapter.
        initViewModel()
        inflateBinding(inflater, container)
        setupRecyclerView()
        setupToolbar()
        observeViewModels()
        return binding.root
    }

    /**
     * Both come from the activity's ViewModelProvider, so they are shared with other fragments of
     * the same activity and outlive this fragment's view.
     */
    private fun initViewModel() {
        requireActivity().let { activity ->
            paramsActivityViewModel =
                ViewModelProvider(activity, viewModelFactory).get(ReportParamsViewModel::class.java)
            paramsMultiEntryReviewFragmentViewModel = ViewModelProvider(
                activity,
                viewModelFactory
            ).get(ParamsMultiEntryReviewViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitOrientation()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // With no count yet, no action is added, and with a count of 0 and exactly one parameter
        // the menu stays empty. A count of 0 with two parameters still shows the multi-parameter
        // action.
        paramsMultiEntryReviewFragmentViewModel.count.value?.let { count ->
            if (count == 0
                && isSingleParamValue()
            ) {
                return
            }

            // Each theme emission clears the menu first, so a new colour replaces the action
            // instead of adding a second one.
            themeColorsLiveData.observe(viewLifecycleOwner) { themeColors ->
                menu.clear()
                val menuText = getString(
                    if (isSingleParamValue()) {
                        ResourceIds2.single_param_action_title
                    } else {
                        ResourceIds2.multi_param_action_title
                    }
                )
                menu.add(SpannableString(menuText).also { spannable ->
                    spannable.setSpan(
                        ForegroundColorSpan(themeColors.screenHeaderTextColor),
                        0,
                        menuText.length,
                        0
                    )
                }).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

                // Tint back button with the theme color
                binding.toolbarBinding.toolbar.navigationIcon?.setTint(themeColors.screenHeaderTextColor)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // This runs before the item is dispatched, so queued string edits are applied even when
        // the user navigates back.
        paramsActivityViewModel.applyPendingEdits()
        return when (menuItem.itemId) {
            android.R.id.home -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
            }
            else -> {
                // With one parameter the action clears all values and notifies the host when it is
                // a ParamsHostActivity; with several parameters it cancels the edit.
                if (isSingleParamValue()) {
                    paramsActivityViewModel.clearAllValues()
                    (activity as? ParamsHostActivity)?.onParamsSubmitted()
                } else {
                    paramsActivityViewModel.cancelEdit()
                }
                true
            }
        }
    }

    private fun setupRecyclerView() {
        binding.itemRecyclerView.layoutManager = LinearLayoutManager(context)
        multiEntryReviewAdapter =
            MultiEntryReviewAdapter(
                paramsActivityViewModel.selectedParamCopy,
                this,
                this,
                themeColorsLiveData
            )

        binding.itemRecyclerView.adapter = multiEntryReviewAdapter
    }

    /**
     * A null parameter list compares null with 1, so it counts as not single.
     */
    private fun isSingleParamValue(): Boolean {
        return (paramsActivityViewModel.paramsLive.value as List<Param>?)?.size == 1
    }


    private fun lockPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun observeViewModels() {
        paramsActivityViewModel.selectedParamLive.observe(viewLifecycleOwner) { param ->
            onFocusedParamUpdated(param)
        }

        // Invalidating the menu makes onCreateMenu run again with the new count.
        paramsMultiEntryReviewFragmentViewModel.count.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }
    }

    private fun onFocusedParamUpdated(param: Param?) {
        // Parameters whose value is not a MultiEntryParamValue, and null ones, leave the count and
        // the list untouched.
        val newEntryValues = param?.paramValue as? MultiEntryParamValue
        newEntryValues?.let {
            paramsMultiEntryReviewFragmentViewModel.updateCount(it)
            // The entries are copied into a List before submission, because ListAdapter ignores a
            // resubmission of the same list instance.
            multiEntryReviewAdapter.submitList(it.value.toList())
        }
    }

    override fun onParamValueChosen(paramValueWrapper: ParamValueWrapper) {
        // Removes the value at once through the activity view model, unlike string edits, which
        // wait as pending edits.
        paramsActivityViewModel.removeParamValue(paramValueWrapper)
    }

    override fun onStringParamValueUpdated(
        stringParamValueItem: StringParamValueItem,
        paramValueToUpdate: String
    ) {
        // The edit is only queued here; applyPendingEdits applies it when a menu item is selected.
        paramsActivityViewModel.addPendingEdit(stringParamValueItem, paramValueToUpdate)
    }
}
