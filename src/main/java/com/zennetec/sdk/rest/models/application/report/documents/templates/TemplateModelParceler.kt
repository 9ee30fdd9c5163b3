package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Parcelize's form of [TemplateModelConverter]: a template of any class, written through the
 * wrapper of its own class.
 */
object TemplateModelParceler : Parceler<TemplateModel?> {
    private val converter = TemplateModelConverter()

    override fun create(parcel: Parcel): TemplateModel? = converter.fromParcel(parcel)

    override fun TemplateModel?.write(parcel: Parcel, flags: Int) {
        converter.toParcel(this, parcel)
    }
}
