package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

/**
 * Wraps the skill config, which arrives under the "result" key.
 */
data class SkillConfigResultEntity(
    @SerializedName(value = "result")
    val wwnaSkillConfigEntity: WwnaSkillConfigEntity
)
