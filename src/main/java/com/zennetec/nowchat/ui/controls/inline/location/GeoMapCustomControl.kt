/*
 * Shows a map preview for a location inside an inline list item and opens that location in an
 * external maps app when tapped. configure wraps the given container binding and ComposeView in a
 * GeoMapViewHolder. Its bind sets Compose content only when the model is a GeoMapViewModel,
 * handing GeoLocationMapItem the model's coordinates and a tap callback. That callback builds a
 * geo URI, starts a view intent, and then calls the caller's onClick.
 */
package com.zennetec.nowchat.ui.controls.inline.location

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineComposableContainerItemBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.GeoMapViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject

class GeoMapCustomControl @Inject constructor() : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InflatedLayoutInlineControlViewHolder =
        GeoMapViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Gives the superclass the composable container layout, which bind later wraps through
     * holderView to reach its ComposeView.
     */
    class GeoMapViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_composable_container_item, composeView
    ) {
        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // A null or non-map model skips setContent, so whatever content the ComposeView
            // already holds is left in place.
            if (inlineViewModel is GeoMapViewModel) {
                InlineComposableContainerItemBinding.bind(holderView).composeView.setContent {
                    val context = LocalContext.current
                    val geoLocation = inlineViewModel.latLng
                    // Opens the tapped location in an external maps app
                    val onLocationClick = remember(context, onClick) {
                        { latLng: LatLng ->
                            val label = context.getString(R.string.map_your_location)
                            // The coordinates appear twice, with the label in the query so the
                            // maps app can show it, e.g. 51.5,-0.12 gives
                            // geo:51.5,-0.12?q=<label>@51.5,-0.12.
                            val geoUri =
                                "geo:${latLng.latitude},${latLng.longitude}?q=$label@${latLng.latitude},${latLng.longitude}"
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                            )
                            // The caller's onClick runs only after the startActivity call has
                            // returned.
                            onClick()
                        }
                    }
                    // GeoLocationMapItem sends its own geolocation to the callback, not the tapped
                    // point, so the URI always carries the model's coordinates.
                    GeoLocationMapItem(
                        geolocation = geoLocation,
                        onLocationClick
                    )
                }
            }
        }

        // Left empty, so ThemingManager has no effect on this control.
        override fun theme(themingManager: ThemingManager) {
        }
    }
}
