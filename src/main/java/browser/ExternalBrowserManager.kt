package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import com.zennetec.sdk.CustomTabsCustomizer
import timber.log.Timber
import javax.inject.Inject

/**
 * Opens links outside the app: in a Custom Tab styled by [CustomTabsCustomizer], or, when asked,
 * in an app that handles the link (not a browser) first.
 */
class ExternalBrowserManager @Inject constructor() {

    /**
     * Opens [url]. With [shouldOnlyOpenExternalApps] a link off the instance ([instanceUrl]'s host)
     * goes to a non-browser app that handles it when there is one; everything else opens in a
     * Custom Tab, and with no browser either a toast names the link by [urlDescription].
     */
    @JvmOverloads
    fun openUrl(
        context: Context,
        options: CustomTabsCustomizer,
        url: String,
        @StringRes urlDescription: Int,
        shouldOnlyOpenExternalApps: Boolean = false,
        instanceUrl: String? = null
    ) {
        val uri = Uri.parse(url)
        if (shouldOnlyOpenExternalApps && !isInstanceHost(uri, instanceUrl) && openInNativeApp(context, uri)) {
            return
        }
        try {
            val customTabsIntent = options.customize(CustomTabsIntent.Builder()).build()
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            Toast.makeText(context, context.getString(urlDescription), Toast.LENGTH_SHORT).show()
        }
    }

    private fun isInstanceHost(uri: Uri, instanceUrl: String?): Boolean {
        val instanceHost = instanceUrl?.let { Uri.parse(it).host } ?: return false
        return uri.host.equals(instanceHost, ignoreCase = true)
    }

    /** True when an app other than a browser took the link (Android 11 and later only). */
    private fun openInNativeApp(context: Context, uri: Uri): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
