package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName

/**
 * A cell of items that the user checks off. Checking one runs the cell's action with the item id
 * under [listItemIdFieldId] and the checked state under [valueFieldId].
 */
class ChecklistCell : Cell(CellType.CHECKLIST) {
    @SerializedName("Items")
    var items: List<Item> = emptyList()

    @SerializedName("ListItemIdFieldId")
    var listItemIdFieldId: String? = null

    @SerializedName("ValueFieldId")
    var valueFieldId: String? = null

    /** When the checklist last changed on the client. */
    @Transient
    var timestamp: Long = 0

    class Item(
        @SerializedName("Id")
        var id: String? = null,
        @SerializedName("Label")
        var label: String? = null,
        @SerializedName("Checked")
        var isChecked: Boolean = false,
        @SerializedName("AllowChangeState")
        var isAllowChangeState: Boolean = true,
    )
}
