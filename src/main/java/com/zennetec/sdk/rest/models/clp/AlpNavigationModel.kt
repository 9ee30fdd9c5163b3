package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.general.ImageModel
import com.zennetec.sdk.rest.models.general.UrlModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceling.ActionModelParceler

/**
 * A navigation entry of an applet launcher (an icon, a card or a row) that runs its action when
 * tapped. [count] is the badge count from the entry's feed; [imageUrl] is resolved from
 * [imageModel] once the media has loaded.
 */
@Parcelize
@TypeParceler<ActionModel?, ActionModelParceler>()
data class AlpNavigationModel(
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Action")
    val actionModel: ActionModel? = null,
    @SerializedName("Icon")
    val iconModel: IconModel? = null,
    @SerializedName("Image")
    val imageModel: ImageModel? = null,
    @SerializedName("Style")
    val style: ActionButtonModel.Style? = null,
    @SerializedName("Count")
    var count: String? = null,
    @Transient
    var imageUrl: UrlModel? = null,
) : Parcelable
