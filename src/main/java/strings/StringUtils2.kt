package strings

/**
 * Text checks for the app's view states (the barcode scan state asks whether the scanned text is
 * blank).
 */
object StringUtils2 {
    /** A null, empty or whitespace-only text is blank. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
