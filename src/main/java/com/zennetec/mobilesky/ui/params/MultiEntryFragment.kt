package com.zennetec.mobilesky.ui.params

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.StringIds
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Entry screen of a multi-entry parameter (ParamsActivity's PARAMS_MULTI_ENTRY_FRAGMENT): one row
 * per field of the new entry (MultiEntryParamViewModel); OK adds the entry to the parameter
 * (ReportParamsViewModel.addParamValueEntry) and opens the review of the entries.
 */
class MultiEntryFragment @Inject constructor() : DaggerFragment(), MultiEntryParamValueListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var themeColorsLiveData: LiveData<ThemeColors?>

    private lateinit var paramsActivityViewModel: ReportParamsViewModel
    private lateinit var entryViewModel: MultiEntryParamViewModel
    private lateinit var adapter: MultiEntryParamAdapter

    companion object {
        @JvmField
        val TAG: String = MultiEntryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): Fragment = MultiEntryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        paramsActivityViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ReportParamsViewModel::class.java)
        entryViewModel = ViewModelProvider(this, viewModelFactory).get(MultiEntryParamViewModel::class.java)
        val param = paramsActivityViewModel.selectedParamCopy
        if (savedInstanceState == null) {
            entryViewModel.setMultiEntryParam(param)
        }

        val context = inflater.context
        val titleView = TextView(context).apply {
            text = param?.let { resolveParamTitle(it) }.orEmpty()
        }
        adapter = MultiEntryParamAdapter(themeColorsLiveData)
        adapter.setListener(this)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MultiEntryFragment.adapter
        }
        val addButton = Button(context).apply {
            setText(StringIds.LABEL_OK)
            setOnClickListener { entryViewModel.commitValue() }
        }
        observeViewModels(addButton)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(addButton)
        }
    }

    private fun observeViewModels(addButton: Button) {
        // The rows show the string values of the entry being filled in, in field order. They are
        // rebuilt for a new (blank) entry only, so typing into a row does not rebind it.
        entryViewModel.paramsView.observe(viewLifecycleOwner) { entries ->
            val rows = entries.mapNotNull { entry ->
                (entry.paramValue as? StringParamValue)?.let { value ->
                    StringParamValueItem(-1, resolveParamTitle(entry), value)
                }
            }
            if (adapter.itemCount != rows.size || rows.all { it.stringParamValue.value.isNullOrEmpty() }) {
                adapter.submitList(rows)
            }
        }
        entryViewModel.maxReachedView.observe(viewLifecycleOwner) { maxReached ->
            addButton.isEnabled = maxReached != true
        }
        // A committed entry goes to the parameter, then the entries are reviewed.
        entryViewModel.paramValueView.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                paramsActivityViewModel.addParamValueEntry(value)
                paramsActivityViewModel.showMultiEntryReview()
            }
        }
    }

    override fun onStringParamValueUpdated(stringParamValueItem: StringParamValueItem, paramValueToUpdate: String) {
        val entries = entryViewModel.paramsView.value ?: return
        val position = entries.indexOfFirst { it.id == stringParamValueItem.stringParamValue.id }
        if (position < 0) return
        entryViewModel.selectPosition(position)
        entryViewModel.updateParamValue(StringParamValue(stringParamValueItem.stringParamValue.id, paramValueToUpdate))
    }

    /** The entry rows have no swipe buttons, so no stored value is chosen here. */
    override fun onParamValueChosen(paramValueWrapper: ParamValueWrapper) {
    }
}
