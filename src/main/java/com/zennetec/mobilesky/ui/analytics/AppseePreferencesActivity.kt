/*
 * Shows a full-screen consent prompt for Appsee analytics and records the user's choice through
 * AppseeConsentSyncViewModel. onCreate sets the layout, creates the view model and asks it to load
 * consent, themes the header, then sets up the footer buttons and the policy text. Both of those
 * helpers read binding and viewModel, so they must run after those are set. Either footer button
 * saves a consent value and closes the screen, while back presses are swallowed.
 */
package com.zennetec.mobilesky.ui.analytics

import app.ui3.ServiceNowActivity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.appsee.consent.AppseeConsentSyncViewModel
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.mobilesky.R
import app.databinding.PreferenceScreenBinding
import app.model.ThemeColors
import app.model.ThemedActivityHelper

internal class AppseePreferencesActivity : ServiceNowActivity() {
    /**
     * Created in initViewModel from the injected factory and scoped to this activity's view model
     * store.
     */
    private lateinit var viewModel: AppseeConsentSyncViewModel

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @javax.inject.Inject
    lateinit var settingsProvider: ThemedActivityHelper

    @javax.inject.Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @javax.inject.Inject
    lateinit var appseeTrackerProvider: javax.inject.Provider<AppseeAnalyticsTracker>

    /**
     * Assigned by DataBindingUtil in onCreate; every helper below reads it, so none of them may
     * run before that call.
     */
    lateinit var binding: PreferenceScreenBinding

    private fun initViewModel(): Unit {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AppseeConsentSyncViewModel::class.java)
        viewModel.loadConsent()
    }

    /**
     * Saves the given consent value and finishes the activity.
     * @param isUserConsented boolean if the user has valid consent or not
     */
    private fun submitConsent(isUserConsented: Boolean) {
        // The value is handed to the view model before finish closes the screen; no result is
        // returned to the caller.
        viewModel.saveConsent(isUserConsented)
        finish()
    }

    /**
     * Sets a onClickListener on both buttons that the user can toggle, opts to update consent
     * value and finish the activity when clicked.
     */
    private fun setupFooterButtons(): Unit {
        // When isEnabled is false, the decline button is hidden and the other button is labelled
        // close, yet tapping it still goes through submitConsent(true).
        val canUserConsentToAppsee = viewModel.isEnabled()

        // Configure visibility and button text based on whether user can consent
        binding.primaryButton.footerButton.visibility = if (canUserConsentToAppsee) View.VISIBLE else View.GONE
        binding.primaryButton.footerButton.text = resources.getText(R.string.sno_appsee_decline)
        binding.secondaryButton.view.text = resources.getText(
            if (canUserConsentToAppsee) {
                R.string.sno_appsee_accept
            } else {
                R.string.app_bar_close
            }
        )

        binding.secondaryButton.view.setOnClickListener { _ ->
            // Handle accept button
            submitConsent(true)
        }
        binding.primaryButton.footerButton.setOnClickListener { _ ->
            // Handle decline button (only visible when canUserConsentToAppsee is true)
            submitConsent(false)
        }
    }

    private fun showPolicyText(): Unit {
        // A non-empty HTML policy replaces the subtitle, makes its links clickable and hides the
        // title; an empty one leaves the layout's default texts shown.
        val policyTextHtml = appseeTrackerProvider.get().repository().policyText()
        if (policyTextHtml.isNotEmpty()) {
            binding.subtitleView.text = Html.fromHtml(policyTextHtml, Html.FROM_HTML_MODE_LEGACY)
            binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
            binding.titleView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.screen)
        // Must precede setupFooterButtons, which calls viewModel.isEnabled and would throw on an
        // uninitialized lateinit.
        initViewModel()
        binding.setHeaderData(themeColorsLiveData)
        binding.titleView.paintFlags = binding.titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setupFooterButtons()
        showPolicyText()
        // Disable back-button
        onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home action closes the screen without calling saveConsent, so no consent
            // value is stored on this path.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        private fun createIntent(context: Context): Intent {
            return Intent(context, AppseePreferencesActivity::class.java)
        }

        /**
         * Launches this activity with an explicit intent built from the given context; no extras
         * are passed.
         */
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
