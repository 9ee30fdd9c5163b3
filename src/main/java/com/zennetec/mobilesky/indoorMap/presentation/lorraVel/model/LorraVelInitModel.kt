package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the edit-start-location sheet: the map template it opens on.
 */
@Parcelize
data class LorraVelInitModel(
    val template: IndoorMapTemplateModel.Template,
) : Parcelable
