package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.Attachment

/**
 * A cell that lists the attachments of a record, with the actions that rename or remove one.
 */
class AttachmentCell : Cell(CellType.ATTACHMENT) {
    @SerializedName("Attachments")
    var attachments: List<Attachment> = emptyList()

    @SerializedName("Edit")
    var edit: AttachmentAction = AttachmentAction()

    @SerializedName("Remove")
    var remove: AttachmentAction = AttachmentAction()

    /** The action for one kind of change, with the fields it takes the attachment id and name in. */
    class AttachmentAction(
        @JvmField
        @SerializedName("Action")
        var action: ActionModel? = null,
        @SerializedName("AttachmentIdFieldId")
        var attachmentIdFieldId: String? = null,
        @SerializedName("FileNameFieldId")
        var fileNameFieldId: String? = null,
    )
}
