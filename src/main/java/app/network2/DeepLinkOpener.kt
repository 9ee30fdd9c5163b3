package app.network2

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import app.deeplink2.ExternalApp
import com.zennetec.sdk.EnvironmentManager
import javax.inject.Inject

/**
 * This class helps with checking the properties of deeplinks before opening them in the current
 * system.
 *
 * We'll use trimmed URI's for the following function names. When a URI is trimmed, it shall have
 * the following format "myapp://". You can also think about it as the "scheme://" part of the URI.
 */
internal class DeepLinkOpener @Inject constructor() {

    /**
     * Checks whether the given scheme, with "://" removed, is in the deep link whitelist of the
     * server properties.
     */
    fun isSchemeSupported(scheme: String): Boolean {
        // With no property store or whitelist, every scheme is unsupported.
        val whitelist = EnvironmentManager.getInstance().propertyStore?.getDeeplinkWhitelist()
        return whitelist?.find {
            // The comparison ignores case, and every "://" is removed from the input first.
            it.equals(scheme.replace("://", ""), true)
        }.let {
            it != null
        }
    }

    fun openDeepLink(context: Context, deepLinkApp: ExternalApp, fullUrl: String) {
        val intent = Intent(ACTION_VIEW, Uri.parse(fullUrl))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no app handles the link, the user is sent to the store page for the package
            // instead.
            openPlayStore(context, deepLinkApp.packageName)
        }
    }

    fun openPlayStore(context: Context, packageName: String) {
        val intent = Intent(
            ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        val matches = context.packageManager.queryIntentActivities(intent, 0)
        val iterate = matches.iterator()
        while (true) {
            if (!iterate.hasNext()) {
                break
            }
            val appInfo = iterate.next()
            // Only the Play Store activity is targeted; the flags clear its task so the details
            // page opens on top.
            if (appInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo = appInfo.activityInfo
                val componentName =
                    ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.component = componentName
                context.startActivity(intent)
                return
            }
        }
        // With no Play Store app installed, the web store page is opened instead; this throws if
        // nothing handles https either.
        val httpIntent = Intent(
            ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=$packageName")
        )
        context.startActivity(httpIntent)
    }

    /**
     * Returns the "scheme://" part of the full URL if it has a custom scheme, that is one that is
     * neither http nor https, and null otherwise.
     */
    fun extractScheme(fullUrl: String): String? = if (isCustomScheme(fullUrl)) {
            "${fullUrl.split("://").first()}://"
        } else {
            null
        }

    /**
     * Tries to open a URL in an external application.
     * @param context The context of the application.
     * @param fullUrl The URL to be opened.
     * @return Returns true if the URL was successfully opened, false otherwise.
     */
    fun tryOpenUrl(context: Context, fullUrl: String): Boolean =
        try {
            context.startActivity(Intent(ACTION_VIEW, Uri.parse(fullUrl)))
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }

    companion object {
        fun isCustomScheme(fullUrl: String) = fullUrl.contains("://") &&
            fullUrl.split("://").firstOrNull()?.isNotBlank() == true &&
            !fullUrl.split("://").first().equals("http", true) &&
            !fullUrl.split("://").first().equals("https", true)

    }
}
