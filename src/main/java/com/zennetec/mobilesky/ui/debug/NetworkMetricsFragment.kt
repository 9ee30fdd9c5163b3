/*
 * Fragment form of the REST call list, using the same repository, observer and adapter set-up as
 * NetworkMetricsActivity. A tapped call instead opens RestCallDetailsFragment in the container
 * holding this list, with the record passed as Gson JSON.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import com.google.gson.Gson
import com.zennetec.sdk.OKHttpRecord
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The recorded REST calls, newest filters applied; a tap opens the call in
 * [RestCallDetailsFragment].
 */
class NetworkMetricsFragment : DaggerFragment(), RestCallHistoryAdapter.OnRestCallSelectedListener {

    @Inject
    lateinit var debugPreferences: DebugPreferences

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var networkMetricsRepository: NetworkMetricsRepository

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val restCallAdapter = RestCallHistoryAdapter(this, themeColors)
        // Uses viewLifecycleOwner, so the observer goes away with the view and a recreated view
        // does not leave an older one running.
        networkMetricsRepository.getFilteredRecords().observe(viewLifecycleOwner) { records ->
            restCallAdapter.setRecords(records)
        }
        // Publishes the records kept so far, so the list is filled on open.
        networkMetricsRepository.refresh()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = restCallAdapter
        }
    }

    override fun onRestCallSelected(restCall: OKHttpRecord) {
        // The parent view's id picks the container to replace. If there is no view, or its parent
        // is not a View, the tap is ignored.
        val containerId = (view?.parent as? View)?.id ?: return
        // The transaction goes on the back stack, so Back returns to this list.
        parentFragmentManager.beginTransaction()
            .replace(containerId, RestCallDetailsFragment.newInstance(Gson().toJson(restCall)))
            .addToBackStack(null)
            .commit()
    }
}
