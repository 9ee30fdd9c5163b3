package app.inputaction.attachment

// Orders attachment items by creation date, newest first
class CreatedOnComparator: Comparator<InputActionAttachmentItem> {
    override fun compare(p0: InputActionAttachmentItem, p1: InputActionAttachmentItem): Int {
        // Arguments are swapped to sort newest first; null dates go last.
        return compareValues(p1.attachmentsDataFromBackend?.createdOn, p0.attachmentsDataFromBackend?.createdOn)
    }
}
