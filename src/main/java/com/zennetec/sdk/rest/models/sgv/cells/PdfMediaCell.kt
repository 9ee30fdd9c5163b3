package com.zennetec.sdk.rest.models.sgv.cells

/**
 * A media cell that shows the first page of a PDF. The client keeps what it learns about the file
 * (its cache key, page count, first-page height and thumbnail path) so that it renders once.
 */
class PdfMediaCell : MediaCell() {
    init {
        type = CellType.MEDIA_PDF
    }

    @Transient
    var cachedFileKey: String? = null

    @Transient
    var pagesCount: Int = 0

    @Transient
    var calculatedPageHeight: Int = 0

    @Transient
    var cachedFileImagePath: Array<String>? = null

    /** The cached file, its page count and its page height are known. */
    fun hasAllRequiredData(): Boolean = cachedFileKey != null && pagesCount > 0 && calculatedPageHeight > 0
}
