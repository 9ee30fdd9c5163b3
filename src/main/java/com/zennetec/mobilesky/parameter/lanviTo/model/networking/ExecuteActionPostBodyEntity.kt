/*
 * JSON body for executing an action. Gson writes each property under the capitalized key in
 * @SerializedName, so actionName goes out as "ActionName". All nine fields are non-null strings,
 * pairing selected and drafted text with skill details and a document table name and sys id.
 */
package com.zennetec.mobilesky.parameter.lanviTo.model.networking

import com.google.gson.annotations.SerializedName

data class ExecuteActionPostBodyEntity(
    @SerializedName(value = "ActionName")
    val actionName: String,
    @SerializedName(value = "SelectedText")
    val selectedText: String,
    @SerializedName(value = "DraftedText")
    val draftedText: String,
    @SerializedName(value = "SkillName")
    val skillName: String,
    @SerializedName(value = "SkillDescription")
    val skillDescription: String,
    @SerializedName(value = "DocumentTableName")
    val documentTableName: String,
    @SerializedName(value = "DocumentSysId")
    val documentSysId: String,
    @SerializedName(value = "SkillId")
    val skillId: String,
    @SerializedName(value = "SkillConfigId")
    val skillConfigId: String,
)
