package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

/**
 * The skill config of a record field: whether the skill is enabled for mobile, which skill runs
 * and the refine actions it offers. Wire names are capitalised like the other request bodies.
 */
data class WwnaSkillConfigEntity(
    @SerializedName(value = "Enabled")
    val enabled: Boolean,
    @SerializedName(value = "SkillConfigId")
    val skillConfigId: String,
    @SerializedName(value = "SkillName")
    val skillName: String,
    @SerializedName(value = "SkillDescription")
    val skillDescription: String,
    @SerializedName(value = "RefineActions")
    val refineActionEntities: List<RefineActionEntity>
)
