package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName

/**
 * A cell that shows the steps of a workflow and where the record stands in it.
 */
class WorkflowCell : Cell(CellType.WORKFLOW) {
    @SerializedName("Value")
    var value: String? = null

    @SerializedName("Steps")
    var workflowModels: List<WorkflowModel> = emptyList()

    /** One step: its order (from 1), label, status and the colour of its icon. */
    data class WorkflowModel(
        @SerializedName("Order")
        val order: Int = 0,
        @SerializedName("Label")
        val label: String? = null,
        @SerializedName("Status")
        val status: String? = null,
        @SerializedName("Icon")
        val icon: String? = null,
    )
}
