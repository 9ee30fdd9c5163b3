/*
 * Lists the repository's filtered REST call records in a RecyclerView and shows a tapped call's
 * request and response as plain text in a dialog. The adapter gets this activity as its selection
 * listener.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.OKHttpRecord
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Debug screen listing the recorded REST calls, newest filters applied. Tapping a call shows its
 * request and response.
 */
class NetworkMetricsActivity : AppCompatActivity(), RestCallHistoryAdapter.OnRestCallSelectedListener {

    @Inject
    lateinit var networkMetricsRepository: NetworkMetricsRepository

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as AndroidInjection expects, so the lateinit
        // fields are set before anything reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val restCallAdapter = RestCallHistoryAdapter(this, themeColorsLiveData)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@NetworkMetricsActivity)
            adapter = restCallAdapter
        })
        // Tied to this activity's lifecycle. Each emission replaces the adapter's whole record
        // set.
        networkMetricsRepository.getFilteredRecords().observe(this) { records ->
            restCallAdapter.setRecords(records)
        }
        // Publishes the records kept so far, so the list is filled on open.
        networkMetricsRepository.refresh()
    }

    override fun onRestCallSelected(restCall: OKHttpRecord) {
        // The text runs as follows: method and URL; status code, message and duration; a blank
        // line; request headers and body; a blank line; response headers and body. For example, a
        // 200 reply that took 85 ms gives "200 OK (85 ms)" as its second line.
        val details = buildString {
            appendLine("${restCall.request.method} ${restCall.url}")
            appendLine("${restCall.response.code} ${restCall.response.message} (${restCall.duration} ms)")
            appendLine()
            appendLine(restCall.request.headers)
            appendLine(restCall.request.body)
            appendLine()
            appendLine(restCall.response.headers)
            append(restCall.response.body)
        }
        AlertDialog.Builder(this)
            .setMessage(details)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
