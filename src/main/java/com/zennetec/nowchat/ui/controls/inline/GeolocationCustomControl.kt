/*
 * Answers a geolocation request in the chat by building a GeolocationResponse from the device's
 * last known location and passing it, wrapped in an Option, to the UIInteractionHandler. configure
 * creates the view holder, and the holder's bind picks the outcome. If location collection is
 * blocked by policy, it sends a device error and shows a snackbar. If ACCESS_FINE_LOCATION is
 * missing, it asks for the permission, and if the permission is granted, it reads the location at
 * once. After that, an observer on the activity's permissionLiveData sends coordinates or a
 * permission-denied error for each value it emits.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.Error
import com.zennetec.nowchat.network.GeolocationResponse
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.LocationUtils
import com.zennetec.nowchat.utilities.TAG
import javax.inject.Inject

/**
 * This inline control creates a Geolocation response from the device
 * and sends it as a response to the geolocation capability call
 */

class GeolocationCustomControl @Inject constructor(
  val activity: ChatActivity,
  val sessionContext: SessionContextDao,
  val uiInteractionHandler: UIInteractionHandler,
  val nowChat: NowChat,
  val themingManager: ThemingManager,
) : InlineControl {

  /**
   * Its names are sent as the error type string inside the Error of a failed response.
   */
  enum class GeolocationResponseErrorType {
    PERMISSION_DENIED,
    POSITION_UNAVAILABLE,
  }

  /**
   * Its names become the status string: OK comes only from createSuccessfulGeolocationResponse,
   * and ERROR comes from both error builders.
   */
  enum class GeolocationResponseStatus {
    OK,
    ERROR,
  }

  /**
   * Holds the readable error text; each error builder pairs one of these messages with one
   * GeolocationResponseErrorType.
   */
  enum class GeolocationResponseErrorMessage(val errorString: String) {
    DEVICE_ERROR("Error on device"),
    PERMISSION_DENIED_ERROR("User did not grant permission to obtain geolocation coordinates"),
  }

  /**
   * Shared with the activity and observed in bind, so answers to the permission request reach this
   * control through it.
   */
  val permissionLiveData = activity.permissionLiveData

  override fun configure(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
  ): InlineControlViewHolder {
    return GeolocationCustomControlViewHolder(inlineControlContainerBinding, composeView)
  }

  /**
   * Reports a position that could not be read, with null coordinates. The flag is true when
   * permission is held but no last known location exists, and false when policy blocks collection
   * or an exception is caught.
   */
  private fun createDeviceErrorGeolocationResponse(isGeoPermissionGrantedForNextUse: Boolean): GeolocationResponse {
    return GeolocationResponse(status = GeolocationResponseStatus.ERROR.name, latitude = null, longitude = null, isGeoPermissionGrantedForNextUse = isGeoPermissionGrantedForNextUse, error = Error(GeolocationResponseErrorMessage.DEVICE_ERROR.errorString, GeolocationResponseErrorType.POSITION_UNAVAILABLE.name))
  }

  /**
   * Permission-denied answers always carry false for next use, since the user refused.
   */
  private fun createPermissionDeniedErrorGeolocationResponse(): GeolocationResponse {
    return GeolocationResponse(status = GeolocationResponseStatus.ERROR.name, latitude = null, longitude = null, isGeoPermissionGrantedForNextUse = false, error = Error(GeolocationResponseErrorMessage.PERMISSION_DENIED_ERROR.errorString, GeolocationResponseErrorType.PERMISSION_DENIED.name))
  }

  /**
   * Only reached after a location was read with permission held, so the next-use flag is always
   * true.
   */
  private fun createSuccessfulGeolocationResponse(latitude: Double, longitude: Double): GeolocationResponse {
    return GeolocationResponse(status = GeolocationResponseStatus.OK.name, latitude = latitude, longitude = longitude, isGeoPermissionGrantedForNextUse = true, error = null)
  }

  /**
   * The snackbar is anchored on fragment_holder and stays until the user taps dismiss; the
   * non-null assertion throws if that view is absent.
   */
  private fun showActionBlockedByPolicySnackBar() {
    val snackbar = Snackbar.make(
      activity.findViewById<FrameLayout>(R.id.fragment_holder)!!,
      R.string.action_blocked_message,
      Snackbar.LENGTH_INDEFINITE,
    )
    themingManager.themeSnackbar(snackbar)
    snackbar.setAction(R.string.dismiss) { snackbar.dismiss() }
    snackbar.show()
  }

  inner class GeolocationCustomControlViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView,
  ) :
    InflatedLayoutInlineControlViewHolder(
      inlineControlContainerBinding,
      R.layout.inline_control_typing_indicator,
      composeView,
    ) {

    /**
     * The cast throws if any other view model is passed, and the row is animated in before any
     * answer is sent.
     */
    override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
      val geolocationCustomViewModel = inlineViewModel as GeolocationCustomViewModel
      prepareAnimateIn()
      itemView.visibility = View.VISIBLE
      super.animateIn()?.start()
      // The policy check runs first, so a blocked device never sees a permission prompt or a
      // location read. Returning here also skips registering the permission observer.
      if (nowChat.nowChatCallback.isLocationCollectionBlocked()) {
        val geoLocationCustomObject = createDeviceErrorGeolocationResponse(false)
        uiInteractionHandler.handleInlineViewModel(inlineViewModel, Option(displayValue = geoLocationCustomObject.toString(), value = geoLocationCustomObject))
        showActionBlockedByPolicySnackBar()
        return
      }
      try {
        // Without the permission, the system dialog is requested with request code 1 and nothing
        // is sent yet; the observer below sends the answer once permissionLiveData emits.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        } else {
          // If either read returns null, the answer is a device error whose next-use flag is true,
          // because permission is held but no location is known.
          val latitude = LocationUtils.getLastKnownLocation(activity)?.latitude
          val longitude = LocationUtils.getLastKnownLocation(activity)?.longitude
          val geoLocationCustomObject: GeolocationResponse =
            if (latitude != null && longitude != null) { createSuccessfulGeolocationResponse(latitude, longitude) }
            else { createDeviceErrorGeolocationResponse(true) }
          uiInteractionHandler.handleInlineViewModel(inlineViewModel, Option(displayValue = geoLocationCustomObject.toString(), value = geoLocationCustomObject))
        }
        // This observer is registered on both branches above, including the granted one, and is
        // tied to the activity's lifecycle. Every later Boolean it receives produces another
        // answer for this view model.
        permissionLiveData.observe(activity) { userAllowedPermission ->
          if (userAllowedPermission) {
            val latitude = LocationUtils.getLastKnownLocation(activity)?.latitude
            val longitude = LocationUtils.getLastKnownLocation(activity)?.longitude
            val geoLocationCustomObject: GeolocationResponse =
              if (latitude != null && longitude != null) { createSuccessfulGeolocationResponse(latitude, longitude) }
              else { createDeviceErrorGeolocationResponse(true) }
            uiInteractionHandler.handleInlineViewModel(inlineViewModel, Option(displayValue = geoLocationCustomObject.toString(), value = geoLocationCustomObject))
          } else {
            val geoLocationCustomObject: GeolocationResponse = createPermissionDeniedErrorGeolocationResponse()
            uiInteractionHandler.handleInlineViewModel(inlineViewModel, Option(displayValue = geoLocationCustomObject.toString(), value = geoLocationCustomObject))
          }
        }
      } catch (e: Exception) {
        // Any exception from the permission check, the location read or the observer registration
        // is logged and answered with a device error whose flag is false.
        NowChatLog.e("${this.TAG}: ${e.message}")
        val geoLocationCustomObject: GeolocationResponse = createDeviceErrorGeolocationResponse(false)
        uiInteractionHandler.handleInlineViewModel(inlineViewModel, Option(displayValue = geoLocationCustomObject.toString(), value = geoLocationCustomObject))
      }
    }

    /**
     * Set by theme; it is lateinit, so reading it before theme runs would throw.
     */
    lateinit var themingManager: ThemingManager
    override fun theme(themingManager: ThemingManager) {
      this.themingManager = themingManager
    }
  }
}
