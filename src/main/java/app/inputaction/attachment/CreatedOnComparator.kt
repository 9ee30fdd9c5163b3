package app.inputaction.attachment

// Orders attachment items by creation date, newest first
class CreatedOnComparator: Comparator<AttachmentItem> {
    override fun compare(p0: AttachmentItem, p1: AttachmentItem): Int {
        // Arguments are swapped to sort newest first; null dates go last.
        return compareValues(p1.attachmentsData?.createdOn, p0.attachmentsData?.createdOn)
    }
}
