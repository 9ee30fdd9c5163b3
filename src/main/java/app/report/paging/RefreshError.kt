package app.report.paging

/**
 * Why a paged document refresh failed.
 */
sealed class RefreshError : Throwable() {
    /** The cached document's template is not a list template. */
    object DocumentIncorrectTemplateTypeError : RefreshError()

    /** No cached document exists for the key. */
    object DocumentResultNotFoundError : RefreshError()

    /** The server's pagination window is 0 or less. */
    object InvalidPageSizeError : RefreshError()

    /** The fetched template is not an SGV template. */
    object UnsupportedTemplateError : RefreshError()
}
