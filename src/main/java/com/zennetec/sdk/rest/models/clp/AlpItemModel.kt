/*
 * Holds one list item as deserialized by Gson from JSON, or copied from a ListTemplateItem, and
 * moves it between Android components as a Parcelable. Nullable private backing fields keep
 * whatever the payload held, while public getters swap null for empty lists, false or an empty
 * string. Callers read the item's action through getActionModel, which builds one from an embedded
 * form when no explicit action was sent. Cells can be replaced after construction through
 * setCells.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.utils.Identifiable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith
import parceling.ActionModelParceler
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModelParceler
import parceling.CellListParceler

/**
 * Every field defaults to null, so the no-argument constructor yields an empty item. Fields whose
 * types need custom handling name the parceler used to write them.
 */
@Parcelize
data class AlpItemModel(

    @field:SerializedName("Id")
    private var rawId: String? = null,

    @field:SerializedName("Action")
    private var actionModel: @WriteWith<ActionModelParceler> ActionModel? = null,

    @field:SerializedName("Cells")
    private var rawCells: @WriteWith<CellListParceler> List<Cell>? = null,

    @field:SerializedName("Size")
    var size: String? = null,

    @field:SerializedName("ViewId")
    var viewId: String? = null,

    @field:SerializedName("EmbeddedFormDocument")
    var embeddedFormDocument: FullDocumentNetworkModel? = null,

    @field:SerializedName("EmbeddedForm")
    var embeddedForm: @WriteWith<TemplateModelParceler> @RawValue TemplateModel? = null,

    @field:SerializedName("Buttons")
    private var rawButtons: List<ActionButtonModel>? = null,

    @field:SerializedName("AvailableOffline")
    private var isAvailableOffline: Boolean? = null,

    @field:SerializedName("IsModified")
    private var isModifiedOffline: Boolean? = null,

    @field:SerializedName("IsZombie")
    private var isZombifiedOffline: Boolean? = null,

    @field:SerializedName("UIElements")
    private var rawOverrideStyles: List<OverrideStyle>? = null,

) : Identifiable, SGVDecorationItem, Parcelable {
    /**
     * Copies matching fields from the list item. Size and isAvailableOffline are not copied and
     * stay null, so isAvailableOffline() reports false for items built this way.
     */
    constructor(listItem: ListTemplateItem) : this() {
        this.rawId = listItem.id
        this.actionModel = listItem.actionModel
        this.rawCells = listItem.cells
        this.embeddedForm = listItem.embeddedForm
        this.embeddedFormDocument = listItem.embeddedFullDocumentNetworkModel
        this.viewId = listItem.viewId
        this.isModifiedOffline = listItem.isModifiedOffline
        this.isZombifiedOffline = listItem.isZombie
        this.rawOverrideStyles = listItem.overrideStyles
        this.rawButtons = listItem.buttons
    }

    /**
     * @return The ActionModel, can sometimes return null
     */
    fun getActionModel(): ActionModel? =
        actionModel ?: embeddedFormDocument?.let {
            // An explicit action always wins. Otherwise an embedded document is tried before an
            // embedded template, both wrapped with this item's raw id. With all three null, the
            // result is null.
            TemplateActionModel(
                it,
                rawId,
                true,
            )
        } ?: embeddedForm?.let {
            TemplateActionModel(
                it,
                rawId,
                true,
            )
        }

    /**
     * Null lists from the payload read as empty, so callers can iterate without null checks.
     */
    override val buttons: List<ActionButtonModel>
        get() = rawButtons.orEmpty()

    override val cells: List<Cell>
        get() = rawCells.orEmpty()

    override val id: String
        get() = rawId ?: ""

    override val overrideStyles: List<OverrideStyle>
        get() = rawOverrideStyles.orEmpty()

    /**
     * Each offline flag reads as false when the payload omitted it.
     */
    fun isAvailableOffline(): Boolean = isAvailableOffline ?: false

    fun isModifiedOffline(): Boolean = isModifiedOffline ?: false

    fun isZombifiedOffline(): Boolean = isZombifiedOffline ?: false

    /**
     * rawCells belongs to the primary constructor, so replacing it also changes equals and
     * hashCode for this data class.
     */
    fun setCells(cells: List<Cell>){
        this.rawCells = cells
    }

}
