/*
 * Hosts the View-based IconView inside Compose through AndroidView. The factory creates the view
 * once. The update block reapplies the icon model, font color and content description whenever
 * those inputs change.
 */
package tooltip

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.ui.views.IconView

@Composable
internal fun ComposableIconView(
    iconModel: IconModel,
    fontColor: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    AndroidView(
        factory = { context ->
            createIconView(context)
        },
        modifier = modifier,
        update = { iconView ->
            applyIconProperties(
                contentDescription = contentDescription,
                iconModel = iconModel,
                fontColor = fontColor,
                iconView = iconView
            )
        },
    )
}

private fun applyIconProperties(
    contentDescription: String?,
    iconModel: IconModel,
    fontColor: String?,
    iconView: IconView,
) {
    // A non-null color that is not blank overrides the model's font color; the model itself
    // is changed, not a copy.
    if (fontColor != null && fontColor.isNotBlank()) {
        // Because update can run again, this write to the shared model happens again on each
        // recomposition.
        iconModel.fontColor = fontColor
    }
    // A non-empty background color uses setIcon; a null or empty one uses bindIcon with false.
    if (!iconModel.backgroundColor.isNullOrEmpty()) {
        iconView.setIcon(iconModel)
    } else {
        iconView.bindIcon(iconModel, false)
    }
    // A null or blank description leaves the one set earlier on the reused view in place.
    if (contentDescription != null && contentDescription.isNotBlank()) {
        iconView.contentDescription = contentDescription
    }
}

private fun createIconView(context: Context): IconView = IconView(context)
