/*
 * Models one input parameter of a report document template, read from JSON by Gson under
 * capitalized keys (choices and choice lists also accept lowercase keys) and passed between
 * Android components as a Parcelable. Besides the raw fields, it derives a sorted, null-free
 * choice list and whether the input can open full screen from its type and attributes. Equality
 * and hashing are hand-written over one shared field set.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Input(
    @SerializedName("Id")
    override val id: String? = null,
    @SerializedName("Name")
    override val name: String? = null,
    @SerializedName("Label")
    override val label: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Placeholder")
    val placeholder: String? = null,
    @SerializedName("Category")
    val category: String? = null,
    @SerializedName("Type")
    override val type: InputType? = null,
    @SerializedName("Mandatory")
    val mandatory: Boolean = false,
    @SerializedName("ReadOnly")
    val readOnly: Boolean = false,
    @SerializedName("Order")
    override val order: Int? = null,
    @SerializedName(value = "Choices", alternate = ["choices"])
    val choices: List<Choice?>? = null,
    @SerializedName(value = "ChoiceLists", alternate = ["choicelists"])
    val choiceLists: Map<String, List<Choice?>?>? = null,
    @SerializedName("Attributes")
    override val attributes: Attributes? = null,
    @SerializedName("IsHidden")
    override val hidden: Boolean = false,
    @SerializedName("IsLoading")
    override val isLoading: Boolean = false,
    @SerializedName("OneExtendType")
    val oneExtendType: String? = null,
    @SerializedName("ParameterActions")
    var parameterActions: List<ParameterAction?>? = null,
    @SerializedName("DescriptiveElements")
    val descriptiveElements: List<DescriptiveElement>? = null,
    @SerializedName("Attachments")
    val attachments: List<InputAttachment>? = null,
) : InputElement, Parcelable {

    val orderedChoices: List<Choice>
        get() {
            // Null entries are dropped before sorting by each choice's order, so choices [B with
            // order 2, null, A with order 1] become [A, B]; a null list yields an empty list, not
            // null.
            return choices?.filterNotNull()?.sortedBy { it.order } ?: listOf()
        }

    val isFullScreenSupported: Boolean
        get() {
            // A null type gives false without reaching the when.
            return type?.let {
                when (it) {
                    InputType.CUSTOM_MAP, InputType.BARCODE, InputType.RANKING, InputType.REFERENCE, InputType.SCREEN -> true
                    // A choice input qualifies only when rendered as images and inline is not
                    // explicitly false, so inline null or true both give true; null attributes
                    // make the comparison false.
                    InputType.CHOICE -> attributes?.renderType == RenderType.IMAGE && attributes.inline != false
                    else -> false
                }
            } ?: false
        }

    // descriptiveElements and attachments are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means only exact Input instances can be
        // equal.
        if (javaClass != other?.javaClass) return false

        other as Input

        if (id != other.id) return false
        if (name != other.name) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (placeholder != other.placeholder) return false
        if (category != other.category) return false
        if (type != other.type) return false
        if (mandatory != other.mandatory) return false
        if (readOnly != other.readOnly) return false
        if (order != other.order) return false
        if (choices != other.choices) return false
        if (choiceLists != other.choiceLists) return false
        if (attributes != other.attributes) return false
        if (hidden != other.hidden) return false
        if (isLoading != other.isLoading) return false
        if (oneExtendType != other.oneExtendType) return false
        // parameterActions is a var yet is compared here, so changing it after an input is stored
        // in a hashed set or used as a map key alters its equality and hash.
        if (parameterActions != other.parameterActions) return false

        return true
    }

    // Folds in the same fields equals compares, each as 31 times the running result plus its hash,
    // so equal inputs get equal hashes; a null order adds 0, the same as order 0.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + mandatory.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + (order ?: 0)
        result = 31 * result + (choices?.hashCode() ?: 0)
        result = 31 * result + (choiceLists?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + hidden.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + (oneExtendType?.hashCode() ?: 0)
        result = 31 * result + (parameterActions?.hashCode() ?: 0)
        return result
    }
}
