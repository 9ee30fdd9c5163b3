/*
 * Acts as a pass-through screen for one deep link: onCreate obtains DeepLinkViewModel2, hands it
 * the link URI, then observes the result. If the view model emits an intent, the activity starts
 * it and finishes; if it emits an error message, a dialog is shown, and its button finishes the
 * activity. start wraps the URI with Parceler into an extra, and getDeepLinkUri unwraps it,
 * falling back to the intent data.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.nowchat.utilities.addRtlSupport
import app.res.StringResources
import dialogs.DialogHelper
import app.deeplink.DeepLinkViewModel2
import org.parceler.Parcels
import app.res.AlertDialogFactory
import res.ResourceIds

class MobileDeepLinkActivity : BaseActivity() {
    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    private lateinit var viewModel: DeepLinkViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity's viewModelStore, so the same view model is kept across
        // recreation, although loadDeepLink runs again on every onCreate.
        val vmProvider = ViewModelProvider(viewModelStore, viewModelFactory)
        viewModel = vmProvider[DeepLinkViewModel2::class.java]

        loadDeepLink()
        // Observing after the load still works, because LiveData hands an active observer its
        // latest value, so a result set during handleDeepLink is not missed.
        observeViewModel()
    }

    // Prefers the wrapped extra and falls back to the intent data.
    private fun getDeepLinkUri(): Uri? {
        return Parcels.unwrap<Uri>(intent.getParcelableExtra(EXTRA_DEEP_LINK_URI)) ?: intent.data
    }

    private fun loadDeepLink() {
        viewModel.handleDeepLink(getDeepLinkUri())
    }

    private fun observeViewModel() {
        viewModel.errorMessage.observe(this, ::showError)
        viewModel.intent.observe(this) {
            startActivity(it)
            // Finishing removes this pass-through screen, so Back does not return to it.
            finish()
        }
    }

    private fun showError(errorMessage: String) {
        // Only the positive button finishes the activity; the dialog uses the light theme when
        // isDark has no value.
        val dialog = AlertDialogFactory.ThemedAlertDialogBuilder(this, isDark.value ?: false)
            .setPositiveButton(StringResources.errorDialogButton) { _, _ -> finish() }
            .setTitle(getString(ResourceIds.deepLinkErrorTitle))
            .setMessage(errorMessage)
            .create()
        dialog.addRtlSupport()
        DialogHelper.show(dialog)
    }

    companion object {
        private const val EXTRA_DEEP_LINK_URI = "extra_deep_link_uri"

        fun start(
            context: Context,
            uri: Uri
        ) {
            context.startActivity(
                createIntent(
                    context,
                    uri
                )
            )
        }

        private fun createIntent(
            context: Context,
            uri: Uri
        ): Intent {
            // The URI is wrapped with Parceler and must be unwrapped the same way, as
            // getDeepLinkUri does.
            val intent = Intent(context, MobileDeepLinkActivity::class.java)
            intent.putExtra(
                EXTRA_DEEP_LINK_URI,
                Parcels.wrap(uri)
            )
            return intent
        }
    }
}
