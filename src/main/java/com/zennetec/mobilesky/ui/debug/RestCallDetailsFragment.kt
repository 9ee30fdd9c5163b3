/*
 * Shows one REST call as selectable text in a scroll view. The JSON string from the arguments goes
 * to a RestCallDetailsViewModel scoped to this fragment, and its details LiveData fills the text.
 * A long press shares the current text through intentFactory.
 */
package com.zennetec.mobilesky.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.injection.ui.RestCallDetailsViewModel
import app.model.ThemeColors
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.storage.SecureStorage
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * One recorded REST call (its JSON form from the arguments) as text; a long press shares the
 * text.
 */
class RestCallDetailsFragment : DaggerFragment() {

    @Inject
    lateinit var fileVault: SecureStorage

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var themeColors: Provider<LiveData<ThemeColors>>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val ARG_RECORD_JSON = "rest_call_record"

        /**
         * The record travels as a string, such as the Gson JSON built by NetworkMetricsFragment.
         */
        fun newInstance(recordJson: String) = RestCallDetailsFragment().apply {
            arguments = Bundle().apply { putString(ARG_RECORD_JSON, recordJson) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detailsView = TextView(inflater.context)
        detailsView.setTextIsSelectable(true)
        // The theme is read once through the Provider. With no value yet, the default text colour
        // stays.
        themeColors.get().value?.let { detailsView.setTextColor(it.primaryTextColor) }
        val viewModel = ViewModelProvider(this, viewModelFactory)[RestCallDetailsViewModel::class.java]
        // Follows the view model's details for as long as this view exists.
        viewModel.details.observe(viewLifecycleOwner) { details -> detailsView.text = details }
        detailsView.setOnLongClickListener {
            // Shares whatever text is shown at the time of the press, which is empty if nothing
            // has loaded. Returning true marks the long press as handled.
            intentFactory.launchIntent(requireContext(), intentFactory.createShareTextIntent(detailsView.text.toString()))
            true
        }
        // Without the argument nothing is loaded and the text stays empty. Each newly created view
        // loads the record again.
        arguments?.getString(ARG_RECORD_JSON)?.let { viewModel.loadRecord(it) }
        return ScrollView(inflater.context).apply { addView(detailsView) }
    }
}
