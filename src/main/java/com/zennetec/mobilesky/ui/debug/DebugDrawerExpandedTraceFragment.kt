/*
 * Builds a scrolling column of plain views in code and fills it from the LiveData of a
 * fragment-scoped ListViewModel. onCreateView makes the outer container. onViewCreated adds the
 * title, SQL count and transaction rows, starts observing, then asks the view model to load the
 * trace. A tap on a transaction swaps this fragment for the detail fragment in the same container.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.injection.ui.ListViewModel
import app.model.ThemeColors
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.ApiVersion
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * One debug trace expanded (id from the arguments): its name, the summed SQL count of its
 * transactions and a row per transaction (path and duration); a tap opens the transaction in
 * [DebugDrawerTransactionDetailFragment].
 */
class DebugDrawerExpandedTraceFragment : DaggerFragment() {

    @Inject
    lateinit var navigator: ApiVersion

    /**
     * Only the current value is read, when transaction rows are built, so a later colour change
     * does not restyle rows already shown.
     */
    @Inject
    lateinit var state: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView, so it exists before onViewCreated adds its children.
     */
    private lateinit var rows: LinearLayout

    companion object {
        private const val ARG_TRACE_ID = "debug_trace_id"

        fun newInstance(traceId: Int) = DebugDrawerExpandedTraceFragment().apply {
            // The trace id travels in the arguments, so a recreated fragment can load the same
            // trace.
            arguments = Bundle().apply { putInt(ARG_TRACE_ID, traceId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = TextView(requireContext())
        val sqlCount = TextView(requireContext())
        val transactionRows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(title)
        rows.addView(sqlCount)
        rows.addView(transactionRows)
        val viewModel = ViewModelProvider(this, viewModelFactory)[ListViewModel::class.java]
        viewModel.traceLiveData.observe(viewLifecycleOwner) { trace ->
            title.text = trace.displayName
            // transactions is nullable and is looked up only after a trace has arrived; while it
            // is null, no transaction rows are drawn.
            viewModel.transactions?.observe(viewLifecycleOwner) { details -> showTransactions(transactionRows, details) }
        }
        viewModel.sqlCountLiveData.observe(viewLifecycleOwner) { count -> sqlCount.text = count }
        // A fragment made without newInstance has no arguments and passes null here.
        viewModel.loadTrace(arguments?.getInt(ARG_TRACE_ID))
    }

    private fun showTransactions(container: LinearLayout, details: List<TransactionDetail>?) {
        // Clearing first makes each new list replace the earlier rows instead of adding to them.
        container.removeAllViews()
        val textColor = state.value?.primaryTextColor
        details?.forEach { detail ->
            container.addView(TextView(requireContext()).apply {
                text = "${detail.path}\n${detail.duration} ms"
                textColor?.let { setTextColor(it) }
                setOnClickListener { showTransaction(detail) }
            })
        }
    }

    private fun showTransaction(detail: TransactionDetail) {
        // The detail takes this fragment's place in the container holding its view, and the
        // back-stack entry lets Back return here. Without a view, or with a parent that is not a
        // View, the tap does nothing.
        val containerId = (view?.parent as? View)?.id ?: return
        parentFragmentManager.beginTransaction()
            .replace(containerId, DebugDrawerTransactionDetailFragment.newInstance(detail))
            .addToBackStack(null)
            .commit()
    }
}
