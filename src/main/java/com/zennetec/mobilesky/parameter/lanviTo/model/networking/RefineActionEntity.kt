package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

/**
 * One refine action offered by the skill config. Actions without a group are shown at the root;
 * grouped ones are shown under their group's name.
 */
data class RefineActionEntity(
    @SerializedName(value = "Id")
    val id: String,
    @SerializedName(value = "Name")
    val name: String,
    @SerializedName(value = "Group")
    val group: String?
)
