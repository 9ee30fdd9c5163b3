package custommap

import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Item shown in the custom map carousel.
 */
data class CustomMapCarouselItem(
    val customMapTemplateItem: CustomMapTemplateItem? = null,
    val itemView: ItemView? = null,
    val isSelected: Boolean = false
)
