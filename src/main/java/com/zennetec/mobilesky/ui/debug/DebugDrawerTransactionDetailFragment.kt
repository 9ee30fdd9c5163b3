/*
 * Shows one TransactionDetail, passed in as a Parcelable argument, as a RecyclerView list.
 * newInstance stores the detail under a single key. onCreateView reads it back and hands a
 * TransactionDetailFormatter built from it to a TransactionDetailAdapter, together with the
 * injected navigator and state.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debugdrawer.TransactionDetailFormatter
import app.injection.ui.TransactionDetailAdapter
import app.model.ThemeColors
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.ApiVersion
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * One transaction of a debug trace (from the arguments): its timing sections in a list, network,
 * server and details, or start time and details for a web transaction.
 */
class DebugDrawerTransactionDetailFragment : DaggerFragment() {

    @Inject
    lateinit var navigator: ApiVersion

    @Inject
    lateinit var state: LiveData<ThemeColors>

    companion object {
        private const val ARG_TRANSACTION_DETAIL = "transaction_detail"

        // This is the only place the argument is set. A fragment made with the bare constructor
        // makes requireArguments throw in onCreateView.
        fun newInstance(transactionDetail: TransactionDetail) = DebugDrawerTransactionDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_TRANSACTION_DETAIL, transactionDetail) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        // BundleCompat reads the Parcelable by its class on every API level. If the argument is
        // absent, the list gets no adapter and shows nothing.
        val transactionDetail = BundleCompat.getParcelable(requireArguments(), ARG_TRANSACTION_DETAIL, TransactionDetail::class.java)
        if (transactionDetail != null) {
            recyclerView.adapter = TransactionDetailAdapter(
                TransactionDetailFormatter(resources, transactionDetail, navigator), navigator, state
            )
        }
        return recyclerView
    }
}
