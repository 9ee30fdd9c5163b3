package com.zennetec.nowchat

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.appcompat.app.AppCompatActivity
import app.feedback.Severity
import okhttp3.ConnectionSpec
import java.util.Timer
import javax.net.SocketFactory

/**
 * What the host app supplies to the chat: links, tokens, network and policy answers, analytics
 * and tracing.
 */
interface NowChatCallback {

    /** Opens a link the chat could not handle itself. */
    fun loadUri(uri: Uri, context: Context)

    fun onNetworkConnected(timer: Timer)

    fun onNetworkDisconnected(timer: Timer, activity: AppCompatActivity)

    /** The chat screen became visible. */
    fun onVisible()

    fun didEndSessionWithId(sessionId: String)

    fun onExit(exitCode: NowChatExitCode)

    fun isOutboundDataExportBlocked(): Boolean

    fun isLocationCollectionBlocked(): Boolean

    fun isFileCollectionBlocked(): Boolean

    fun isPhotoCollectionBlocked(): Boolean

    fun isGalleryCollectionBlocked(): Boolean

    /** The current user token, or null when the user has none. */
    fun getToken(): AuthToken?

    /** The token was rejected by the instance; the host refreshes it or logs out. */
    fun authBecameInvalid()

    fun shouldHonorDeviceTimeFormat(): Boolean

    fun provideConnectionSpec(): List<ConnectionSpec>

    fun provideSocketFactory(): SocketFactory

    /** A progress view of the host's own style, or null for the default spinner. */
    fun provideProgressView(context: Context): View?

    fun provideCustomHttpHeaders(): Map<String, String>

    fun provideChatConfiguration(): ChatConfiguration?

    /** True when the host handled the error response itself. */
    fun onReceivedWebViewErrorResponse(errorResponse: WebResourceResponse): Boolean

    fun canPerformSearch(): Boolean

    /** True when the host ran the search itself. */
    fun performSearch(searchTerm: String, context: Context): Boolean

    fun trackAnalyticsEvent(
        event: TrackEvent,
        properties: Map<TrackPropertyKeys, Any>? = null,
        addSearchInfo: Boolean = false
    )

    /** True when the host showed the snackbar; false lets the chat show its own. */
    fun showSnackbar(rootView: View, message: String, duration: Int, style: Severity): Boolean

    fun startFirebaseTracing(
        name: String,
        metrics: Map<String, String>,
        forApi: Boolean,
        isVisibleForDebugDrawer: Boolean = false
    )

    fun stopFirebaseTracing(name: String, forApi: Boolean, isVisibleForDebugDrawer: Boolean = false)

    fun onWebViewInterceptRequest(request: WebResourceRequest)
}
